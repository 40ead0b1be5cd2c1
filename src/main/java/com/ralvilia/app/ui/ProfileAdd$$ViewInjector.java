/*
 * Binds the profile screen's views to the fields of a ProfileAdd and sends taps on four of those
 * views to its handlers. inject looks up each required view by id in source through the finder,
 * casts it and stores it on target. The avatar, school and major views get listeners that call
 * pickPhoto, pickSchool and pickMajor, and the done button gets one that calls next. reset clears
 * the nine stored view fields, so it must be paired with an earlier inject on the same target.
 */
package com.ralvilia.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class ProfileAdd$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileAdd target, Object source) {
    View view;
    // The description string names the field and method that need this view, so the finder can
    // report which binding failed if the id is absent from source.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar' and method 'pickPhoto'");
    target.mAvatar = (ImageView) view;
    // The anonymous listener captures the final target, so every tap calls pickPhoto on the
    // instance bound here; the clicked view argument is ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0
        ) {
          target.pickPhoto();
        }
      });
    target.radioGroup = (RadioGroup) finder.findRequiredView(source, R.id.rg_sex, "field 'radioGroup'");
    target.ivSex = (ImageView) finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.mBoy = (RadioButton) finder.findRequiredView(source, R.id.rb_boy, "field 'mBoy'");
    target.mGirl = (RadioButton) finder.findRequiredView(source, R.id.rb_girl, "field 'mGirl'");
    target.mNick = (EditText) finder.findRequiredView(source, R.id.et_nick, "field 'mNick'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'mSchool' and method 'pickSchool'");
    target.mSchool = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0
        ) {
          target.pickSchool();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_professional, "field 'mProfessional' and method 'pickMajor'");
    target.mProfessional = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0
        ) {
          target.pickMajor();
        }
      });
    target.mGraduateTime = (TextView) finder.findRequiredView(source, R.id.tv_graduate_time, "field 'mGraduateTime'");
    // The done button has no field, so its view is looked up only to attach the listener that
    // calls next.
    view = finder.findRequiredView(source, R.id.btn_done, "method 'next'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0
        ) {
          target.next();
        }
      });
  }

  /**
   * Nulls each field that inject assigned, so target stops referencing its views; the click
   * listeners stay attached to the views themselves.
   */
  public static void reset(ProfileAdd target) {
    target.mAvatar = null;
    target.radioGroup = null;
    target.ivSex = null;
    target.mBoy = null;
    target.mGirl = null;
    target.mNick = null;
    target.mSchool = null;
    target.mProfessional = null;
    target.mGraduateTime = null;
  }
}
