/*
 * Binds the six view fields of BaseListFragment from a source view and clears them again. inject
 * finds each id with the finder's findRequiredView and casts the view to the field's widget type.
 * The description string passed with each lookup names the target field. reset nulls the same six
 * fields so the fragment holds no widget references after its views are gone.
 */
package com.ralvilia.app.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class BaseListFragment$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field, and a view of the wrong class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.BaseListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_fragment_head_container, "field 'mFragmentHead'");
    target.mFragmentHead = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_fragment_foot_container, "field 'mFragmentFoot'");
    target.mFragmentFoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_error, "field 'mError'");
    target.mError = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_btn, "field 'emptyBtn'");
    target.emptyBtn = (Button) view;
  }
  public static void reset(com.ralvilia.app.ui.BaseListFragment target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mFragmentHead = null;
    target.mFragmentFoot = null;
    target.mError = null;
    target.emptyBtn = null;
  }
}
