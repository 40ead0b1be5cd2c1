/*
 * Keeps a tagline's text in one BehaviorSubject. The setter pushes a new value, and the getter
 * returns the subject, which replays the latest text to new subscribers.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class TaglineViewModel extends BaseViewModel {
    protected BehaviorSubject<String> content = BehaviorSubject.create();

    public BehaviorSubject<String> getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content.onNext(content);
    }
}
