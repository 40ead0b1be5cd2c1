/*
 * Holds a wish user cell's state as RxJava BehaviorSubjects. Each setter emits on its subject, and
 * each getter returns the subject so a holder can subscribe and receive the latest value and then
 * every later one.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

/**
 * wish user cell view model
 */
public class WishUserSummaryViewModel extends BaseViewModel {

    /**
     * The subjects start empty, so subscribers see nothing for a field until its setter has been
     * called. There is no factory here, so the caller must set every field.
     */
    protected BehaviorSubject<Long> topicId = BehaviorSubject.create();
    protected BehaviorSubject<String> avatar = BehaviorSubject.create();
    protected BehaviorSubject<String> ivLabel = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isCreator = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> hasCompleteWish = BehaviorSubject.create();

    public BehaviorSubject<Long> getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId.onNext(topicId);
    }

    public BehaviorSubject<String> getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar.onNext(avatar);
    }

    public BehaviorSubject<String> getIvLabel() {
        return ivLabel;
    }

    public void setIvLabel(String ivLabel) {
        this.ivLabel.onNext(ivLabel);
    }

    public BehaviorSubject<Boolean> getIsCreator() {
        return isCreator;
    }

    public void setIsCreator(Boolean isCreator) {
        this.isCreator.onNext(isCreator);
    }

    public BehaviorSubject<Boolean> getHasCompleteWish() {
        return hasCompleteWish;
    }

    public void setHasCompleteWish(Boolean hasCompleteWish) {
        this.hasCompleteWish.onNext(hasCompleteWish);
    }
}
