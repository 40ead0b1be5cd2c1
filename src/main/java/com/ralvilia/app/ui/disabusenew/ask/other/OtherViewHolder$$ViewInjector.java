/*
 * Fills the six view fields of OtherViewHolder by looking up each id in the source through the
 * finder and casting the result to the field's type, and sets them all back to null on reset.
 */
package com.ralvilia.app.ui.disabusenew.ask.other;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public class OtherViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.disabusenew.ask.other.OtherViewHolder target, Object source) {
    View view;
    // The string names the field for the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.attach_resume, "field 'attachResume'");
    target.attachResume = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.consult_question, "field 'consultQuestion'");
    target.consultQuestion = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_send, "field 'send'");
    target.send = (Button) view;
    view = finder.findRequiredView(source, R.id.my_resume, "field 'myResume'");
    target.myResume = (TextView) view;
    view = finder.findRequiredView(source, R.id.sv_danmaku, "field 'mDanmakuView'");
    target.mDanmakuView = (DanmakuView) view;
    view = finder.findRequiredView(source, R.id.ll_attach_resume, "field 'attachResumeBox'");
    // Kept as a plain View, so no cast is needed.
    target.attachResumeBox = view;
  }

  /**
   * Drops every view reference, so the holder no longer points at the old layout.
   */
  public static void reset(com.ralvilia.app.ui.disabusenew.ask.other.OtherViewHolder target) {
    target.attachResume = null;
    target.consultQuestion = null;
    target.send = null;
    target.myResume = null;
    target.mDanmakuView = null;
    target.attachResumeBox = null;
  }
}
