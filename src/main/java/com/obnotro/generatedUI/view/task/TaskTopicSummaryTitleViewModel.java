/*
 * Holds a topic summary header title in a BehaviorSubject; the setter pushes a new value, and
 * subscribers receive the latest one on subscribing and every later change.
 */
package com.obnotro.generatedUI.view.task;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class TaskTopicSummaryTitleViewModel extends BaseViewModel {
    protected BehaviorSubject<String> tvTaskSummaryTitle = BehaviorSubject.create();

    public BehaviorSubject<String> getTvTaskSummaryTitle() {
        return tvTaskSummaryTitle;
    }

    public void setTvTaskSummaryTitle(String tvTaskSummaryTitle) {
        this.tvTaskSummaryTitle.onNext(tvTaskSummaryTitle);
    }

}
