/*
 * Binds the required item_list view onto CompanyDetail's listView field, and reset clears that
 * field back to null.
 */
package com.ralvilia.app.ui.job;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class CompanyDetail$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CompanyDetail target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_list, "field 'listView'");
    target.listView = view;
  }

  public static void reset(CompanyDetail target) {
    target.listView = null;
  }
}
