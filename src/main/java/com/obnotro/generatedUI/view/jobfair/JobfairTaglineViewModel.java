/*
 * Holds a tagline row's index and content text in two BehaviorSubjects that start empty. Each
 * setter emits through onNext and each getter returns the subject, so subscribers get the latest
 * value first and then every later one.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class JobfairTaglineViewModel extends BaseViewModel {

    protected BehaviorSubject<String> index =  BehaviorSubject.create();
    protected BehaviorSubject<String> content =  BehaviorSubject.create();

    public BehaviorSubject<String> getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index.onNext(index);
    }

    public BehaviorSubject<String> getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content.onNext(content);
    }

}
