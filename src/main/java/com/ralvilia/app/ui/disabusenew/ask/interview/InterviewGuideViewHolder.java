/*
 * Holds the views of the interview-guide layout for the fragment: the pager, question input, send
 * button, resume link and attach-resume checkbox with its box. ButterKnife fills the annotated
 * fields in the constructor, and a NavigationBarViewHolder covers the header inside the same view.
 * bindViewModel binds the header to the model's header and manages the hint of the question field.
 */
package com.ralvilia.app.ui.disabusenew.ask.interview;

import android.content.Context;
import android.support.v4.view.ViewPager;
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

public class InterviewGuideViewHolder extends BaseViewHolder {

	@InjectView(R.id.pager)
	ViewPager mViewPager;

	@InjectView(R.id.attach_resume)
	CheckBox attachResume;

	@InjectView(R.id.consult_question)
	EditText consultQuestion;

	@InjectView(R.id.bt_send)
	Button send;

	@InjectView(R.id.my_resume)
	TextView myResume; //我的简历

	@InjectView(R.id.ll_attach_resume)
	View attachResumeBox;

	NavigationBarViewHolder header;

	/**
	 * Injection runs right after the base constructor, so the getters below return views from then
	 * on; the header holder is built on the same root view.
	 */
	public InterviewGuideViewHolder(Context context, View view) {
		super(context, view);
		ButterKnife.inject(this, view);
		header = new NavigationBarViewHolder(context, view);
	}

	public NavigationBarViewHolder getHeader() {
		return header;
	}

	public ViewPager getmViewPager() {
		return mViewPager;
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

	public View getAttachResumeBox() {
		return attachResumeBox;
	}

	/**
	 * The argument must be an InterviewGuideViewModel or the cast fails. The hint is set again on
	 * every bind, so after a pause and resume it shows again even if a click cleared it.
	 */
	@Override
	public void bindViewModel(Object object) {
		InterviewGuideViewModel viewModel = (InterviewGuideViewModel) object;
		header.bindViewModel(viewModel.getHeader());

		getConsultQuestion().setHint("请详细描述你在面试过程中遇到的问题或准备面试中想问的问题，导师团们拥有丰富的面试经验帮助你面试成功");

		subscriptions.add(
				RxView.clicks(getConsultQuestion()).subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						// Clicking the field clears the hint; the typed text is left as is.
						getConsultQuestion().setHint("");
					}
				})
		);
	}

}
