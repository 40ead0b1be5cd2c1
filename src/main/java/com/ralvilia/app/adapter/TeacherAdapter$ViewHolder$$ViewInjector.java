/*
 * Connects each of the ten view fields of TeacherAdapter.ViewHolder to its view in a row layout,
 * and later detaches them. inject looks up each id through the Butter Knife finder and casts the
 * result to the field's type. reset sets the same ten fields back to null, so the holder no longer
 * refers to the row's views.
 */
package com.ralvilia.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.FlowLayout;

// Generated code from Butter Knife. Do not modify!
public class TeacherAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the field when an id is absent from source, and a
   * view of another widget type fails at the cast. The layout must therefore hold all ten ids with
   * matching types.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.adapter.TeacherAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hr_header_img, "field 'headerImg'");
    target.headerImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.hr_level, "field 'hrLevel'");
    target.hrLevel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.hr_name, "field 'hrName'");
    target.hrName = (TextView) view;
    view = finder.findRequiredView(source, R.id.hr_job, "field 'hrJob'");
    target.hrJob = (TextView) view;
    view = finder.findRequiredView(source, R.id.hr_fans_tag, "field 'fansCheckbox'");
    target.fansCheckbox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.hr_fans, "field 'hrFansCount'");
    target.hrFansCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.hr_company, "field 'hrCompany'");
    target.hrCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.hr_introduction, "field 'hrIntroduction'");
    target.hrIntroduction = (TextView) view;
    view = finder.findRequiredView(source, R.id.label_layout, "field 'hrTitles'");
    target.hrTitles = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.labels, "field 'labelsLayout'");
    target.labelsLayout = (LinearLayout) view;
  }

  /**
   * Clears exactly the fields that inject sets, so a field added to one method must be added to
   * the other.
   */
  public static void reset(com.ralvilia.app.adapter.TeacherAdapter.ViewHolder target) {
    target.headerImg = null;
    target.hrLevel = null;
    target.hrName = null;
    target.hrJob = null;
    target.fansCheckbox = null;
    target.hrFansCount = null;
    target.hrCompany = null;
    target.hrIntroduction = null;
    target.hrTitles = null;
    target.labelsLayout = null;
  }
}
