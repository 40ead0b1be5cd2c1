/*
 * Binds the six view fields of CompanyPositionSummaryController to their ids within a source view,
 * and nulls them again in reset. inject is reached through ButterKnife.inject in that controller's
 * constructor. Each lookup is required, so a missing id ends binding with an error naming the
 * field.
 */
package com.obnotro.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class CompanyPositionSummaryController$$ViewInjector {
  /**
   * Each view found is cast to its field's type, and the field names are used exactly as the
   * controller spells them.
   */
  public static void inject(final ButterKnife.Finder finder, final CompanyPositionSummaryController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.job_name, "field 'jobtTitle'");
    target.jobtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.job_number, "field 'jobRecrutingNum'");
    target.jobRecrutingNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.job_salary, "field 'jobSalary'");
    target.jobSalary = (TextView) view;
    view = finder.findRequiredView(source, R.id.job_city, "field 'jobCity'");
    target.jobCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.job_city_icon, "field 'cityIcon'");
    target.cityIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.job_type, "field 'jobType'");
    target.jobType = (TextView) view;
  }

  /**
   * Clears all six fields set by inject.
   */
  public static void reset(CompanyPositionSummaryController target) {
    target.jobtTitle = null;
    target.jobRecrutingNum = null;
    target.jobSalary = null;
    target.jobCity = null;
    target.cityIcon = null;
    target.jobType = null;
  }
}
