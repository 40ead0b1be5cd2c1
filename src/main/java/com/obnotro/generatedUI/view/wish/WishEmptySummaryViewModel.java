/*
 * Holds the card name, empty-state image and empty-state title as RxJava BehaviorSubjects, so a
 * subscriber gets the latest value on subscribing and each later one. Setters push values with
 * onNext, and getters return the subject itself for subscribing.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class WishEmptySummaryViewModel extends BaseViewModel {
    
    /**
     * Created with no initial value, so subscribers receive nothing until the first setTvCardName.
     */
    protected BehaviorSubject<String> tvCardName = BehaviorSubject.create();
    public BehaviorSubject<String> getTvCardName(){
        return tvCardName;
    }
    public void setTvCardName(String tvCardName){
        this.tvCardName.onNext(tvCardName);
    }
    
    protected BehaviorSubject<String> ivEmptyImg = BehaviorSubject.create();
    public BehaviorSubject<String> getIvEmptyImg(){
        return ivEmptyImg;
    }
    public void setIvEmptyImg(String ivEmptyImg){
        this.ivEmptyImg.onNext(ivEmptyImg);
    }
    
    protected BehaviorSubject<String> tvEmptyTitle = BehaviorSubject.create();
    public BehaviorSubject<String> getTvEmptyTitle(){
        return tvEmptyTitle;
    }
    public void setTvEmptyTitle(String tvEmptyTitle){
        this.tvEmptyTitle.onNext(tvEmptyTitle);
    }
    
}
