/*
 * Holds the display state of one wish summary cell as RxJava BehaviorSubjects, one per shown
 * value, so a bound holder can subscribe and get the latest value at once and every later one.
 * Data enters either by building a fresh instance with fromModel or by pushing a WishDetail into
 * an existing instance with applyFrom. Both go through the setters, which emit on the matching
 * subject.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.WishDetail;

import rx.subjects.BehaviorSubject;

/**
 * view model that <code>WishSummaryViewHolder</code> needs
 *
 * @see com.obnotro.generatedUI.view.wish.WishSummaryViewHolder
 */
public class WishSummaryViewModel extends BaseViewModel {
    /**
     * Each subject starts empty: a subscriber gets nothing until the first setter call, then
     * always the most recent value.
     */
    protected BehaviorSubject<Long> topicId = BehaviorSubject.create();
    protected BehaviorSubject<Long> wishLabelId = BehaviorSubject.create();
    protected BehaviorSubject<String> wishLabelTitle = BehaviorSubject.create();
    /**
     * The wish status, avatar, name and favorite-icon subjects are not filled by fromModel or
     * applyFrom, so they stay empty unless their setters are called from elsewhere.
     */
    protected BehaviorSubject<Integer> tvWishStatus = BehaviorSubject.create();
    protected BehaviorSubject<String> tvContent = BehaviorSubject.create();
    protected BehaviorSubject<String> ivAvatar = BehaviorSubject.create();
    protected BehaviorSubject<String> tvName = BehaviorSubject.create();
    protected BehaviorSubject<String> ivFavorite = BehaviorSubject.create();
    protected BehaviorSubject<Integer> tvFavoriteCount = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isPraised = BehaviorSubject.create();
    protected BehaviorSubject<Integer> tvSupport = BehaviorSubject.create();
    /**
     * Each getter hands out the subject itself, not a snapshot, so callers subscribe to it rather
     * than read a single value.
     */
    public BehaviorSubject<Long> getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId.onNext(topicId);
    }

    public BehaviorSubject<Long> getWishLabelId() {
        return wishLabelId;
    }

    public void setWishLabelId(Long wishLabelId) {
        this.wishLabelId.onNext(wishLabelId);
    }

    public BehaviorSubject<String> getWishLabelTitle() {
        return wishLabelTitle;
    }

    public void setWishLabelTitle(String wishLabelTitle) {
        this.wishLabelTitle.onNext(wishLabelTitle);
    }

    public BehaviorSubject<Integer> getTvWishStatus() {
        return tvWishStatus;
    }

    public void setTvWishStatus(Integer tvWishStatus) {
        this.tvWishStatus.onNext(tvWishStatus);
    }

    public BehaviorSubject<String> getTvContent() {
        return tvContent;
    }

    public void setTvContent(String tvContent) {
        this.tvContent.onNext(tvContent);
    }

    public BehaviorSubject<String> getIvAvatar() {
        return ivAvatar;
    }

    public void setIvAvatar(String ivAvatar) {
        this.ivAvatar.onNext(ivAvatar);
    }

    public BehaviorSubject<String> getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName.onNext(tvName);
    }

    public BehaviorSubject<String> getIvFavorite() {
        return ivFavorite;
    }

    public void setIvFavorite(String ivFavorite) {
        this.ivFavorite.onNext(ivFavorite);
    }

    public BehaviorSubject<Integer> getTvFavoriteCount() {
        return tvFavoriteCount;
    }

    public void setTvFavoriteCount(Integer tvFavoriteCount) {
        this.tvFavoriteCount.onNext(tvFavoriteCount);
    }

    public BehaviorSubject<Boolean> getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(Boolean isPraised) {
        this.isPraised.onNext(isPraised);
    }

    public BehaviorSubject<Integer> getTvSupport() {
        return tvSupport;
    }

    public void setTvSupport(Integer tvSupport) {
        this.tvSupport.onNext(tvSupport);
    }

    /**
     * Creates a new view model and emits each mapped WishDetail field once; o must not be null,
     * since its getters are called directly.
     */
    public static WishSummaryViewModel fromModel(WishDetail o) {
        WishSummaryViewModel m = new WishSummaryViewModel();
        m.setTopicId(o.getTopicId());
        m.setWishLabelId(o.getWishLabelId());
        m.setWishLabelTitle(o.getWishLabelTitle());
        m.setTvContent(o.getContent());
        // The praise count feeds the favorite counter and, two lines below, the wish count feeds
        // the support counter; for example, a detail with praiseCount 12 emits 12 on
        // tvFavoriteCount.
        m.setTvFavoriteCount(o.getPraiseCount());
        m.setIsPraised(o.isIsPraised());
        m.setTvSupport(o.getWishCount());
        return m;
    }

    /**
     * Applies the same mapping as fromModel to this instance, so subscribers that are already
     * attached receive the new values without a holder having to rebind to a new object.
     */
    public void applyFrom(WishDetail o){
        setTopicId(o.getTopicId());
        setWishLabelId(o.getWishLabelId());
        setWishLabelTitle(o.getWishLabelTitle());
        setTvContent(o.getContent());
        setTvFavoriteCount(o.getPraiseCount());
        setIsPraised(o.isIsPraised());
        setTvSupport(o.getWishCount());
    }
}
