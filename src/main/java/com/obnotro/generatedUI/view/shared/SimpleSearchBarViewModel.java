/*
 * Keeps the search icon string and the keywords string as BehaviorSubjects, so a view that
 * subscribes later still gets the last value set; before the first set, a new subscriber receives
 * nothing.
 */
package com.obnotro.generatedUI.view.shared;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class SimpleSearchBarViewModel extends BaseViewModel {

    protected BehaviorSubject<String> ivSearchIcon = BehaviorSubject.create();

    public BehaviorSubject<String> getIvSearchIcon() {
        return ivSearchIcon;
    }


    public  void  setIvSearchIcon(String value) {
        ivSearchIcon.onNext(value);
    }

    protected BehaviorSubject<String> keywords = BehaviorSubject.create();

    public BehaviorSubject<String> getKeywords() {
        return keywords;
    }


    public  void  setKeywords(String value) {
        keywords.onNext(value);
    }

}
