/*
 * Holds one BehaviorSubject carrying the label icon as a string. setResLabel pushes a value with
 * onNext, and getResLabel returns the subject, which replays the latest value to each new
 * subscriber and emits nothing before the first push.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

/**
  * TopicLabelPartSummary 界面的 ViewModel
  */
public class TopicLabelPartSummaryViewModel extends BaseViewModel {
    //标签图标
    protected BehaviorSubject<String> resLabel;

    public TopicLabelPartSummaryViewModel() {
        super();
        resLabel = BehaviorSubject.create();
    }

    public BehaviorSubject<String> getResLabel() {
        return resLabel;
    }

    public void setResLabel(String resLabel) {
        this.resLabel.onNext(resLabel);
    }
}
