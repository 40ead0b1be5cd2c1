/*
 * Holds a show-more summary row as five RxJava BehaviorSubjects: a title, three numeric ids and a
 * string for the show-more button. Each setter pushes its argument into the matching subject, and
 * each getter returns the subject itself so a view can subscribe to it.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class ShowMoreSummaryViewModel extends BaseViewModel {
    /**
     * Each subject starts with no value. BehaviorSubject replays the latest pushed value to a new
     * subscriber, so a setter called before the view subscribes is not lost.
     */
    protected BehaviorSubject<String> title = BehaviorSubject.create();
    protected BehaviorSubject<Long> cardId = BehaviorSubject.create();
    protected BehaviorSubject<Long> circleId = BehaviorSubject.create();
    protected BehaviorSubject<Long> topicGroupId = BehaviorSubject.create();
    protected BehaviorSubject<String> ivShowMoreBtn = BehaviorSubject.create();

    public BehaviorSubject<String> getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.onNext(title);
    }

    public BehaviorSubject<Long> getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId.onNext(cardId);
    }

    public BehaviorSubject<Long> getCircleId() {
        return circleId;
    }

    public void setCircleId(Long circleId) {
        this.circleId.onNext(circleId);
    }

    public BehaviorSubject<Long> getTopicGroupId() {
        return topicGroupId;
    }

    public void setTopicGroupId(Long topicGroupId) {
        this.topicGroupId.onNext(topicGroupId);
    }

    public BehaviorSubject<String> getIvShowMoreBtn() {
        return ivShowMoreBtn;
    }

    public void setIvShowMoreBtn(String ivShowMoreBtn) {
        this.ivShowMoreBtn.onNext(ivShowMoreBtn);
    }
}
