/*
 * Binds the views of a position summary item into a PositionSummaryController and clears them
 * again on reset. inject runs eight required lookups, failing with the field's description when an
 * id is absent, and casts each view to its field type. reset sets all eight fields to null.
 */
package com.obnotro.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class PositionSummaryController$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obnotro.app.ui.PositionSummaryController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.place, "field 'place'");
    target.place = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.salary, "field 'salary'");
    target.salary = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = (android.widget.TextView) view;
    // stateBackground is the only image view here, and the other seven are text views. Each cast
    // throws if the layout uses another widget type for that id.
    view = finder.findRequiredView(source, R.id.state_background, "field 'stateBackground'");
    target.stateBackground = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.job_type, "field 'jobType'");
    target.jobType = (android.widget.TextView) view;
  }

  public static void reset(com.obnotro.app.ui.PositionSummaryController target) {
    target.name = null;
    target.companyName = null;
    target.place = null;
    target.time = null;
    target.salary = null;
    target.state = null;
    target.stateBackground = null;
    target.jobType = null;
  }
}
