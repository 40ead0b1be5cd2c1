/*
 * Holds the views of the skill-improvement ask dialog and binds its SkillImprovementViewModel. The
 * constructor fills the annotated fields from the root view and then builds a navigation-bar
 * holder over the same root. bindViewModel only binds the header and the question hint; the
 * education texts and the click handlers are set by SkillImprovementFragment through the getters.
 */
package com.ralvilia.app.ui.disabusenew.ask.skillimproment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;

import rx.functions.Action1;

public class SkillImprovementViewHolder extends BaseViewHolder {

    @InjectView(R.id.attach_resume) CheckBox attachResume;
    @InjectView(R.id.ll_attach_resume) View attachResumeBox;
    @InjectView(R.id.consult_question) EditText consultQuestion;
    @InjectView(R.id.bt_send) Button send;
    @InjectView(R.id.my_resume) TextView myResume;
    /**
     * time, university, major and education are written by the fragment's EduExp subscriber, not
     * by bindViewModel.
     */
    @InjectView(R.id.time) TextView time;
    @InjectView(R.id.university) TextView university;
    @InjectView(R.id.major) TextView major;
    @InjectView(R.id.education) TextView education;
    /**
     * Only its clicks are observed; the fragment opens the education editor from it.
     */
    @InjectView(R.id.education_edit) View educationEdit;
    NavigationBarViewHolder header;

    public SkillImprovementViewHolder(Context c, View v) {
        super(c, v);
        // Must run before any getter is called; a layout missing any id throws here.
        ButterKnife.inject(this, v);
        header = new NavigationBarViewHolder(c, v);
    }

    public NavigationBarViewHolder getHeader() { return header; }

    public CheckBox getAttachResume() { return attachResume; }

    public EditText getConsultQuestion() { return consultQuestion; }

    public Button getSend() { return send; }

    public TextView getMyResume() {
        return myResume;
    }

    public TextView getTime() {
        return time;
    }

    public TextView getUniversity() {
        return university;
    }

    public TextView getMajor() {
        return major;
    }

    public TextView getEducation() {
        return education;
    }

    public View getEducationEdit() { return educationEdit; }

    public View getAttachResumeBox() {
        return attachResumeBox;
    }

    @Override
    public void bindViewModel(Object object) {

        // Any other model type throws ClassCastException here.
        SkillImprovementViewModel viewModel = (SkillImprovementViewModel) object;

        header.bindViewModel(viewModel.getHeader());

        // Reset on every bind, so a hint blanked by an earlier click returns after the next bind.
        getConsultQuestion().setHint("对自己所学的技能产生疑惑、瓶颈都可以来咨询我们的导师喔！");

        // Each click on the question box blanks the hint until the next bind.
        subscriptions.add(RxView.clicks(getConsultQuestion()).subscribe(new Action1<Void>() {
                                                                            @Override
                                                                            public void call(Void aVoid) {
                                                                                getConsultQuestion().setHint("");
                                                                            }
                                                                        }

        ));

    }
}
