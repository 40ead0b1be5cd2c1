/*
 * Looks up each view of a job fair detail layout by id and stores it in the matching field of a
 * JobfairDetailController, then clears those fields again on reset. inject runs one
 * findRequiredView per field and casts the result to that field's widget type. reset nulls the
 * same seven fields, so the controller no longer holds the views.
 */
package com.obnotro.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class JobfairDetailController$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obnotro.app.ui.JobfairDetailController target, Object source) {
    View view;
    // The description string names the field, so an id missing from source fails here with that
    // name rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'introduce'");
    target.introduce = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vote_time, "field 'voteTime'");
    target.voteTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'collect'");
    target.collect = (android.widget.ImageView) view;
    // rlTime is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
    target.rlTime = view;
  }

  public static void reset(com.obnotro.app.ui.JobfairDetailController target) {
    target.name = null;
    target.introduce = null;
    target.time = null;
    target.address = null;
    target.voteTime = null;
    target.collect = null;
    target.rlTime = null;
  }
}
