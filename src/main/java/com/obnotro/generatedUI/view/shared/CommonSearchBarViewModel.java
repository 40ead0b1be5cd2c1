/*
 * Keeps a search bar's cancel text and keywords in BehaviorSubjects that replay their latest value
 * to each new subscriber. The setters emit through onNext and the getters return the subjects.
 * CommonSearchPageViewModel creates one of these by default.
 */
package com.obnotro.generatedUI.view.shared;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class CommonSearchBarViewModel extends BaseViewModel {
    protected BehaviorSubject<String> cancelText = BehaviorSubject.create();           
    protected BehaviorSubject<String> keywords = BehaviorSubject.create();           
    
    public BehaviorSubject<String> getCancelText() {
         return cancelText;
    }
    
    public void setCancelText(String data) {
        this.cancelText.onNext(data);
    }
    
    public BehaviorSubject<String> getKeywords() {
         return keywords;
    }
    
    public void setKeywords(String data) {
        this.keywords.onNext(data);
    }
    
}
