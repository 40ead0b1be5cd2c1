/*
 * Holds a text string and a color integer as two BehaviorSubjects: each setter pushes a value to
 * current subscribers, and the latest value is replayed to anyone who subscribes later.
 */
package com.obnotro.generatedUI.view.shared;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class RoundBoundTextViewModel extends BaseViewModel {

    protected BehaviorSubject<String> text = BehaviorSubject.create();

    public BehaviorSubject<String> getText() {
        return text;
    }


    public  void  setText(String value) {
        text.onNext(value);
    }

    protected BehaviorSubject<Integer> color = BehaviorSubject.create();

    public BehaviorSubject<Integer> getColor() {
        return color;
    }


    public  void  setColor(Integer value) {
        color.onNext(value);
    }

}
