/*
 * Holds the state of one club summary row as ten RxJava BehaviorSubjects, each created without a
 * value. A setter emits its argument with onNext, and a getter returns the subject itself, so a
 * view layer can subscribe and receive the latest value at once and then each later one. Four
 * subjects have no view of the same name in ApplyClubItemSummaryViewHolder: clubId, memberCount,
 * validateQuestion and isClubLabel.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class ApplyClubItemSummaryViewModel extends BaseViewModel {
	/**
	 * The subjects start empty, so a subscriber attached before the first setter call receives
	 * nothing until a setter runs.
	 */
	protected BehaviorSubject<Long> clubId=BehaviorSubject.create();
	protected BehaviorSubject<String> ivIcon=BehaviorSubject.create();
	protected BehaviorSubject<String> tvClubName=BehaviorSubject.create();
	protected BehaviorSubject<String> tvRelatedInfo=BehaviorSubject.create();
	protected BehaviorSubject<Integer> tvApplyType=BehaviorSubject.create();
	protected BehaviorSubject<String> ivCheckbox=BehaviorSubject.create();
	protected BehaviorSubject<String> tvCheckbox=BehaviorSubject.create();
	protected BehaviorSubject<Integer> memberCount=BehaviorSubject.create();
	protected BehaviorSubject<String> validateQuestion=BehaviorSubject.create();
	protected BehaviorSubject<Boolean> isClubLabel=BehaviorSubject.create();

	/**
	 * The getter returns the subject itself, so callers can also call onNext on it directly. A
	 * value pushed that way reaches subscribers exactly as if it had been set through setClubId.
	 */
	public BehaviorSubject<Long> getClubId(){
		return clubId;
	}
	/**
	 * Calling the setter twice with the same value emits it twice, because BehaviorSubject does
	 * not drop repeats.
	 */
	public void setClubId(Long clubId){
		this.clubId.onNext(clubId);}


	public BehaviorSubject<String> getIvIcon(){
		return ivIcon;
	}
	public void setIvIcon(String ivIcon){
		this.ivIcon.onNext(ivIcon);}


	public BehaviorSubject<String> getTvClubName(){
		return tvClubName;
	}
	public void setTvClubName(String tvClubName){
		this.tvClubName.onNext(tvClubName);}


	public BehaviorSubject<String> getTvRelatedInfo(){
		return tvRelatedInfo;
	}
	public void setTvRelatedInfo(String tvRelatedInfo){
		this.tvRelatedInfo.onNext(tvRelatedInfo);}


	public BehaviorSubject<Integer> getTvApplyType(){
		return tvApplyType;
	}
	public void setTvApplyType(Integer tvApplyType){
		this.tvApplyType.onNext(tvApplyType);}


	public BehaviorSubject<String> getIvCheckbox(){
		return ivCheckbox;
	}
	public void setIvCheckbox(String ivCheckbox){
		this.ivCheckbox.onNext(ivCheckbox);}


	public BehaviorSubject<String> getTvCheckbox(){
		return tvCheckbox;
	}
	public void setTvCheckbox(String tvCheckbox){
		this.tvCheckbox.onNext(tvCheckbox);}


	public BehaviorSubject<Integer> getMemberCount(){
		return memberCount;
	}
	public void setMemberCount(Integer memberCount){
		this.memberCount.onNext(memberCount);}


	public BehaviorSubject<String> getValidateQuestion(){
		return validateQuestion;
	}
	public void setValidateQuestion(String validateQuestion){
		this.validateQuestion.onNext(validateQuestion);}


	public BehaviorSubject<Boolean> getIsClubLabel(){
		return isClubLabel;
	}
	public void setIsClubLabel(Boolean isClubLabel){
		this.isClubLabel.onNext(isClubLabel);}


}
