/*
 * Keeps a search bar's left icon, left text and search text as strings in BehaviorSubjects, each
 * of which replays its latest value to new subscribers. The setters emit through onNext and the
 * getters return the subjects. NavigationSearchBarViewHolder subscribes to the left icon and the
 * left text.
 */
package com.obnotro.generatedUI.view.shared;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class NavigationSearchBarViewModel extends BaseViewModel {
    protected BehaviorSubject<String> leftIcon = BehaviorSubject.create();           
    protected BehaviorSubject<String> leftText = BehaviorSubject.create();           
    protected BehaviorSubject<String> searchText = BehaviorSubject.create();           
    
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
    
    public BehaviorSubject<String> getSearchText() {
         return searchText;
    }
    
    public void setSearchText(String data) {
        this.searchText.onNext(data);
    }
    
}
