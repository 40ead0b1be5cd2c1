/*
 * Mirrors the left-side summary model for the right side: each user-summary field is a
 * BehaviorSubject that replays its latest value to a new subscriber and then emits every later
 * setter call. Getters hand out the subjects themselves, so binders subscribe rather than read a
 * value. fromModel creates a fresh model from a CommonUserInfo, and applyFrom updates an existing
 * one in place.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;

import java.util.List;

import rx.subjects.BehaviorSubject;

/**
 * Auto-generated class of ChatCommonRightSummaryView
 */
public class ChatCommonRightSummaryViewModel extends BaseViewModel {
	/**
	 * A BehaviorSubject created without a default emits nothing until the first onNext, so a view
	 * bound before any setter has run shows no value for that field.
	 */
	protected BehaviorSubject<Long> userId = BehaviorSubject.create();
	protected BehaviorSubject<Long> createAt = BehaviorSubject.create();
	protected BehaviorSubject<String> name = BehaviorSubject.create();
	protected BehaviorSubject<String> avatarFile = BehaviorSubject.create();
	protected BehaviorSubject<Boolean> identity = BehaviorSubject.create();
	protected BehaviorSubject<String> club = BehaviorSubject.create();
	protected BehaviorSubject<Integer> sex = BehaviorSubject.create();
	protected BehaviorSubject<List> badgeIcons = BehaviorSubject.create();
	protected BehaviorSubject<Boolean> isShowTimestamp = BehaviorSubject.create();

	public BehaviorSubject<Long> getUserId() { return userId; }
	public void setUserId(Long userId) {
		this.userId.onNext(userId);
	}
	public BehaviorSubject<Long> getCreateAt() { return createAt; }
	public void setCreateAt(Long createAt) {
		this.createAt.onNext(createAt);
	}
	public BehaviorSubject<String> getName() { return name; }
	public void setName(String name) {
		this.name.onNext(name);
	}
	public BehaviorSubject<String> getAvatarFile() { return avatarFile; }
	public void setAvatarFile(String avatarFile) {
		this.avatarFile.onNext(avatarFile);
	}
	public BehaviorSubject<Boolean> getIdentity() { return identity; }
	public void setIdentity(Boolean identity) {
		this.identity.onNext(identity);
	}
	public BehaviorSubject<String> getClub() { return club; }
	public void setClub(String club) {
		this.club.onNext(club);
	}
	public BehaviorSubject<Integer> getSex() { return sex; }
	public void setSex(Integer sex) {
		this.sex.onNext(sex);
	}
	public BehaviorSubject<List> getBadgeIcons() { return badgeIcons; }
	public void setBadgeIcons(List badgeIcons) {
		this.badgeIcons.onNext(badgeIcons);
	}
	public BehaviorSubject<Boolean> getIsShowTimestamp() { return isShowTimestamp; }
	public void setIsShowTimestamp(Boolean isShowTimestamp) {
		this.isShowTimestamp.onNext(isShowTimestamp);
	}
	/**
	 * Five of the nine fields come from the CommonUserInfo, with clubLabel going into club. The
	 * caller must set createAt, identity, sex and isShowTimestamp if the view needs them.
	 */
	public static ChatCommonRightSummaryViewModel fromModel(CommonUserInfo from) {
		ChatCommonRightSummaryViewModel model = new ChatCommonRightSummaryViewModel();
		model.setUserId(from.getUserId());
		model.setName(from.getUserName());
		model.setAvatarFile(from.getAvatarFile());
		model.setClub(from.getClubLabel());
		model.setBadgeIcons(from.getBadgeIcons());
		return model;
	}
	/**
	 * Pushes new values through the existing subjects, which keeps the subscriptions made by a
	 * bound view holder alive. The four fields it does not touch keep their previous values, even
	 * values left over from a different user.
	 */
	public void applyFrom(CommonUserInfo from) {
		setUserId(from.getUserId());
		setName(from.getUserName());
		setAvatarFile(from.getAvatarFile());
		setClub(from.getClubLabel());
		setBadgeIcons(from.getBadgeIcons());
	}
}
