/*
 * Keeps the honor's name in a BehaviorSubject that setName feeds, so a view bound after the name
 * is set still receives it when it subscribes.
 */
package com.obnotro.generatedUI.view.teacher;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

/**
 * One honor of a teacher's personal page; the honor's id is the model id.
 */
public class HonorItemViewModel extends BaseViewModel {

    protected BehaviorSubject<String> name = BehaviorSubject.create();

    public BehaviorSubject<String> getName() {
        return name;
    }

    public void setName(String name) {
        this.name.onNext(name);
    }
}
