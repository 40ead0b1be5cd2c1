/*
 * Holds a single card id as a BehaviorSubject, so a subscriber receives the latest id passed to
 * setCardId, or nothing before the first call.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class TopicCardSummaryViewModel extends BaseViewModel {
    protected BehaviorSubject<Long> cardId = BehaviorSubject.create();

    public BehaviorSubject<Long> getCardId() {
        return cardId;
    }

    public void setCardId(Long _value) {
        cardId.onNext(_value);
    }

}
