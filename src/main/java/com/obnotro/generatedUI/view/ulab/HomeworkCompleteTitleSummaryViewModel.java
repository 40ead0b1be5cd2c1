/*
 * Holds a string for the title row's image view and a raw List, each in a BehaviorSubject. Each
 * subject replays its latest value to new subscribers and has no value until first set.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class HomeworkCompleteTitleSummaryViewModel extends BaseViewModel {
	protected BehaviorSubject<String> ivRandomBtn = BehaviorSubject.create();

	public BehaviorSubject<String> getIvRandomBtn() {
		return ivRandomBtn;
	}

	public void setIvRandomBtn( String ivRandomBtn ) {
		this.ivRandomBtn.onNext( ivRandomBtn );
	}
	protected BehaviorSubject<List> randomHomework = BehaviorSubject.create();

	public BehaviorSubject<List> getRandomHomework() {
		return randomHomework;
	}

	public void setRandomHomework( List randomHomework ) {
		this.randomHomework.onNext( randomHomework );
	}
}
