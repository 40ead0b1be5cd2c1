/*
 * Holds five age labels and a button image value as RxJava BehaviorSubjects, plus the
 * ListViewModel bound to the guide's wish list. Text values are pushed into subjects, so
 * subscribers see each change and get the latest one on subscribing. The list is kept as a plain
 * reference that setWishList replaces.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

import rx.subjects.BehaviorSubject;

public class WishGuideFourViewModel extends BaseViewModel {
    
    /**
     * Each subject starts empty. Setting the same string twice emits it twice, since
     * BehaviorSubject does not filter repeats.
     */
    protected BehaviorSubject<String> tvAgeOne = BehaviorSubject.create();
    public BehaviorSubject<String> getTvAgeOne(){
        return tvAgeOne;
    }
    public void setTvAgeOne(String tvAgeOne){
        this.tvAgeOne.onNext(tvAgeOne);
    }
    
    protected BehaviorSubject<String> tvAgeTwo = BehaviorSubject.create();
    public BehaviorSubject<String> getTvAgeTwo(){
        return tvAgeTwo;
    }
    public void setTvAgeTwo(String tvAgeTwo){
        this.tvAgeTwo.onNext(tvAgeTwo);
    }
    
    protected BehaviorSubject<String> tvAgeThree = BehaviorSubject.create();
    public BehaviorSubject<String> getTvAgeThree(){
        return tvAgeThree;
    }
    public void setTvAgeThree(String tvAgeThree){
        this.tvAgeThree.onNext(tvAgeThree);
    }
    
    protected BehaviorSubject<String> tvAgeFour = BehaviorSubject.create();
    public BehaviorSubject<String> getTvAgeFour(){
        return tvAgeFour;
    }
    public void setTvAgeFour(String tvAgeFour){
        this.tvAgeFour.onNext(tvAgeFour);
    }
    
    protected BehaviorSubject<String> tvAgeFive = BehaviorSubject.create();
    public BehaviorSubject<String> getTvAgeFive(){
        return tvAgeFive;
    }
    public void setTvAgeFive(String tvAgeFive){
        this.tvAgeFive.onNext(tvAgeFive);
    }
    
    protected BehaviorSubject<String> ivBtn = BehaviorSubject.create();
    public BehaviorSubject<String> getIvBtn(){
        return ivBtn;
    }
    public void setIvBtn(String ivBtn){
        this.ivBtn.onNext(ivBtn);
    }
    
    protected ListViewModel wishList = new ListViewModel();
    public ListViewModel getWishList(){
        return wishList;
    }
    /**
     * Replacing the reference notifies nothing, so a holder bound to the old list needs
     * bindViewModel again to pick up this one.
     */
    public void setWishList(ListViewModel wishList){
        this.wishList = wishList;
    }
    
}
