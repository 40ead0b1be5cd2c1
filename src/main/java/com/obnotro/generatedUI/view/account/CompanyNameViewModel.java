/*
 * Holds one company name in a BehaviorSubject. setName pushes a value, and a view that subscribes
 * later still receives the latest name, or nothing if none was ever set.
 */
package com.obnotro.generatedUI.view.account;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

/**
 * One company name in the company picker's search results.
 */
public class CompanyNameViewModel extends BaseViewModel {

    protected BehaviorSubject<String> name = BehaviorSubject.create();

    public BehaviorSubject<String> getName() {
        return name;
    }

    public void setName(String name) {
        this.name.onNext(name);
    }
}
