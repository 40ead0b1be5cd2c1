/*
 * Holds the square's new-message count in one BehaviorSubject. setNewMessageCount pushes a value,
 * which the subject replays to any later subscriber, and the getter returns the subject.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class SquareViewModel extends BaseViewModel {
    protected BehaviorSubject<Integer> newMessageCount = BehaviorSubject.create();

    public BehaviorSubject<Integer> getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewMessageCount(Integer newMessageCount) {
        this.newMessageCount.onNext(newMessageCount);
    }
}
