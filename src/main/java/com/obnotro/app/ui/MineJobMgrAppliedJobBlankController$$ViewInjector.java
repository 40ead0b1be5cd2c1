/*
 * Finds the button by id in source and stores it in a MineJobMgrAppliedJobBlankController, failing
 * if the id is absent. reset clears that single field again.
 */
package com.obnotro.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class MineJobMgrAppliedJobBlankController$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obnotro.app.ui.MineJobMgrAppliedJobBlankController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = (android.widget.Button) view;
  }

  public static void reset(com.obnotro.app.ui.MineJobMgrAppliedJobBlankController target) {
    target.button = null;
  }
}
