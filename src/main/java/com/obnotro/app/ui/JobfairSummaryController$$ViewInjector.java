/*
 * Binds the views of a job fair summary item into a JobfairSummaryController by id and clears them
 * again on reset. inject fills six required fields, and each of those lookups fails if its id is
 * absent. It then fills the collect flag through an optional lookup. reset sets all seven fields
 * back to null.
 */
package com.obnotro.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class JobfairSummaryController$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obnotro.app.ui.JobfairSummaryController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'vName'");
    target.vName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'vDate'");
    target.vDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.vote_date, "field 'vVoteDate'");
    target.vVoteDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.place, "field 'vPlace'");
    target.vPlace = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.logo, "field 'iLogo'");
    target.iLogo = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_popular, "field 'vPopular'");
    target.vPopular = (android.widget.TextView) view;
    // findOptionalView returns null when source has no collect_flag view. Layouts without it still
    // bind, and collectFlag stays null, which matches its @Nullable field.
    view = finder.findOptionalView(source, R.id.collect_flag);
    target.collectFlag = view;
  }

  public static void reset(com.obnotro.app.ui.JobfairSummaryController target) {
    target.vName = null;
    target.vDate = null;
    target.vVoteDate = null;
    target.vPlace = null;
    target.iLogo = null;
    target.vPopular = null;
    target.collectFlag = null;
  }
}
