/*
 * Copies ten views from the source into the matching fields of a SkillImprovementViewHolder and
 * can clear them again. ButterKnife.inject in the holder's constructor reaches inject by this
 * class's name, and ButterKnife.reset reaches reset.
 */
package com.ralvilia.app.ui.disabusenew.ask.skillimproment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class SkillImprovementViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.disabusenew.ask.skillimproment.SkillImprovementViewHolder target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the layout and puts the field description
    // into its message, so a bad layout fails at construction instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.attach_resume, "field 'attachResume'");
    target.attachResume = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.consult_question, "field 'consultQuestion'");
    target.consultQuestion = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_send, "field 'send'");
    target.send = (Button) view;
    view = finder.findRequiredView(source, R.id.my_resume, "field 'myResume'");
    target.myResume = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.university, "field 'university'");
    target.university = (TextView) view;
    view = finder.findRequiredView(source, R.id.major, "field 'major'");
    target.major = (TextView) view;
    view = finder.findRequiredView(source, R.id.education, "field 'education'");
    target.education = (TextView) view;
    view = finder.findRequiredView(source, R.id.education_edit, "field 'educationEdit'");
    // Stored without a cast because the field is declared as a plain View; attachResumeBox below
    // is handled the same way.
    target.educationEdit = view;
    view = finder.findRequiredView(source, R.id.ll_attach_resume, "field 'attachResumeBox'");
    target.attachResumeBox = view;
  }

  /**
   * Drops each of the ten view references; the header field is left as it is.
   */
  public static void reset(com.ralvilia.app.ui.disabusenew.ask.skillimproment.SkillImprovementViewHolder target) {
    target.attachResume = null;
    target.consultQuestion = null;
    target.send = null;
    target.myResume = null;
    target.time = null;
    target.university = null;
    target.major = null;
    target.education = null;
    target.educationEdit = null;
    target.attachResumeBox = null;
  }
}
