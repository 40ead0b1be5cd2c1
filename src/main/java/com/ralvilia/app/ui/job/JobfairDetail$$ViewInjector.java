/*
 * Generated ButterKnife binder for JobfairDetail: inject looks up the required item_list view and
 * stores it in itemListContainer, and reset sets that field back to null.
 */
package com.ralvilia.app.ui.job;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class JobfairDetail$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.job.JobfairDetail target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_list, "field 'itemListContainer'");
    target.itemListContainer = view;
  }

  public static void reset(com.ralvilia.app.ui.job.JobfairDetail target) {
    target.itemListContainer = null;
  }
}
