/*
 * Keeps a title bar's title string and its hasDivideLine Boolean, each in a BehaviorSubject that
 * replays its latest value to new subscribers. The setters emit through onNext and the getters
 * return the subjects.
 */
package com.obnotro.generatedUI.view.shared;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class ListTitleBarViewModel extends BaseViewModel {
    protected BehaviorSubject<Boolean> hasDivideLine = BehaviorSubject.create();           
    protected BehaviorSubject<String> title = BehaviorSubject.create();           
    
    public BehaviorSubject<Boolean> getHasDivideLine() {
         return hasDivideLine;
    }
    
    public void setHasDivideLine(Boolean data) {
        this.hasDivideLine.onNext(data);
    }
    
    public BehaviorSubject<String> getTitle() {
         return title;
    }
    
    public void setTitle(String data) {
        this.title.onNext(data);
    }
    
}
