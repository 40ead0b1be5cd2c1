/*
 * Binds BillFragment's list view. inject asks the ButterKnife finder for the required
 * R.id.list_view in the given source and casts it into mListView. reset sets the field back to
 * null.
 */
package com.ralvilia.app.ui.mine.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

public class BillFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.mine.wallet.BillFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (AutoPull2RefreshListView) view;
  }

  public static void reset(com.ralvilia.app.ui.mine.wallet.BillFragment target) {
    target.mListView = null;
  }
}
