/*
 * Holds one badge's display data as seven BehaviorSubjects that start empty and replay their
 * latest value to each new subscriber. fromModel creates a new instance from a Badge, and
 * applyFrom pushes the same five fields into an existing instance so that current subscribers see
 * the update.
 */
package com.obnotro.generatedUI.view.personal_page;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Badge;

import rx.subjects.BehaviorSubject;

public class MedalSummaryViewModel extends BaseViewModel{
	protected BehaviorSubject<Long> badgeId;
	protected BehaviorSubject<String> medal;
	/**
	 * check and isShowCheck are not filled from a Badge; they stay empty until setCheck or
	 * setIsShowCheck is called.
	 */
	protected BehaviorSubject<Boolean> check;
	protected BehaviorSubject<String> medalName;
	protected BehaviorSubject<String> medalGrade;
	/**
	 * medalDesc has no matching view in MedalSummaryViewHolder, but it is still copied from
	 * Badge.getDesc.
	 */
	protected BehaviorSubject<String> medalDesc;
	protected BehaviorSubject<Boolean> isShowCheck;

	public MedalSummaryViewModel(){
		badgeId = BehaviorSubject.create();
		medal = BehaviorSubject.create();
		check = BehaviorSubject.create();
		medalName = BehaviorSubject.create();
		medalGrade = BehaviorSubject.create();
		medalDesc = BehaviorSubject.create();
		isShowCheck = BehaviorSubject.create();
	}

	public BehaviorSubject<Long> getBadgeId(){
		return badgeId;
	}

	public void setBadgeId(Long badgeId){
		this.badgeId.onNext(badgeId);
	}

	public BehaviorSubject<String> getMedal(){
		return medal;
	}

	public void setMedal(String medal){
		this.medal.onNext(medal);
	}

	public BehaviorSubject<Boolean> getCheck(){
		return check;
	}

	public void setCheck(Boolean check){
		this.check.onNext(check);
	}

	public BehaviorSubject<String> getMedalName(){
		return medalName;
	}

	public void setMedalName(String medalName){
		this.medalName.onNext(medalName);
	}

	public BehaviorSubject<String> getMedalGrade(){
		return medalGrade;
	}

	public void setMedalGrade(String medalGrade){
		this.medalGrade.onNext(medalGrade);
	}

	public BehaviorSubject<String> getMedalDesc(){
		return medalDesc;
	}

	public void setMedalDesc(String medalDesc){
		this.medalDesc.onNext(medalDesc);
	}

	public BehaviorSubject<Boolean> getIsShowCheck(){
		return isShowCheck;
	}

	public void setIsShowCheck(Boolean isShowCheck){
		this.isShowCheck.onNext(isShowCheck);
	}

	/**
	 * The badge's icon URL goes into medal, and its name and grade go into medalName and
	 * medalGrade. For example, a Badge with id 7 yields a model whose badgeId subject replays 7 to
	 * each subscriber.
	 */
	public static MedalSummaryViewModel fromModel(Badge o){
		MedalSummaryViewModel m = new MedalSummaryViewModel();
		m.setBadgeId(o.getBadgeId());
		m.setMedal(o.getIconUrl());
		m.setMedalName(o.getName());
		m.setMedalGrade(o.getGrade());
		m.setMedalDesc(o.getDesc());
		return m;
	}

	public void applyFrom(Badge o){
		this.setBadgeId(o.getBadgeId());
		this.setMedal(o.getIconUrl());
		this.setMedalName(o.getName());
		this.setMedalGrade(o.getGrade());
		this.setMedalDesc(o.getDesc());
	}
}
