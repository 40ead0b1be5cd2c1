/*
 * Holds the top menu's state in three BehaviorSubjects: whether to show the gap, the circle unread
 * count and the club message count. Setters push values, and getters return the subjects for
 * subscribing.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class TopMenuSummaryViewModel extends BaseViewModel {
    /**
     * All three start empty, so a subscriber receives nothing until the matching setter has run at
     * least once.
     */
    protected BehaviorSubject<Boolean> isShowGap = BehaviorSubject.create();
    protected BehaviorSubject<Integer> circleUnreadCount = BehaviorSubject.create();
    protected BehaviorSubject<Integer> clubMessageCount = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getIsShowGap() {
        return isShowGap;
    }

    public void setIsShowGap(Boolean isShowGap) {
        this.isShowGap.onNext(isShowGap);
    }

    public BehaviorSubject<Integer> getCircleUnreadCount() {
        return circleUnreadCount;
    }

    public void setCircleUnreadCount(Integer circleUnreadCount) {
        this.circleUnreadCount.onNext(circleUnreadCount);
    }

    public BehaviorSubject<Integer> getClubMessageCount() {
        return clubMessageCount;
    }

    public void setClubMessageCount(Integer clubMessageCount) {
        this.clubMessageCount.onNext(clubMessageCount);
    }
}
