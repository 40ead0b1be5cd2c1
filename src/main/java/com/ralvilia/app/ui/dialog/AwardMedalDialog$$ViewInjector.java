/*
 * Binds the award medal dialog's four view fields from an inflated layout and clears them again.
 * inject looks up each id through the finder and casts the view into the target's field. reset
 * sets the same fields back to null so the dialog no longer holds the views.
 */
package com.ralvilia.app.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class AwardMedalDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AwardMedalDialog target, Object source) {
    View view;
    // Each lookup passes a description of the field, which is used if the id is not found in the
    // layout. A view of the wrong widget type fails at the cast that follows.
    view = finder.findRequiredView(source, R.id.rl_main_container, "field 'rlMainContainer'");
    target.rlMainContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_btn_close, "field 'ivBtnClose'");
    target.ivBtnClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.medal_list, "field 'medalList'");
    target.medalList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.confirm = (TextView) view;
  }

  public static void reset(AwardMedalDialog target) {
    target.rlMainContainer = null;
    target.ivBtnClose = null;
    target.medalList = null;
    target.confirm = null;
  }
}
