/*
 * Looks up the view with id list_view in the given source and stores it in the activity's
 * mListView field; reset sets that field back to null.
 */
package com.ralvilia.app.ui.mine.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

public class MyCoin$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCoin target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (AutoPull2RefreshListView) view;
  }

  public static void reset(MyCoin target) {
    target.mListView = null;
  }
}
