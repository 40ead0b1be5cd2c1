/*
 * Models one wish-label row as RxJava BehaviorSubjects: label id, collection title, wish count,
 * ownership and unread flags, plus me-label text and arrow image value. fromModel and applyFrom
 * copy the same five WishLabel fields. The first creates a fresh instance, and the second pushes
 * into this one's subjects so existing subscribers update. Subscribers get the latest value, if
 * any, on subscribing.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.WishLabel;

import rx.subjects.BehaviorSubject;

public class WishItemSummaryViewModel extends BaseViewModel {
    
    protected BehaviorSubject<Long> labelId = BehaviorSubject.create();
    public BehaviorSubject<Long> getLabelId(){
        return labelId;
    }
    public void setLabelId(Long labelId){
        this.labelId.onNext(labelId);
    }
    
    protected BehaviorSubject<String> tvWishCollection = BehaviorSubject.create();
    public BehaviorSubject<String> getTvWishCollection(){
        return tvWishCollection;
    }
    public void setTvWishCollection(String tvWishCollection){
        this.tvWishCollection.onNext(tvWishCollection);
    }
    
    /**
     * The subject carries the count as an Integer, not text.
     */
    protected BehaviorSubject<Integer> tvWishCount = BehaviorSubject.create();
    public BehaviorSubject<Integer> getTvWishCount(){
        return tvWishCount;
    }
    public void setTvWishCount(Integer tvWishCount){
        this.tvWishCount.onNext(tvWishCount);
    }
    
    protected BehaviorSubject<Boolean> isMine = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getIsMine(){
        return isMine;
    }
    public void setIsMine(Boolean isMine){
        this.isMine.onNext(isMine);
    }
    
    protected BehaviorSubject<Boolean> hasUnreadMsg = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getHasUnreadMsg(){
        return hasUnreadMsg;
    }
    public void setHasUnreadMsg(Boolean hasUnreadMsg){
        this.hasUnreadMsg.onNext(hasUnreadMsg);
    }
    
    /**
     * tvMe and ivArrow are not filled from WishLabel, so they stay empty until setTvMe or
     * setIvArrow is called.
     */
    protected BehaviorSubject<String> tvMe = BehaviorSubject.create();
    public BehaviorSubject<String> getTvMe(){
        return tvMe;
    }
    public void setTvMe(String tvMe){
        this.tvMe.onNext(tvMe);
    }
    
    protected BehaviorSubject<String> ivArrow = BehaviorSubject.create();
    public BehaviorSubject<String> getIvArrow(){
        return ivArrow;
    }
    public void setIvArrow(String ivArrow){
        this.ivArrow.onNext(ivArrow);
    }
    
    /**
     * Maps title to tvWishCollection and wishCount to tvWishCount, and reads the flags through
     * isIsMine and isHasUnreadMsg. A null label throws NullPointerException.
     */
    public static WishItemSummaryViewModel fromModel(WishLabel m){
        WishItemSummaryViewModel result = new WishItemSummaryViewModel();
        result.setLabelId(m.getLabelId());
        result.setTvWishCollection(m.getTitle());
        result.setTvWishCount(m.getWishCount());
        result.setIsMine(m.isIsMine());
        result.setHasUnreadMsg(m.isHasUnreadMsg());
        
        return result;
    }
    
    /**
     * Emits on every subject even when a value is unchanged, so subscribers may redraw with the
     * same data.
     */
    public void applyFrom(WishLabel m){
        setLabelId(m.getLabelId());
        setTvWishCollection(m.getTitle());
        setTvWishCount(m.getWishCount());
        setIsMine(m.isIsMine());
        setHasUnreadMsg(m.isHasUnreadMsg());
    }
    
}
