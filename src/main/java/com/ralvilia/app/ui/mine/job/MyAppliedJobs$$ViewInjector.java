/*
 * Binds the fragment's list field to the view with id item_list under the given source, and reset
 * clears that field again.
 */
package com.ralvilia.app.ui.mine.job;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

public class MyAppliedJobs$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.mine.job.MyAppliedJobs target, Object source) {
    View view;
    // A required lookup: if the view is absent, an error naming field 'itemListContainer' is
    // raised instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.item_list, "field 'itemListContainer'");
    target.itemListContainer = (AutoPull2RefreshListView) view;
  }

  public static void reset(com.ralvilia.app.ui.mine.job.MyAppliedJobs target) {
    target.itemListContainer = null;
  }
}
