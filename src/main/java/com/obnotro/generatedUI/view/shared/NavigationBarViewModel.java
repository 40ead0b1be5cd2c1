/*
 * Holds a navigation bar's title, left icon, left text, right icon and right text as strings, each
 * in a BehaviorSubject that NavigationBarViewHolder subscribes to. A value set after binding
 * updates the bound view at once. A value set before binding is stored and replayed when the
 * holder subscribes.
 */
package com.obnotro.generatedUI.view.shared;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class NavigationBarViewModel extends BaseViewModel {
    /**
     * A null passed to a setter is emitted like any other value, and the holder treats null as a
     * signal to hide the view.
     */
    protected BehaviorSubject<String> title = BehaviorSubject.create();           
    protected BehaviorSubject<String> leftIcon = BehaviorSubject.create();           
    protected BehaviorSubject<String> leftText = BehaviorSubject.create();           
    protected BehaviorSubject<String> rightIcon = BehaviorSubject.create();           
    protected BehaviorSubject<String> rightText = BehaviorSubject.create();           
    
    public BehaviorSubject<String> getTitle() {
         return title;
    }
    
    public void setTitle(String data) {
        this.title.onNext(data);
    }
    
    public BehaviorSubject<String> getLeftIcon() {
         return leftIcon;
    }
    
    public void setLeftIcon(String data) {
        this.leftIcon.onNext(data);
    }
    
    public BehaviorSubject<String> getLeftText() {
         return leftText;
    }
    
    public void setLeftText(String data) {
        this.leftText.onNext(data);
    }
    
    public BehaviorSubject<String> getRightIcon() {
         return rightIcon;
    }
    
    public void setRightIcon(String data) {
        this.rightIcon.onNext(data);
    }
    
    public BehaviorSubject<String> getRightText() {
         return rightText;
    }
    
    public void setRightText(String data) {
        this.rightText.onNext(data);
    }
    
}
