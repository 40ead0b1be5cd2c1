/*
 * Keeps the industry name in a BehaviorSubject. Each setName call reaches current subscribers at
 * once, and a later subscriber receives only the last name pushed.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

/**
 * One industry entry of the job fair browser. The name starts unset and replays only its latest value.
 */
public class IndustrySummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<String> name = BehaviorSubject.create();

    public BehaviorSubject<String> getName() {
        return name;
    }

    public void setName(String name) {
        this.name.onNext(name);
    }
}
