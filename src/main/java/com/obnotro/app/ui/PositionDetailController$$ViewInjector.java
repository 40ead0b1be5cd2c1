/*
 * Binds the views of a position detail layout into a PositionDetailController and clears them
 * again on reset. inject runs ten required lookups: four recruiter views (two image views, then
 * two text views), followed by six position text views. Each result is cast to its field's widget
 * type. reset nulls the same ten fields. Each lookup fails with the field's description if its id
 * is missing from source.
 */
package com.obnotro.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class PositionDetailController$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obnotro.app.ui.PositionDetailController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hr_image, "field 'hrImage'");
    target.hrImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.hr_level, "field 'hrLevel'");
    target.hrLevel = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.hr_name, "field 'hrName'");
    target.hrName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.hr_title, "field 'hrTitle'");
    target.hrTitle = (android.widget.TextView) view;
    // From here the ids use the postion_ prefix while the fields use post or no prefix. For
    // example, R.id.postion_name fills postTitle, so a search by field name will not find these
    // ids.
    view = finder.findRequiredView(source, R.id.postion_name, "field 'postTitle'");
    target.postTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.postion_salary, "field 'postSalary'");
    target.postSalary = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.postion_recruiting_numbers, "field 'postRecruitingNum'");
    target.postRecruitingNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.postion_location, "field 'postLocation'");
    target.postLocation = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.postion_public_time, "field 'publicTime'");
    target.publicTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.job_type, "field 'jobType'");
    target.jobType = (android.widget.TextView) view;
  }

  public static void reset(com.obnotro.app.ui.PositionDetailController target) {
    target.hrImage = null;
    target.hrLevel = null;
    target.hrName = null;
    target.hrTitle = null;
    target.postTitle = null;
    target.postSalary = null;
    target.postRecruitingNum = null;
    target.postLocation = null;
    target.publicTime = null;
    target.jobType = null;
  }
}
