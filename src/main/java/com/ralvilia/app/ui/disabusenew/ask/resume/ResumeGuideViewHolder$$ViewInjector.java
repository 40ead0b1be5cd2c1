/*
 * Copies seven views from the source into the matching fields of a ResumeGuideViewHolder and can
 * null them out again. ButterKnife.inject in the holder's constructor reaches inject by this
 * class's name, and ButterKnife.reset reaches reset.
 */
package com.ralvilia.app.ui.disabusenew.ask.resume;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class ResumeGuideViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.disabusenew.ask.resume.ResumeGuideViewHolder target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout and puts the field
    // description into its message, so a layout lacking any of these ids fails at construction
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.attach_resume, "field 'attachResume'");
    target.attachResume = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ll_attach_resume, "field 'attachResumeBox'");
    target.attachResumeBox = (View) view;
    view = finder.findRequiredView(source, R.id.consult_question, "field 'consultQuestion'");
    target.consultQuestion = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_send, "field 'send'");
    target.send = (Button) view;
    view = finder.findRequiredView(source, R.id.my_resume, "field 'myResume'");
    target.myResume = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_topic_post_photo, "field 'mGV'");
    target.mGV = (GridView) view;
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = (RelativeLayout) view;
  }

  /**
   * Releases each of the seven view references; the header field is left as it is.
   */
  public static void reset(com.ralvilia.app.ui.disabusenew.ask.resume.ResumeGuideViewHolder target) {
    target.attachResume = null;
    target.attachResumeBox = null;
    target.consultQuestion = null;
    target.send = null;
    target.myResume = null;
    target.mGV = null;
    target.mainTitle = null;
  }
}
