/*
 * ButterKnife view binding for InterviewGuideViewHolder: it looks up each annotated view in the
 * given source by id, casts it, and stores it in the matching package-private field.
 */
package com.ralvilia.app.ui.disabusenew.ask.interview;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class InterviewGuideViewHolder$$ViewInjector {
	/**
	 * findRequiredView fails with an error naming the quoted field if an id is absent, so the
	 * layout must contain all six views.
	 */
	public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.disabusenew.ask.interview.InterviewGuideViewHolder target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
		target.mViewPager = (android.support.v4.view.ViewPager) view;
		view = finder.findRequiredView(source, R.id.attach_resume, "field 'attachResume'");
		target.attachResume = (android.widget.CheckBox) view;
		view = finder.findRequiredView(source, R.id.consult_question, "field 'consultQuestion'");
		target.consultQuestion = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.bt_send, "field 'send'");
		target.send = (android.widget.Button) view;
		view = finder.findRequiredView(source, R.id.my_resume, "field 'myResume'");
		target.myResume = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.ll_attach_resume, "field 'attachResumeBox'");
		target.attachResumeBox = view;
	}

	/**
	 * Nulls every injected field, the reverse of inject.
	 */
	public static void reset(com.ralvilia.app.ui.disabusenew.ask.interview.InterviewGuideViewHolder target) {
		target.mViewPager = null;
		target.attachResume = null;
		target.consultQuestion = null;
		target.send = null;
		target.myResume = null;
		target.attachResumeBox = null;
	}
}
