/*
 * Binds the nine views of the send red packet screen to the matching fields of a SendRedPocket.
 * inject resolves each view by its resource id through the ButterKnife finder and casts it to the
 * field's widget type, and reset clears the same fields. SendRedPocket reaches inject through
 * ButterKnife.inject(this), after its layout is set.
 */
package com.ralvilia.app.ui.redpocket;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class SendRedPocket$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, whose description string names the field in the library's
   * error when the id is absent from the source; each cast must match the widget type in the
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.redpocket.SendRedPocket target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_red_pocket_count, "field 'rlRedPocketCount'");
    target.rlRedPocketCount = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ed_count, "field 'edCount'");
    target.edCount = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tvAllMoney'");
    target.tvAllMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.ed_money_amount, "field 'edMoneyAmount'");
    target.edMoneyAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_desc, "field 'edDesc'");
    target.edDesc = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_additional_area, "field 'llAdditionalArea'");
    target.llAdditionalArea = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cb_condition, "field 'cbCondition'");
    target.cbCondition = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = (TextView) view;
  }

  /**
   * Clears every field that inject sets, so the activity drops its references to the views.
   */
  public static void reset(com.ralvilia.app.ui.redpocket.SendRedPocket target) {
    target.rlRedPocketCount = null;
    target.edCount = null;
    target.tvAllMoney = null;
    target.edMoneyAmount = null;
    target.edDesc = null;
    target.llAdditionalArea = null;
    target.cbCondition = null;
    target.tvTotalMoney = null;
    target.tvSend = null;
  }
}
