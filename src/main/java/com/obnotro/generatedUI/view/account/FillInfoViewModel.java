/*
 * Backing state for the profile form. Portrait, name, post, company and colleague are each a
 * BehaviorSubject of String, so setX pushes a value and each subscriber receives the latest one
 * when it subscribes, while nothing is delivered before the first set. The header is an ordinary
 * NavigationBarViewModel field created with the model.
 */
package com.obnotro.generatedUI.view.account;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class FillInfoViewModel extends BaseViewModel {
    /**
     * Every subject starts empty, so an early subscriber sees its first value only when a setter
     * runs.
     */
    protected BehaviorSubject<String> portrait = BehaviorSubject.create();
    protected BehaviorSubject<String> name = BehaviorSubject.create();
    protected BehaviorSubject<String> post = BehaviorSubject.create();
    protected BehaviorSubject<String> company = BehaviorSubject.create();
    protected BehaviorSubject<String> colleague = BehaviorSubject.create();
    protected NavigationBarViewModel header = new NavigationBarViewModel();


    public BehaviorSubject<String> getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String value) {
        this.portrait.onNext(value);
    }

    public BehaviorSubject<String> getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name.onNext(value);
    }

    public BehaviorSubject<String> getPost() {
        return this.post;
    }

    public void setPost(String value) {
        this.post.onNext(value);
    }

    public BehaviorSubject<String> getCompany() {
        return this.company;
    }

    public void setCompany(String value) {
        this.company.onNext(value);
    }

    public BehaviorSubject<String> getColleague() {
        return this.colleague;
    }

    public void setColleague(String value) {
        this.colleague.onNext(value);
    }

    public NavigationBarViewModel getHeader() {
        return this.header;
    }

    /**
     * Replaces the reference only; a holder bound to the old header keeps it until bindViewModel
     * runs again.
     */
    public void setHeader(NavigationBarViewModel value) {
        this.header = value;
    }
}
