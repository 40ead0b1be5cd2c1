/*
 * Generated binding code for PostTypeController: inject looks up the list, search box and search
 * row in the given source by id and stores them in the target's fields, and reset nulls the same
 * three fields.
 */
package com.ralvilia.app.ui.mine.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class PostTypeController$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PostTypeController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'postTypes'");
    target.postTypes = (ListView) view;
    view = finder.findRequiredView(source, R.id.et_search_box, "field 'searchBox'");
    target.searchBox = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_search_box, "field 'rlSearchBox'");
    target.rlSearchBox = view;
  }

  public static void reset(PostTypeController target) {
    target.postTypes = null;
    target.searchBox = null;
    target.rlSearchBox = null;
  }
}
