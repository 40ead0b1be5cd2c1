/*
 * Wraps the inflated menu view, injecting its seven clickable controls and exposing each one
 * through a getter. DisabuseExtensionFragment subscribes to clicks on these views and calls bind
 * and unbind as it resumes and pauses.
 */
package com.ralvilia.app.ui.disabusenew.ask;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class DisabuseExtensionViewHolder extends BaseViewHolder
{
	/**
	 * The fields are protected rather than private because the injector assigns them directly from
	 * the same package.
	 */
	@InjectView(R.id.resume_review)
	protected View resumeView;

	@InjectView(R.id.interview)
	protected View interview;

	@InjectView(R.id.career_plan)
	protected View careerPlan;

	@InjectView(R.id.skill_improvement)
	protected View skillImprovement;

	@InjectView(R.id.entrepreneurship)
	protected View entrepreneurship;

	@InjectView(R.id.other)
	protected View other;

	@InjectView(R.id.cancel)
	protected View cancel;

	


	/**
	 * Injection runs in the constructor, so the getters return views as soon as the holder exists.
	 */
	public DisabuseExtensionViewHolder(Context context, View view)
	{
		super(context, view);
		ButterKnife.inject(this, view);
	}

	/**
	 * Casts the argument to DisabuseExtensionViewModel and reads nothing from it; an argument of
	 * any other type throws ClassCastException.
	 */
	@Override
	public void bindViewModel(Object model) {
		DisabuseExtensionViewModel disabuseExtensionModel = (DisabuseExtensionViewModel) model;

	}

	public View getResumeView() {
		return resumeView;
	}

	public View getInterview() {
		return interview;
	}

	public View getCareerPlan() {
		return careerPlan;
	}

	public View getSkillImprovement() {
		return skillImprovement;
	}

	public View getEntrepreneurship() {
		return entrepreneurship;
	}

	public View getOther() {
		return other;
	}

	public View getCancel() {
		return cancel;
	}
}
