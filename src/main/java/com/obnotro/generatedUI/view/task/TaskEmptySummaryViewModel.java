/*
 * Carries one Long, randomTopicGroupId, in a BehaviorSubject, so a subscriber joining after
 * setRandomTopicGroupId still receives the last id.
 */
package com.obnotro.generatedUI.view.task;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class TaskEmptySummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<Long> randomTopicGroupId = BehaviorSubject.create();

    public BehaviorSubject<Long> getRandomTopicGroupId() {
        return randomTopicGroupId;
    }


    public  void  setRandomTopicGroupId(Long value) {
        randomTopicGroupId.onNext(value);
    }

}
