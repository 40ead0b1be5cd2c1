/*
 * Holds the views of the resume-guide ask screen and binds them to a ResumeGuideViewModel. The
 * constructor fills the annotated fields from the root view, then builds a navigation-bar holder
 * over the same root, so both read one layout. bindViewModel hands the header model to that bar
 * holder, sets the question box hint and registers a click handler on the inherited subscriptions.
 */
package com.ralvilia.app.ui.disabusenew.ask.resume;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;

import rx.functions.Action1;

public class ResumeGuideViewHolder extends BaseViewHolder {

    @InjectView(R.id.attach_resume) CheckBox attachResume;
    @InjectView(R.id.ll_attach_resume) View attachResumeBox;
    @InjectView(R.id.consult_question) EditText consultQuestion;
    @InjectView(R.id.bt_send) Button send;
    @InjectView(R.id.my_resume) TextView myResume;
    @InjectView(R.id.gv_topic_post_photo) GridView mGV;
    @InjectView(R.id.main_title) RelativeLayout mainTitle;
    /**
     * Not injected; it is created in the constructor after injection and bound through
     * bindViewModel.
     */
    NavigationBarViewHolder header;

    public ResumeGuideViewHolder(Context c, View v) {
        super(c, v);
        // Must run before anything reads the fields above; a layout missing any of their ids
        // throws here.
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

    public GridView getmGV() {
        return mGV;
    }

    public RelativeLayout getMainTitle() {
        return mainTitle;
    }

    public View getAttachResumeBox() {
        return attachResumeBox;
    }

    @Override
    public void bindViewModel(Object object) {

        // Any model that is not a ResumeGuideViewModel throws ClassCastException here.
        ResumeGuideViewModel viewModel = (ResumeGuideViewModel) object;

        header.bindViewModel(viewModel.getHeader());

        // Set on every bind, so a hint blanked by an earlier click comes back when the view is
        // bound again.
        getConsultQuestion().setHint("请详细描述你的疑惑或简历填写完整，便于导师更加准确、全面的点评你的简历");

        // Each click on the question box blanks the hint, and it stays blank until the next bind.
        subscriptions.add(RxView.clicks(getConsultQuestion()).subscribe(new Action1<Void>() {
                                                                            @Override
                                                                            public void call(Void aVoid) {
                                                                                getConsultQuestion().setHint("");
                                                                            }
                                                                        }

        ));

    }
}
