/*
 * Keeps the header's description in a BehaviorSubject, so a view bound later still receives the
 * latest text.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

/**
 * TopicTimelineSummary 界面部件的 ViewModel
 * The day header between squared topics, e.g. "今日青年精选" or a date.
 */
public class TopicTimelineSummaryViewModel extends BaseViewModel {
    //时间线描述
    protected BehaviorSubject<String> timelineDesc = BehaviorSubject.create();

    public BehaviorSubject<String> getTimelineDesc() {
        return timelineDesc;
    }

    /**
     * Each call replaces the text that current and future subscribers see.
     */
    public void setTimelineDesc(String timelineDesc) {
        this.timelineDesc.onNext(timelineDesc);
    }
}
