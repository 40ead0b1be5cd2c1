/*
 * Stores an empty page's title and subtitle as strings and its two images as Integer values, each
 * in a BehaviorSubject that replays its latest value to a new subscriber. The setters emit through
 * onNext and the getters expose the subjects.
 */
package com.obnotro.generatedUI.view.shared;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class ListEmptyPageViewModel extends BaseViewModel {
    /**
     * The two image subjects carry Integer values while the title and subtitle carry strings; a
     * subject that has no value yet emits nothing to its subscribers.
     */
    protected BehaviorSubject<Integer> emptyImage = BehaviorSubject.create();           
    protected BehaviorSubject<String> emptyTitle = BehaviorSubject.create();           
    protected BehaviorSubject<String> emptySubtitle = BehaviorSubject.create();           
    protected BehaviorSubject<Integer> emptyBtnImage = BehaviorSubject.create();           
    
    public BehaviorSubject<Integer> getEmptyImage() {
         return emptyImage;
    }
    
    public void setEmptyImage(Integer data) {
        this.emptyImage.onNext(data);
    }
    
    public BehaviorSubject<String> getEmptyTitle() {
         return emptyTitle;
    }
    
    public void setEmptyTitle(String data) {
        this.emptyTitle.onNext(data);
    }
    
    public BehaviorSubject<String> getEmptySubtitle() {
         return emptySubtitle;
    }
    
    public void setEmptySubtitle(String data) {
        this.emptySubtitle.onNext(data);
    }
    
    public BehaviorSubject<Integer> getEmptyBtnImage() {
         return emptyBtnImage;
    }
    
    public void setEmptyBtnImage(Integer data) {
        this.emptyBtnImage.onNext(data);
    }
    
}
