/*
 * Binds seven views of a PaymentBottomDialog into its fields and routes clicks on three views to
 * the dialog's clickEvent method. The pay button is both stored in a field and wired to
 * clickEvent. The two payment rows are only wired, so reset has nothing of theirs to clear. Every
 * lookup is required, so a layout missing any of these ids fails during inject.
 */
package com.ralvilia.app.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class PaymentBottomDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.dialog.PaymentBottomDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_extra_area, "field 'rlExtraArea'");
    target.rlExtraArea = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_extra_title, "field 'tvExtraTitle'");
    target.tvExtraTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_extra_content, "field 'tvExtraContent'");
    target.tvExtraContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_wechat_btn, "field 'ivWechatBtn'");
    target.ivWechatBtn = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_balance_btn, "field 'ivBalanceBtn'");
    target.ivBalanceBtn = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_btn_pay, "field 'flBtnPay' and method 'clickEvent'");
    target.flBtnPay = (android.widget.FrameLayout) view;
    // Each listener forwards the clicked view unchanged, and clickEvent tells the three sources
    // apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickEvent(p0);
        }
      });
    // These rows have no field; each view is fetched only to attach the listener to it.
    view = finder.findRequiredView(source, R.id.ll_balance_payment, "method 'clickEvent'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_wechat_payment, "method 'clickEvent'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickEvent(p0);
        }
      });
  }

  /**
   * Sets the seven fields to null. The click listeners stay attached to their views.
   */
  public static void reset(com.ralvilia.app.ui.dialog.PaymentBottomDialog target) {
    target.rlExtraArea = null;
    target.tvExtraTitle = null;
    target.tvExtraContent = null;
    target.tvPrice = null;
    target.ivWechatBtn = null;
    target.ivBalanceBtn = null;
    target.flBtnPay = null;
  }
}
