/*
 * Connects the entrepreneurship view holder's fields to the views in its layout by resource id,
 * and disconnects them again. inject looks up each id with findRequiredView and casts the view to
 * the field's type. That lookup fails with the quoted field description when the id is missing,
 * and a view of another type fails at the cast. reset sets each of the nine fields back to null so
 * the holder no longer refers to the views.
 */
package com.ralvilia.app.ui.disabusenew.ask.entrepreneurship;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class EntrepreneurshipViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EntrepreneurshipViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attach_resume, "field 'attachResume'");
    target.attachResume = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.consult_question, "field 'consultQuestion'");
    target.consultQuestion = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_send, "field 'send'");
    target.send = (Button) view;
    view = finder.findRequiredView(source, R.id.my_resume, "field 'myResume'");
    target.myResume = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_edit, "field 'activityEdit'");
    // Stored as a plain View with no cast, so the layout can use any view type for this id and the
    // next one.
    target.activityEdit = view;
    view = finder.findRequiredView(source, R.id.ll_attach_resume, "field 'attachResumeBox'");
    target.attachResumeBox = view;
  }

  public static void reset(EntrepreneurshipViewHolder target) {
    target.attachResume = null;
    target.consultQuestion = null;
    target.send = null;
    target.myResume = null;
    target.startTime = null;
    target.endTime = null;
    target.description = null;
    target.activityEdit = null;
    target.attachResumeBox = null;
  }
}
