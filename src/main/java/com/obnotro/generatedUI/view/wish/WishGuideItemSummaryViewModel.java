/*
 * Models one wish-guide row: a check flag, display text, and the group id, label id and label
 * title it came from, each held in an RxJava BehaviorSubject. fromModel builds a new instance from
 * a WishGroup. applyFrom pushes a WishGroup's values into this instance's existing subjects, so
 * current subscribers see them.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.WishGroup;

import rx.subjects.BehaviorSubject;

public class WishGuideItemSummaryViewModel extends BaseViewModel {
    
    /**
     * Neither fromModel nor applyFrom sets this, so it stays empty until setIvCheck is called.
     */
    protected BehaviorSubject<Boolean> ivCheck = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getIvCheck(){
        return ivCheck;
    }
    public void setIvCheck(Boolean ivCheck){
        this.ivCheck.onNext(ivCheck);
    }
    
    protected BehaviorSubject<String> tvContent = BehaviorSubject.create();
    public BehaviorSubject<String> getTvContent(){
        return tvContent;
    }
    public void setTvContent(String tvContent){
        this.tvContent.onNext(tvContent);
    }
    
    protected BehaviorSubject<Long> wishGroupId = BehaviorSubject.create();
    public BehaviorSubject<Long> getWishGroupId(){
        return wishGroupId;
    }
    public void setWishGroupId(Long wishGroupId){
        this.wishGroupId.onNext(wishGroupId);
    }
    
    protected BehaviorSubject<Long> wishLabelId = BehaviorSubject.create();
    public BehaviorSubject<Long> getWishLabelId(){
        return wishLabelId;
    }
    public void setWishLabelId(Long wishLabelId){
        this.wishLabelId.onNext(wishLabelId);
    }
    
    protected BehaviorSubject<String> wishLabelTitle = BehaviorSubject.create();
    public BehaviorSubject<String> getWishLabelTitle(){
        return wishLabelTitle;
    }
    public void setWishLabelTitle(String wishLabelTitle){
        this.wishLabelTitle.onNext(wishLabelTitle);
    }
    
    /**
     * Copies content into tvContent, plus the group id, label id and label title. A null WishGroup
     * throws NullPointerException at the first getter.
     */
    public static WishGuideItemSummaryViewModel fromModel(WishGroup m){
        WishGuideItemSummaryViewModel result = new WishGuideItemSummaryViewModel();
        result.setTvContent(m.getContent());
        result.setWishGroupId(m.getWishGroupId());
        result.setWishLabelId(m.getWishLabelId());
        result.setWishLabelTitle(m.getWishLabelTitle());
        
        return result;
    }
    
    /**
     * Unlike fromModel, this keeps the same subjects, so anything subscribed to them is updated in
     * place, and ivCheck keeps its last value.
     */
    public void applyFrom(WishGroup m){
        setTvContent(m.getContent());
        setWishGroupId(m.getWishGroupId());
        setWishLabelId(m.getWishLabelId());
        setWishLabelTitle(m.getWishLabelTitle());
    }
    
}
