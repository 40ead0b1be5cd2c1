/*
 * Assigns the view with id postion_companies to PositionDetail.listView as a plain View, and sets
 * it back to null on reset.
 */
package com.ralvilia.app.ui.job;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class PositionDetail$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.job.PositionDetail target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.postion_companies, "field 'listView'");
    target.listView = view;
  }

  public static void reset(com.ralvilia.app.ui.job.PositionDetail target) {
    target.listView = null;
  }
}
