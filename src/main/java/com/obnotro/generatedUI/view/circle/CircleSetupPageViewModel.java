/*
 * Holds the setup page's values as BehaviorSubjects that start empty, together with a nested
 * navigation bar model. Setters emit through onNext so subscribers keep their subscription, while
 * the header setter replaces the object. Everything is created in the initializer before any
 * constructor body runs.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class CircleSetupPageViewModel extends BaseViewModel {
    protected BehaviorSubject<String> eventsBox;

    /**
     * Typed String here, so any count must already be formatted as text before setMemberCount is
     * called.
     */
    protected BehaviorSubject<String> memberCount;

    protected BehaviorSubject<String> avatar;

    protected BehaviorSubject<String> name;

    protected BehaviorSubject<String> phoneIcon;

    protected BehaviorSubject<String> phoneNum;

    protected BehaviorSubject<String> bottomButton;

    protected BehaviorSubject<String> desc;

    /**
     * The only Boolean subject here. Every other subject carries a String.
     */
    protected BehaviorSubject<Boolean> notifyOn;

    protected NavigationBarViewModel header;

    public BehaviorSubject<String> getEventsBox() {
        return eventsBox;
    }

    public void setEventsBox(String eventsBox) {
        this.eventsBox.onNext(eventsBox);
    }

    public BehaviorSubject<String> getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount.onNext(memberCount);
    }

    public BehaviorSubject<String> getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar.onNext(avatar);
    }

    public BehaviorSubject<String> getName() {
        return name;
    }

    public void setName(String name) {
        this.name.onNext(name);
    }

    public BehaviorSubject<String> getPhoneIcon() {
        return phoneIcon;
    }

    public void setPhoneIcon(String phoneIcon) {
        this.phoneIcon.onNext(phoneIcon);
    }

    public BehaviorSubject<String> getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum.onNext(phoneNum);
    }

    public BehaviorSubject<String> getBottomButton() {
        return bottomButton;
    }

    public void setBottomButton(String bottomButton) {
        this.bottomButton.onNext(bottomButton);
    }

    public BehaviorSubject<String> getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc.onNext(desc);
    }

    /**
     * Whether new-topic notifications of this circle are on; starts unset.
     */
    public BehaviorSubject<Boolean> getNotifyOn() {
        return notifyOn;
    }

    public void setNotifyOn(Boolean notifyOn) {
        this.notifyOn.onNext(notifyOn);
    }

    public NavigationBarViewModel getHeader() {
        return header;
    }

    /**
     * Replaces the nested model object. Holders bound to the old header are not told about the
     * swap by this setter.
     */
    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    {
        // Order here does not matter, but every field must be assigned before a setter runs, or
        // onNext throws NullPointerException.
        eventsBox = BehaviorSubject.create();
        memberCount = BehaviorSubject.create();
        avatar = BehaviorSubject.create();
        name = BehaviorSubject.create();
        phoneIcon = BehaviorSubject.create();
        phoneNum = BehaviorSubject.create();
        bottomButton = BehaviorSubject.create();
        desc = BehaviorSubject.create();
        notifyOn = BehaviorSubject.create();
        header = new NavigationBarViewModel();
    }

}
