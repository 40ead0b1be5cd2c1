/*
 * Holds the data for one homework summary row as nine RxJava BehaviorSubjects, one per field, so
 * each can be observed on its own. Every setter forwards its argument with onNext, and every
 * getter returns the subject itself, letting callers subscribe to changes. Each subject is created
 * without a default, so a subscriber sees nothing for a field until its setter has run, and after
 * that it gets the latest value.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;

public class HomeworkVerticalItemSummaryViewModel extends BaseViewModel {
	protected rx.subjects.BehaviorSubject<String> avatar = rx.subjects.BehaviorSubject.create();
	protected rx.subjects.BehaviorSubject<String> name = rx.subjects.BehaviorSubject.create();
	protected rx.subjects.BehaviorSubject<String> recommendWork = rx.subjects.BehaviorSubject.create();
	protected rx.subjects.BehaviorSubject<Boolean> isRecommand = rx.subjects.BehaviorSubject.create();
	/**
	 * detailId, topicId, isRecommand and isEvaluate have no widget of their own in the summary
	 * holder; they are carried only as model data.
	 */
	protected rx.subjects.BehaviorSubject<Long> detailId = rx.subjects.BehaviorSubject.create();
	protected rx.subjects.BehaviorSubject<Long> topicId = rx.subjects.BehaviorSubject.create();
	/**
	 * score is a Double, while the holder shows it in a TextView next to a separate unit view, so
	 * turning it into text is up to the code that subscribes.
	 */
	protected rx.subjects.BehaviorSubject<Double> score = rx.subjects.BehaviorSubject.create();
	protected rx.subjects.BehaviorSubject<String> unit = rx.subjects.BehaviorSubject.create();
	protected rx.subjects.BehaviorSubject<Boolean> isEvaluate = rx.subjects.BehaviorSubject.create();

	public rx.subjects.BehaviorSubject<String> getAvatar() {
		return avatar;
	}

	/**
	 * Calling a setter again with an equal value still emits it again, because BehaviorSubject
	 * does not filter duplicates.
	 */
	public void setAvatar(String avatar) {
		this.avatar.onNext(avatar);
	}


	public rx.subjects.BehaviorSubject<String> getName() {
		return name;
	}

	public void setName(String name) {
		this.name.onNext(name);
	}


	public rx.subjects.BehaviorSubject<String> getRecommendWork() {
		return recommendWork;
	}

	public void setRecommendWork(String recommendWork) {
		this.recommendWork.onNext(recommendWork);
	}


	public rx.subjects.BehaviorSubject<Boolean> getIsRecommand() {
		return isRecommand;
	}

	public void setIsRecommand(Boolean isRecommand) {
		this.isRecommand.onNext(isRecommand);
	}


	public rx.subjects.BehaviorSubject<Long> getDetailId() {
		return detailId;
	}

	public void setDetailId(Long detailId) {
		this.detailId.onNext(detailId);
	}


	public rx.subjects.BehaviorSubject<Long> getTopicId() {
		return topicId;
	}

	public void setTopicId(Long topicId) {
		this.topicId.onNext(topicId);
	}


	public rx.subjects.BehaviorSubject<Double> getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score.onNext(score);
	}


	public rx.subjects.BehaviorSubject<String> getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit.onNext(unit);
	}


	public rx.subjects.BehaviorSubject<Boolean> getIsEvaluate() {
		return isEvaluate;
	}

	public void setIsEvaluate(Boolean isEvaluate) {
		this.isEvaluate.onNext(isEvaluate);
	}


}
