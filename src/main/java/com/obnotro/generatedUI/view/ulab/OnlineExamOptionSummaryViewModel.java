/*
 * Holds one exam option as four BehaviorSubjects and copies an OnlineQuestionOption into three of
 * them. fromModel builds a fresh instance, while applyFrom pushes the same three fields into an
 * existing one so subscribers already attached see the new values. The setters emit through onNext
 * and the getters return the subjects for subscription.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.OnlineQuestionOption;

public class OnlineExamOptionSummaryViewModel extends BaseViewModel {
	protected rx.subjects.BehaviorSubject<Long> optionId = rx.subjects.BehaviorSubject.create();
	protected rx.subjects.BehaviorSubject<String> content = rx.subjects.BehaviorSubject.create();
	protected rx.subjects.BehaviorSubject<Boolean> ivIsRight = rx.subjects.BehaviorSubject.create();
	/**
	 * isCheck is set by neither fromModel nor applyFrom; it changes only through setIsCheck.
	 */
	protected rx.subjects.BehaviorSubject<Boolean> isCheck = rx.subjects.BehaviorSubject.create();

	public rx.subjects.BehaviorSubject<Long> getOptionId() {
		return optionId;
	}

	public void setOptionId(Long optionId) {
		this.optionId.onNext(optionId);
	}


	public rx.subjects.BehaviorSubject<String> getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content.onNext(content);
	}


	public rx.subjects.BehaviorSubject<Boolean> getIvIsRight() {
		return ivIsRight;
	}

	public void setIvIsRight(Boolean ivIsRight) {
		this.ivIsRight.onNext(ivIsRight);
	}


	public rx.subjects.BehaviorSubject<Boolean> getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(Boolean isCheck) {
		this.isCheck.onNext(isCheck);
	}


	public static OnlineExamOptionSummaryViewModel fromModel(OnlineQuestionOption modelObject) {
		OnlineExamOptionSummaryViewModel viewModel = new OnlineExamOptionSummaryViewModel();
		// A null modelObject throws NullPointerException on this first getter call, before any
		// value is emitted.
		viewModel.setOptionId(modelObject.getOptionId());
		viewModel.setContent(modelObject.getContent());
		// The option's isIsRight value is published as ivIsRight, the flag paired with the
		// iv_is_right image in the holder.
		viewModel.setIvIsRight(modelObject.isIsRight());
		return viewModel;
	}

	public void applyFrom(OnlineQuestionOption modelObject) {
		setOptionId(modelObject.getOptionId());
		setContent(modelObject.getContent());
		setIvIsRight(modelObject.isIsRight());
	}


}
