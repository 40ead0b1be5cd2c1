/*
 * Carries one user row's data as RxJava BehaviorSubjects: one for each row view, plus a user id
 * and an isHr flag that have no matching view in JoinLectureUsersSummaryViewHolder. Setters
 * publish with onNext on the existing subject, and getters return that subject, so subscribers
 * keep receiving later updates without subscribing again. Each subject starts with no value, so a
 * subscriber sees nothing until the first set call and afterwards gets the most recent value. For
 * example, setTvAge(30) followed by setTvAge(31) gives a new subscriber only 31.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class JoinLectureUsersSummaryViewModel extends BaseViewModel {

    /**
     * The user id is not shown in the row. It sits next to the display fields, so after
     * setUserId(5L) a later subscriber still receives 5.
     */
    protected BehaviorSubject<Long> userId = BehaviorSubject.create();

    protected BehaviorSubject<String> ivAvatar = BehaviorSubject.create();
    /**
     * These carry Boolean and Integer values, not image sources, even though their views are
     * ImageViews, so any binder has to turn the values into images.
     */
    protected BehaviorSubject<Boolean> ivHasCertified = BehaviorSubject.create();
    protected BehaviorSubject<String> tvUserName = BehaviorSubject.create();
    protected BehaviorSubject<Integer> ivSex = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> ivIdentity = BehaviorSubject.create();
    /**
     * Age is an Integer while its view is a TextView, so it has to be converted to text before
     * display.
     */
    protected BehaviorSubject<Integer> tvAge = BehaviorSubject.create();
    protected BehaviorSubject<String> tvInfo = BehaviorSubject.create();
    protected BehaviorSubject<String> tvOrganization = BehaviorSubject.create();
    protected BehaviorSubject<String> tvPosition = BehaviorSubject.create();
    protected BehaviorSubject<String> tvPhone = BehaviorSubject.create();

    /**
     * The row holder has no view for isHr.
     */
    protected BehaviorSubject<Boolean> isHr = BehaviorSubject.create();

    public BehaviorSubject<Long> getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        // onNext reuses the same subject, so observers of getUserId() see every new id in order.
        this.userId.onNext(userId);
    }

    public BehaviorSubject<String> getIvAvatar() {
        return ivAvatar;
    }

    public void setIvAvatar(String ivAvatar) {
        this.ivAvatar.onNext(ivAvatar);
    }

    public BehaviorSubject<Boolean> getIvHasCertified() {
        return ivHasCertified;
    }

    public void setIvHasCertified(Boolean ivHasCertified) {
        this.ivHasCertified.onNext(ivHasCertified);
    }

    public BehaviorSubject<String> getTvUserName() {
        return tvUserName;
    }

    public void setTvUserName(String tvUserName) {
        this.tvUserName.onNext(tvUserName);
    }

    public BehaviorSubject<Integer> getIvSex() {
        return ivSex;
    }

    public void setIvSex(Integer ivSex) {
        this.ivSex.onNext(ivSex);
    }

    public BehaviorSubject<Boolean> getIvIdentity() {
        return ivIdentity;
    }

    public void setIvIdentity(Boolean ivIdentity) {
        this.ivIdentity.onNext(ivIdentity);
    }

    public BehaviorSubject<Integer> getTvAge() {
        return tvAge;
    }

    public void setTvAge(Integer tvAge) {
        this.tvAge.onNext(tvAge);
    }

    public BehaviorSubject<String> getTvInfo() {
        return tvInfo;
    }

    public void setTvInfo(String tvInfo) {
        this.tvInfo.onNext(tvInfo);
    }

    public BehaviorSubject<String> getTvOrganization() {
        return tvOrganization;
    }

    public void setTvOrganization(String tvOrganization) {
        this.tvOrganization.onNext(tvOrganization);
    }

    public BehaviorSubject<String> getTvPosition() {
        return tvPosition;
    }

    public void setTvPosition(String tvPosition) {
        this.tvPosition.onNext(tvPosition);
    }

    public BehaviorSubject<String> getTvPhone() {
        return tvPhone;
    }

    public void setTvPhone(String tvPhone) {
        this.tvPhone.onNext(tvPhone);
    }

    public BehaviorSubject<Boolean> getIsHr() {
        return isHr;
    }

    public void setIsHr(Boolean isHr) {
        this.isHr.onNext(isHr);
    }
}
