/*
 * Fills the seven view fields of an AfterAnswerAdapter.ViewHolder by looking up each layout id in
 * the source through the finder, and clears the same fields again on reset.
 */
package com.ralvilia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

// Generated code from Butter Knife. Do not modify!
public class AfterAnswerAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, and the quoted field name labels that lookup; the
   * view is then cast to the field's declared TextView or ImageView type.
   */
  public static void inject(ButterKnife.Finder finder, final AfterAnswerAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.like_num, "field 'likeNum'");
    target.likeNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_hr_head, "field 'mTeaHead'");
    target.mTeaHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_level, "field 'mLevel'");
    target.mLevel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tea_name, "field 'mTeaName'");
    target.mTeaName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tea_company, "field 'mTeaCompany'");
    target.mTeaCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'mFanCount'");
    target.mFanCount = (TextView) view;
  }

  /**
   * Sets every field that inject fills back to null, so the holder keeps no references to the
   * views.
   */
  public static void reset(AfterAnswerAdapter.ViewHolder target) {
    target.mTitle = null;
    target.likeNum = null;
    target.mTeaHead = null;
    target.mLevel = null;
    target.mTeaName = null;
    target.mTeaCompany = null;
    target.mFanCount = null;
  }
}
