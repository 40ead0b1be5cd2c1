/*
 * Looks up the fourteen views of a JoinLectureDialog by resource id and stores each one in the
 * matching protected field of the target. The inject method must run after the layout exists.
 * Every lookup is required, and findRequiredView is given a description of the field, so a missing
 * id is reported by field name instead of leaving a null field behind. The reset method undoes
 * this by dropping the view references.
 */
package com.ralvilia.app.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class JoinLectureDialog$$ViewInjector {
  /**
   * The source argument is whatever the finder searches; JoinLectureDialog passes its inflated
   * root view. The single view variable is reused for every lookup and cast to the field's widget
   * type, so an id bound to a different widget class fails with a ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.dialog.JoinLectureDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_select_bar, "field 'selectBar'");
    target.selectBar = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_student, "field 'btnStudent'");
    target.btnStudent = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btn_hr, "field 'btnHr'");
    target.btnHr = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.tv_organization, "field 'tvOrganization'");
    target.tvOrganization = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ed_organization, "field 'edOrganization'");
    target.edOrganization = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ed_position, "field 'edPosition'");
    target.edPosition = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.ll_boy, "field 'llBoy'");
    target.llBoy = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_boy, "field 'ivBoy'");
    target.ivBoy = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_girl, "field 'llGirl'");
    target.llGirl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_girl, "field 'ivGirl'");
    target.ivGirl = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ed_age, "field 'edAge'");
    target.edAge = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = (android.widget.TextView) view;
  }

  /**
   * Sets every field that inject filled back to null. No listeners were bound in inject, so
   * nothing else needs undoing.
   */
  public static void reset(com.ralvilia.app.ui.dialog.JoinLectureDialog target) {
    target.selectBar = null;
    target.btnStudent = null;
    target.btnHr = null;
    target.tvOrganization = null;
    target.edOrganization = null;
    target.tvPosition = null;
    target.edPosition = null;
    target.llBoy = null;
    target.ivBoy = null;
    target.llGirl = null;
    target.ivGirl = null;
    target.edAge = null;
    target.edPhone = null;
    target.tvConfirm = null;
  }
}
