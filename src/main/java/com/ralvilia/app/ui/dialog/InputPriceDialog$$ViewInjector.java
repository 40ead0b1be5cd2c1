/*
 * Binds the price dialog's close area, price input and confirm text by id and casts each to its
 * field type. reset sets all three back to null.
 */
package com.ralvilia.app.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class InputPriceDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InputPriceDialog target, Object source) {
    View view;
    // The close area is a FrameLayout whose clicks dismiss the dialog in InputPriceDialog.
    view = finder.findRequiredView(source, R.id.fl_close_area, "field 'flCloseArea'");
    target.flCloseArea = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ed_price, "field 'edPrice'");
    target.edPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = (TextView) view;
  }

  public static void reset(InputPriceDialog target) {
    target.flCloseArea = null;
    target.edPrice = null;
    target.tvConfirm = null;
  }
}
