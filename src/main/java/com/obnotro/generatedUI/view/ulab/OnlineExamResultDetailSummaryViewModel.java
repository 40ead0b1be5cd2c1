/*
 * A view model for a result-detail row that exposes status, rate, switch-button text, a show-more
 * flag and a user list as BehaviorSubjects. Setters emit into the subjects, and subscribers
 * receive the latest value on subscribing. Nothing here fills the subjects from a data model, so
 * callers must set each one.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class OnlineExamResultDetailSummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<Integer> examStatus = BehaviorSubject.create();
    public BehaviorSubject<Integer> getExamStatus() {
        return examStatus;
    }
    public void setExamStatus(Integer examStatus) {
        this.examStatus.onNext(examStatus);
    }

    protected BehaviorSubject<Integer> rate = BehaviorSubject.create();
    public BehaviorSubject<Integer> getRate() {
        return rate;
    }
    public void setRate(Integer rate) {
        this.rate.onNext(rate);
    }

    protected BehaviorSubject<String> ivSwitchBtn = BehaviorSubject.create();
    public BehaviorSubject<String> getIvSwitchBtn() {
        return ivSwitchBtn;
    }
    public void setIvSwitchBtn(String ivSwitchBtn) {
        this.ivSwitchBtn.onNext(ivSwitchBtn);
    }

    protected BehaviorSubject<Boolean> isShowMore = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getIsShowMore() {
        return isShowMore;
    }
    public void setIsShowMore(Boolean isShowMore) {
        this.isShowMore.onNext(isShowMore);
    }

    /**
     * A raw List is used, so the subject accepts lists of any element type and the element type is
     * not checked at compile time.
     */
    protected BehaviorSubject<List> users = BehaviorSubject.create();
    public BehaviorSubject<List> getUsers() {
        return users;
    }
    public void setUsers(List users) {
        this.users.onNext(users);
    }
}
