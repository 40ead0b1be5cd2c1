/*
 * Holds the views of the entrepreneurship ask screen and hands them to the fragment through
 * getters. The constructor fills the annotated fields with ButterKnife from the root view and
 * builds a navigation bar holder over that same root. bindViewModel passes the model's header on
 * to that bar, sets the question hint, and clears the hint when the input is tapped.
 */
package com.ralvilia.app.ui.disabusenew.ask.entrepreneurship;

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

public class EntrepreneurshipViewHolder extends BaseViewHolder {
    @InjectView(R.id.attach_resume)
    CheckBox attachResume;
    @InjectView(R.id.consult_question)
    EditText consultQuestion;
    @InjectView(R.id.bt_send)
    Button send;
    @InjectView(R.id.my_resume)
    TextView myResume;
    @InjectView(R.id.start_time)
    TextView startTime;
    @InjectView(R.id.end_time)
    TextView endTime;
    @InjectView(R.id.description)
    TextView description;
    @InjectView(R.id.activity_edit)
    View activityEdit;
    @InjectView(R.id.ll_attach_resume)
    View attachResumeBox;

    /**
     * Not injected; it is built in the constructor from the same root view, and getHeader gives it
     * to the fragment for the back area.
     */
    NavigationBarViewHolder header;

    public EntrepreneurshipViewHolder(Context context, View rootView) {
        super(context, rootView);
        // Must run before any getter is used, since the annotated fields are null until then.
        ButterKnife.inject(this, rootView);
        header = new NavigationBarViewHolder(context, rootView);
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    public CheckBox getAttachResume() {
        return attachResume;
    }

    public EditText getConsultQuestion() {
        return consultQuestion;
    }

    public Button getSend() {
        return send;
    }

    public TextView getMyResume() {
        return myResume;
    }

    public TextView getStartTime() {
        return startTime;
    }

    public TextView getEndTime() {
        return endTime;
    }

    public TextView getDescription() {
        return description;
    }

    public View getActivityEdit() {
        return activityEdit;
    }

    public View getAttachResumeBox() {
        return attachResumeBox;
    }

    @Override
    public void bindViewModel(Object viewModel) {
        // The cast means any model other than EntrepreneurshipViewModel throws a
        // ClassCastException.
        final EntrepreneurshipViewModel model = (EntrepreneurshipViewModel) viewModel;
        header.bindViewModel(model.getHeader());
        // The hint is set again on each bind, so it comes back after a resume even if a tap had
        // cleared it.
        getConsultQuestion().setHint("请简短描述你创业的项目经历或想创业的方向，建议简历中的社会活动中补充完整的创业项目方案或想法");
        // This click subscription goes into the base holder's own subscriptions, not the
        // fragment's composite.
        subscriptions.add(RxView.clicks(getConsultQuestion()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getConsultQuestion().setHint("");
            }
        }));
    }
}
