/*
 * Holds the data for one grid cell as BehaviorSubjects: image and text strings for the five views,
 * two Long ids and an evaluated flag. Each setter emits to current subscribers, and the value is
 * replayed to later ones. No subject has a value until first set.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class HomeworkGvItemSummaryViewModel extends BaseViewModel {
	protected BehaviorSubject<String> ivBg = BehaviorSubject.create();

	public BehaviorSubject<String> getIvBg() {
		return ivBg;
	}

	public void setIvBg( String ivBg ) {
		this.ivBg.onNext( ivBg );
	}
	protected BehaviorSubject<String> tag = BehaviorSubject.create();

	public BehaviorSubject<String> getTag() {
		return tag;
	}

	public void setTag( String tag ) {
		this.tag.onNext( tag );
	}
	protected BehaviorSubject<String> avatar = BehaviorSubject.create();

	public BehaviorSubject<String> getAvatar() {
		return avatar;
	}

	public void setAvatar( String avatar ) {
		this.avatar.onNext( avatar );
	}
	protected BehaviorSubject<String> userName = BehaviorSubject.create();

	public BehaviorSubject<String> getUserName() {
		return userName;
	}

	public void setUserName( String userName ) {
		this.userName.onNext( userName );
	}
	/**
	 * detailId and topicId have no matching view in HomeworkGvItemSummaryViewHolder and are data
	 * only.
	 */
	protected BehaviorSubject<Long> detailId = BehaviorSubject.create();

	public BehaviorSubject<Long> getDetailId() {
		return detailId;
	}

	public void setDetailId( Long detailId ) {
		this.detailId.onNext( detailId );
	}
	protected BehaviorSubject<Long> topicId = BehaviorSubject.create();

	public BehaviorSubject<Long> getTopicId() {
		return topicId;
	}

	public void setTopicId( Long topicId ) {
		this.topicId.onNext( topicId );
	}
	/**
	 * The count is kept as a String, so whatever text is set is what subscribers receive.
	 */
	protected BehaviorSubject<String> evaluationCount = BehaviorSubject.create();

	public BehaviorSubject<String> getEvaluationCount() {
		return evaluationCount;
	}

	public void setEvaluationCount( String evaluationCount ) {
		this.evaluationCount.onNext( evaluationCount );
	}
	/**
	 * Like the ids, this flag has no view of its own in the holder.
	 */
	protected BehaviorSubject<Boolean> isEvaluate = BehaviorSubject.create();

	public BehaviorSubject<Boolean> getIsEvaluate() {
		return isEvaluate;
	}

	public void setIsEvaluate( Boolean isEvaluate ) {
		this.isEvaluate.onNext( isEvaluate );
	}
}
