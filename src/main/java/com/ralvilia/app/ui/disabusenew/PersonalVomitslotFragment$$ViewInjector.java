/*
 * Binds the fragment's list view with id listview into mListview on inject, and clears that field
 * again on reset so the view is no longer held.
 */
package com.ralvilia.app.ui.disabusenew;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

public class PersonalVomitslotFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalVomitslotFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = (AutoPull2RefreshListView) view;
  }

  public static void reset(PersonalVomitslotFragment target) {
    target.mListview = null;
  }
}
