/*
 * Binds the four views that PaymentDialog uses into its fields by id, failing if any of them is
 * missing. The reset method sets the same four fields back to null. No clicks are wired here,
 * because the dialog attaches its own listeners in onCreateView.
 */
package com.ralvilia.app.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class PaymentDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.dialog.PaymentDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_close_area, "field 'flCloseArea'");
    target.flCloseArea = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_other_price, "field 'tvOtherPrice'");
    target.tvOtherPrice = (android.widget.TextView) view;
  }

  public static void reset(com.ralvilia.app.ui.dialog.PaymentDialog target) {
    target.flCloseArea = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvOtherPrice = null;
  }
}
