/*
 * Butter Knife binding for SetUserMail: inject looks up the required et_mail view in source and
 * stores it as mMail; reset clears that reference.
 */
package com.ralvilia.app.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

// Generated code from Butter Knife. Do not modify!
public class SetUserMail$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SetUserMail target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mail, "field 'mMail'");
    target.mMail = (EditText) view;
  }

  public static void reset(SetUserMail target) {
    target.mMail = null;
  }
}
