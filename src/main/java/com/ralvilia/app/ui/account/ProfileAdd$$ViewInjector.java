/*
 * Binds the views of ProfileAdd. inject looks up each required view by id in source through the
 * Finder and casts it into the matching field of target. For the avatar, school, major and done
 * views it also installs click listeners that call pickPhoto, pickSchool, pickMajor and next on
 * target. reset later nulls the same view fields, and inject must run after the layout exists
 * because every lookup is required.
 */
package com.ralvilia.app.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

 public class ProfileAdd$$ViewInjector {
   /**
    * The string passed with each lookup names the field and method being bound, and is the
    * description ButterKnife reports if that required view is missing.
    */
   public static void inject(ButterKnife.Finder finder, final ProfileAdd target, Object source) {
     View view;
     view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar' and method 'pickPhoto'");
     target.mAvatar = (ImageView) view;
     view.setOnClickListener(new View.OnClickListener() {
       @Override public void onClick(
           View p0) {
         target.pickPhoto();
       }
     });
     view = finder.findRequiredView(source, R.id.rg_sex, "field 'radioGroup'");
     target.radioGroup = (RadioGroup) view;
     view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
     target.ivSex = (ImageView) view;
     view = finder.findRequiredView(source, R.id.rb_boy, "field 'mBoy'");
     target.mBoy = (RadioButton) view;
     view = finder.findRequiredView(source, R.id.rb_girl, "field 'mGirl'");
     target.mGirl = (RadioButton) view;
     view = finder.findRequiredView(source, R.id.et_nick, "field 'mNick'");
     target.mNick = (EditText) view;
     view = finder.findRequiredView(source, R.id.tv_school_name, "field 'mSchool' and method 'pickSchool'");
     target.mSchool = (TextView) view;
     view.setOnClickListener(new View.OnClickListener() {
       @Override public void onClick(
           View p0) {
         target.pickSchool();
       }
     });
     view = finder.findRequiredView(source, R.id.tv_professional, "field 'mProfessional' and method 'pickMajor'");
     target.mProfessional = (TextView) view;
     view.setOnClickListener(new View.OnClickListener() {
       @Override public void onClick(
           View p0) {
         target.pickMajor();
       }
     });
     view = finder.findRequiredView(source, R.id.tv_graduate_time, "field 'mGraduateTime'");
     target.mGraduateTime = (TextView) view;
     // The done button gets only a click listener, and no field of target holds it.
     view = finder.findRequiredView(source, R.id.btn_done, "method 'next'");
     view.setOnClickListener(new View.OnClickListener() {
       @Override public void onClick(
           View p0) {
         target.next();
       }
     });
   }

   /**
    * Clears the nine view fields that inject set. The click listeners stay on the views.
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
