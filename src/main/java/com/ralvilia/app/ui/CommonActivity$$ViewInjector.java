/*
 * Binds the title, back button and right-hand text of CommonActivity by required id lookups cast
 * to their widget types, and reset nulls the three fields.
 */
package com.ralvilia.app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class CommonActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.CommonActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center, "field 'center'");
    target.center = (TextView) view;
    view = finder.findRequiredView(source, R.id.ib_left, "field 'goBack'");
    target.goBack = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'rightView'");
    target.rightView = (TextView) view;
  }
  public static void reset(com.ralvilia.app.ui.CommonActivity target) {
    target.center = null;
    target.goBack = null;
    target.rightView = null;
  }
}
