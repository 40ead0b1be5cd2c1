/*
 * Holds four navigation bar strings, each in its own RxJava BehaviorSubject, so a subscriber gets
 * the latest value as soon as it subscribes and every value after that. Each setter pushes its
 * argument with onNext. Each getter returns the subject itself, so callers can also subscribe to
 * it or emit through it without the setter.
 */
package com.obnotro.generatedUI.view.shared;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class AnmiNavigationBarViewModel extends BaseViewModel {
    /**
     * Subjects start with no value, so a subscriber that arrives before any set receives nothing
     * until the first value.
     */
    protected BehaviorSubject<String> leftIcon = BehaviorSubject.create();           
    protected BehaviorSubject<String> title = BehaviorSubject.create();           
    protected BehaviorSubject<String> rightText = BehaviorSubject.create();           
    protected BehaviorSubject<String> rightIcon = BehaviorSubject.create();           
    
    public BehaviorSubject<String> getLeftIcon() {
         return leftIcon;
    }
    
    public void setLeftIcon(String data) {
        this.leftIcon.onNext(data);
    }
    
    public BehaviorSubject<String> getTitle() {
         return title;
    }
    
    public void setTitle(String data) {
        this.title.onNext(data);
    }
    
    public BehaviorSubject<String> getRightText() {
         return rightText;
    }
    
    public void setRightText(String data) {
        this.rightText.onNext(data);
    }
    
    public BehaviorSubject<String> getRightIcon() {
         return rightIcon;
    }
    
    public void setRightIcon(String data) {
        this.rightIcon.onNext(data);
    }
    
}
