/*
 * Binds the list and title views of a StringCheckDialog: inject finds lv_main and tv_title in
 * source and stores them in the dialog's fields, failing if either is missing, and reset nulls
 * both fields.
 */
package com.ralvilia.app.widget;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class StringCheckDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, StringCheckDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_main, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
  }

  public static void reset(StringCheckDialog target) {
    target.mListView = null;
    target.mTitle = null;
  }
}
