/*
 * Binds MyQuestionFragment's list and empty-state fields to views in the fragment's inflated view
 * by ID, and reset sets both fields back to null.
 */
package com.ralvilia.app.ui.disabusenew;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

public class MyQuestionFragment$$ViewInjector {
  /**
   * Both views are required: findRequiredView fails with the quoted field name if either is
   * missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.disabusenew.MyQuestionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = (AutoPull2RefreshListView) view;
    view = finder.findRequiredView(source, R.id.empty_question, "field 'mEmpty'");
    target.mEmpty = view;
  }

  public static void reset(com.ralvilia.app.ui.disabusenew.MyQuestionFragment target) {
    target.mListview = null;
    target.mEmpty = null;
  }
}
