/*
 * Copies the list view with id item_list out of the inflated view tree into the fragment's
 * itemListContainer field, and sets that field back to null on reset.
 */
package com.ralvilia.app.ui.mine.job;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

public class MyCollectedJobfairs$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCollectedJobfairs target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_list, "field 'itemListContainer'");
    target.itemListContainer = (AutoPull2RefreshListView) view;
  }

  public static void reset(MyCollectedJobfairs target) {
    target.itemListContainer = null;
  }
}
