/*
 * Holds the views of the career-plan layout, which ButterKnife injects, together with a nested
 * navigation-bar holder built over the same root view. The fragment reaches these views through
 * getters to wire its clicks and fill in text. bindViewModel binds the header and manages the hint
 * of the question field.
 */
package com.ralvilia.app.ui.disabusenew.ask.careerplan;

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

public class CareerPlanViewHolder extends BaseViewHolder {

    @InjectView(R.id.attach_resume)
    CheckBox attachResume;
    @InjectView(R.id.consult_question)
    EditText consultQuestion;
    @InjectView(R.id.bt_send)
    Button send;
    @InjectView(R.id.my_resume)
    TextView myResume;
    @InjectView(R.id.wish_post)
    TextView wishPost;
    @InjectView(R.id.work_type)
    TextView workType;
    @InjectView(R.id.wish_city)
    TextView wishCity;
    @InjectView(R.id.job_intention_edit)
    View jobIntentionEdit;
    @InjectView(R.id.ll_attach_resume)
    View attachResumeBox;

    NavigationBarViewHolder header;

    /**
     * The fields are injected after super() has run and before anything reads them; the header
     * holder looks up its own views inside the same contentView.
     */
    public CareerPlanViewHolder(Context context, View contentView) {
        super(context, contentView);
        ButterKnife.inject(this, contentView);
        this.header = new NavigationBarViewHolder(context,contentView);
    }

    public NavigationBarViewHolder getHeader(){
        return this.header;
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

    public TextView getWishPost() {
        return wishPost;
    }

    public TextView getWorkType() {
        return workType;
    }

    public TextView getWishCity() {
        return wishCity;
    }

    public View getJobIntentionEdit() {
        return jobIntentionEdit;
    }

    public View getAttachResumeBox() {
        return attachResumeBox;
    }

    /**
     * The argument must be a CareerPlanViewModel, or the cast throws a ClassCastException. The
     * hint is set again on every bind, and the first tap on the question field clears it for the
     * rest of that binding. The click subscription goes into the subscriptions inherited from
     * BaseViewHolder.
     */
    @Override
    public void bindViewModel(Object viewModel) {
        CareerPlanViewModel cpViewModel = (CareerPlanViewModel) viewModel;
        this.header.bindViewModel(cpViewModel.getHeader());
        getConsultQuestion().setHint("一个人怎能没有梦想、没有方向呢？大胆说出你的疑惑，让导师来帮你规划！");
        subscriptions.add(RxView.clicks(getConsultQuestion()).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getConsultQuestion().setHint("");
                    }
                }
        ));
    }
}
