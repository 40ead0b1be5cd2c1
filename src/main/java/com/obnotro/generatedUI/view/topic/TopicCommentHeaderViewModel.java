/*
 * Keeps the comment section's header text in a BehaviorSubject, so subscribers that join later
 * still receive the most recent header set.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class TopicCommentHeaderViewModel extends BaseViewModel {
    protected BehaviorSubject<String> header = BehaviorSubject.create();

    public BehaviorSubject<String> getHeader() {
        return header;
    }

    public void setHeader(String _value) {
        header.onNext(_value);
    }

}
