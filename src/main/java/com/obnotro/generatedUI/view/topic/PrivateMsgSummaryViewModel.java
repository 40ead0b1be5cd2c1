/*
 * Holds the state of one private message summary as ten BehaviorSubjects: a chat id, a related
 * user string, a Long time value, portrait, name, organization and message strings, an unread
 * count and a default flag. Each setter emits through onNext to the same subject its getter
 * returns, so subscribers see the latest value and every later one.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class PrivateMsgSummaryViewModel extends BaseViewModel {

/**
 * No subject has an initial value, so a subscriber gets nothing for a field until its setter runs.
 */
protected BehaviorSubject<Long> chatId = BehaviorSubject.create();
protected BehaviorSubject<String> relatedUserAccid = BehaviorSubject.create();
/**
 * The time is kept as a raw Long, and this class does no formatting of it.
 */
protected BehaviorSubject<Long> tvTime = BehaviorSubject.create();
protected BehaviorSubject<String> ivPortrait = BehaviorSubject.create();
/**
 * The unread count is emitted as given, with no check for zero or negative values.
 */
protected BehaviorSubject<Integer> tvUnreadCount = BehaviorSubject.create();
protected BehaviorSubject<String> tvName = BehaviorSubject.create();
protected BehaviorSubject<String> tvOrganizationDivider = BehaviorSubject.create();
protected BehaviorSubject<String> tvOrganization = BehaviorSubject.create();
protected BehaviorSubject<String> tvMessage = BehaviorSubject.create();
protected BehaviorSubject<Boolean> isDefault = BehaviorSubject.create();


public BehaviorSubject<Long> getChatId() {
    return this.chatId;
}
public void setChatId(Long chatId) {
    this.chatId.onNext(chatId);
}

public BehaviorSubject<String> getRelatedUserAccid() {
    return this.relatedUserAccid;
}
public void setRelatedUserAccid(String relatedUserAccid) {
    this.relatedUserAccid.onNext(relatedUserAccid);
}

public BehaviorSubject<Long> getTvTime() {
    return this.tvTime;
}
public void setTvTime(Long tvTime) {
    this.tvTime.onNext(tvTime);
}

public BehaviorSubject<String> getIvPortrait() {
    return this.ivPortrait;
}
public void setIvPortrait(String ivPortrait) {
    this.ivPortrait.onNext(ivPortrait);
}

public BehaviorSubject<Integer> getTvUnreadCount() {
    return this.tvUnreadCount;
}
public void setTvUnreadCount(Integer tvUnreadCount) {
    this.tvUnreadCount.onNext(tvUnreadCount);
}

public BehaviorSubject<String> getTvName() {
    return this.tvName;
}
public void setTvName(String tvName) {
    this.tvName.onNext(tvName);
}

public BehaviorSubject<String> getTvOrganizationDivider() {
    return this.tvOrganizationDivider;
}
public void setTvOrganizationDivider(String tvOrganizationDivider) {
    this.tvOrganizationDivider.onNext(tvOrganizationDivider);
}

public BehaviorSubject<String> getTvOrganization() {
    return this.tvOrganization;
}
public void setTvOrganization(String tvOrganization) {
    this.tvOrganization.onNext(tvOrganization);
}

public BehaviorSubject<String> getTvMessage() {
    return this.tvMessage;
}
public void setTvMessage(String tvMessage) {
    this.tvMessage.onNext(tvMessage);
}

public BehaviorSubject<Boolean> getIsDefault() {
    return this.isDefault;
}
public void setIsDefault(Boolean isDefault) {
    // A repeated value is emitted again, since BehaviorSubject does not filter duplicates.
    this.isDefault.onNext(isDefault);
}
}
