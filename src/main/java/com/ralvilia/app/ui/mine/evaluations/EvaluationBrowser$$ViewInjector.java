/*
 * Binds the list container by resource id into EvaluationBrowser's listView, failing with that
 * field name if the id is missing; reset clears it.
 */
package com.ralvilia.app.ui.mine.evaluations;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class EvaluationBrowser$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EvaluationBrowser target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_list, "field 'listView'");
    target.listView = view;
  }

  public static void reset(EvaluationBrowser target) {
    target.listView = null;
  }
}
