/*
 * Binds the Register screen's views and handlers. inject looks up each required view by id in
 * source and casts it into the matching field of target. It then attaches click or checked-change
 * listeners that call back into target. reset nulls the same fields. Register calls inject right
 * after setting its layout, so every id used here must exist in that layout.
 */
package com.ralvilia.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class Register$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.Register target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, rather than
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.et_userphone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvGetCode' and method 'sendCode'");
    target.tvGetCode = (TextView) view;
    // The listener captures the final target, so each click calls sendCode on the same Register
    // instance whose field was just set.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.sendCode();
        }
      });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPwd'");
    target.etPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol'");
    target.llProtocol = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mProtocol' and method 'showProtocol'");
    target.mProtocol = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.showProtocol(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'done'");
    target.btnReg = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.done();
        }
      });
    // cb_eye gets only a checked-change listener and no field, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.cb_eye, "method 'changePwdShowMode'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.changePwdShowMode(p0, p1);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners already set on the views stay attached to them.
   */
  public static void reset(com.ralvilia.app.ui.Register target) {
    target.etPhone = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.etPwd = null;
    target.llProtocol = null;
    target.cbAgree = null;
    target.mProtocol = null;
    target.btnReg = null;
  }
}
