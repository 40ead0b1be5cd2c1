/*
 * Keeps a system message's portrait and text as BehaviorSubjects: each setter pushes its value
 * with onNext, and each getter returns the subject, so observers get the latest value when they
 * subscribe and every change after that.
 */
package com.obnotro.generatedUI.view.qaa;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class SystemMessageViewModel extends BaseViewModel {
    protected BehaviorSubject<String> oppositePortrait;
    protected BehaviorSubject<String> message;

    /**
     * No initial value is given, so subscribers see nothing until a setter runs.
     */
    public SystemMessageViewModel() {
        oppositePortrait = BehaviorSubject.create();
        message = BehaviorSubject.create();
    }

    public BehaviorSubject<String> getOppositePortrait() {
        return oppositePortrait;
    }

    public void setOppositePortrait(String oppositePortrait) {
        this.oppositePortrait.onNext(oppositePortrait);
    }

    public BehaviorSubject<String> getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message.onNext(message);
    }
}
