/*
 * Looks up the evaluate dialog's eight views by id in the inflated layout and assigns each to its
 * field. Every view except confirmBtn is cast to its widget type; confirmBtn is kept as a plain
 * View. reset clears every field to null. Each id must be present in the layout, since every
 * lookup is a required one.
 */
package com.ralvilia.app.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class EvaluateWorkDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EvaluateWorkDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_btn_close, "field 'ivBtnClose'");
    target.ivBtnClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_center_img, "field 'centerImg'");
    target.centerImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_star_container, "field 'starContainer'");
    target.starContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.star_desc, "field 'starDesc'");
    target.starDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.input_text, "field 'inputText'");
    target.inputText = (EditText) view;
    // confirmBtn is only given a background and a click listener, so View is enough for it.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn'");
    target.confirmBtn = view;
    // cancelBtn is cast to TextView because its owner reads its Paint to underline the text in
    // Course mode.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelBtn'");
    target.cancelBtn = (TextView) view;
  }

  public static void reset(EvaluateWorkDialog target) {
    target.ivBtnClose = null;
    target.centerImg = null;
    target.tvTitle = null;
    target.starContainer = null;
    target.starDesc = null;
    target.inputText = null;
    target.confirmBtn = null;
    target.cancelBtn = null;
  }
}
