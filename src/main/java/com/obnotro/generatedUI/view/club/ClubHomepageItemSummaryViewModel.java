/*
 * Holds the left and right texts of one homepage row as BehaviorSubjects that start empty. Setters
 * emit through onNext, and getters return the subjects, so a subscriber gets the latest value
 * first.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class ClubHomepageItemSummaryViewModel extends BaseViewModel {
	protected BehaviorSubject<String> tvLeft=BehaviorSubject.create();
	protected BehaviorSubject<String> tvRight=BehaviorSubject.create();

	public BehaviorSubject<String> getTvLeft(){
		return tvLeft;
	}
	public void setTvLeft(String tvLeft){
		this.tvLeft.onNext(tvLeft);}


	public BehaviorSubject<String> getTvRight(){
		return tvRight;
	}
	public void setTvRight(String tvRight){
		this.tvRight.onNext(tvRight);}


}
