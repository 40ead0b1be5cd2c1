/*
 * ButterKnife injector for ExpectedJob: inject finds each required view by id in source through
 * the finder and casts it into the matching target field, and reset sets the same three fields
 * back to null.
 */
package com.ralvilia.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class ExpectedJob$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.mine.ExpectedJob target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'mListView'");
    target.mListView = (com.andexert.expandablelayout.library.ExpandableLayoutListView) view;
    view = finder.findRequiredView(source, R.id.et_search_box, "field 'searchBox'");
    target.searchBox = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.rl_search_box, "field 'rlSearchBox'");
    target.rlSearchBox = (android.view.View) view;
  }

  public static void reset(com.ralvilia.app.ui.mine.ExpectedJob target) {
    target.mListView = null;
    target.searchBox = null;
    target.rlSearchBox = null;
  }
}
