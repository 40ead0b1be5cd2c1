/*
 * Fills the bind account dialog's five view fields from the inflated layout by id, and reset sets
 * them all back to null. The cancel and confirm buttons are stored as plain View, so any view type
 * in the layout fits them. The avatar, name and close views are cast to their widget types.
 */
package com.ralvilia.app.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class BindAccountDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BindAccountDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_btn_close, "field 'closeBtn'");
    target.closeBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelBtn'");
    target.cancelBtn = view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn'");
    target.confirmBtn = view;
  }

  public static void reset(BindAccountDialog target) {
    target.ivAvatar = null;
    target.tvUserName = null;
    target.closeBtn = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
  }
}
