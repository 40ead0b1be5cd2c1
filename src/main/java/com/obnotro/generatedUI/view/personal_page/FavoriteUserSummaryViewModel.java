/*
 * Holds one favorited user's display data as eleven RxJava BehaviorSubjects, each created with no
 * initial value. A subscriber receives nothing until the first set call and after that always
 * receives the latest value. Setters push values with onNext and do not replace the subject, so
 * subscriptions taken through the getters keep receiving updates. fromModel builds a fresh
 * instance from a FavoriteUser, while applyFrom pushes the same seven fields into an existing
 * instance.
 */
package com.obnotro.generatedUI.view.personal_page;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.FavoriteUser;

import rx.subjects.BehaviorSubject;

public class FavoriteUserSummaryViewModel extends BaseViewModel{
	protected BehaviorSubject<Long> userId;
	protected BehaviorSubject<String> userAvatar;
	protected BehaviorSubject<String> userName;
	protected BehaviorSubject<Boolean> isHr;
	protected BehaviorSubject<Boolean> hasCertified;
	protected BehaviorSubject<String> organization;
	protected BehaviorSubject<String> signature;
	/**
	 * favoriteButton, favoriteType, topicId and hasTopic are not filled by fromModel or applyFrom;
	 * they stay empty until their own setters are called.
	 */
	protected BehaviorSubject<String> favoriteButton;
	protected BehaviorSubject<Integer> favoriteType;
	protected BehaviorSubject<Long> topicId;
	protected BehaviorSubject<Boolean> hasTopic;

	public FavoriteUserSummaryViewModel(){
		userId = BehaviorSubject.create();
		userAvatar = BehaviorSubject.create();
		userName = BehaviorSubject.create();
		isHr = BehaviorSubject.create();
		hasCertified = BehaviorSubject.create();
		organization = BehaviorSubject.create();
		signature = BehaviorSubject.create();
		favoriteButton = BehaviorSubject.create();
		favoriteType = BehaviorSubject.create();
		topicId = BehaviorSubject.create();
		hasTopic = BehaviorSubject.create();
	}

	public BehaviorSubject<Long> getUserId(){
		return userId;
	}

	public void setUserId(Long userId){
		this.userId.onNext(userId);
	}

	public BehaviorSubject<String> getUserAvatar(){
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar){
		this.userAvatar.onNext(userAvatar);
	}

	public BehaviorSubject<String> getUserName(){
		return userName;
	}

	public void setUserName(String userName){
		this.userName.onNext(userName);
	}

	public BehaviorSubject<Boolean> getIsHr(){
		return isHr;
	}

	public void setIsHr(Boolean isHr){
		this.isHr.onNext(isHr);
	}

	public BehaviorSubject<Boolean> getHasCertified(){
		return hasCertified;
	}

	public void setHasCertified(Boolean hasCertified){
		this.hasCertified.onNext(hasCertified);
	}

	public BehaviorSubject<String> getOrganization(){
		return organization;
	}

	public void setOrganization(String organization){
		this.organization.onNext(organization);
	}

	public BehaviorSubject<String> getSignature(){
		return signature;
	}

	public void setSignature(String signature){
		this.signature.onNext(signature);
	}

	public BehaviorSubject<String> getFavoriteButton(){
		return favoriteButton;
	}

	public void setFavoriteButton(String favoriteButton){
		this.favoriteButton.onNext(favoriteButton);
	}

	public BehaviorSubject<Integer> getFavoriteType(){
		return favoriteType;
	}

	public void setFavoriteType(Integer favoriteType){
		this.favoriteType.onNext(favoriteType);
	}

	public BehaviorSubject<Long> getTopicId(){
		return topicId;
	}

	public void setTopicId(Long topicId){
		this.topicId.onNext(topicId);
	}

	public BehaviorSubject<Boolean> getHasTopic(){
		return hasTopic;
	}

	public void setHasTopic(Boolean hasTopic){
		this.hasTopic.onNext(hasTopic);
	}

	/**
	 * Copies seven FavoriteUser fields; for example, getAvatarFile feeds userAvatar. Because the
	 * instance is new, nothing has subscribed yet, and each subject just stores its value for its
	 * first subscriber.
	 */
	public static FavoriteUserSummaryViewModel fromModel(FavoriteUser o){
		FavoriteUserSummaryViewModel m = new FavoriteUserSummaryViewModel();
		m.setUserId(o.getUserId());
		m.setUserAvatar(o.getAvatarFile());
		m.setUserName(o.getUserName());
		m.setIsHr(o.isIsHr());
		m.setHasCertified(o.isHasCertified());
		m.setOrganization(o.getOrganization());
		m.setSignature(o.getSignature());
		return m;
	}

	/**
	 * Unlike fromModel, this emits on the existing subjects, so anything already subscribed sees
	 * the seven new values one at a time in the order written. The four subjects not listed keep
	 * whatever value they held before.
	 */
	public void applyFrom(FavoriteUser o){
		this.setUserId(o.getUserId());
		this.setUserAvatar(o.getAvatarFile());
		this.setUserName(o.getUserName());
		this.setIsHr(o.isIsHr());
		this.setHasCertified(o.isHasCertified());
		this.setOrganization(o.getOrganization());
		this.setSignature(o.getSignature());
	}
}
