/*
 * Holds the state of a wish detail header in RxJava BehaviorSubjects, each replaying its latest
 * value to new subscribers, plus two ListViewModels for the users and topics lists that
 * WishDetailTopSummaryViewHolder binds. fromModel builds an instance from a WishDetail, and
 * applyFrom refreshes an existing one with the same eight values: topic, detail, label and group
 * ids, label title, content, praise count and praised flag. Neither method touches user id,
 * status, the favorite and arrow strings, the same-wish flag or the praise avatars; these change
 * through their setters.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.ralvilia.generatedAPI.API.model.WishDetail;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class WishDetailTopSummaryViewModel extends BaseViewModel {
  /**
   * Neither fromModel nor applyFrom sets this, so it stays empty until setUserId runs.
   */
  protected BehaviorSubject<Long> userId = BehaviorSubject.create();

  public BehaviorSubject<Long> getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId.onNext(userId);
  }

  protected BehaviorSubject<Long> topicId = BehaviorSubject.create();

  public BehaviorSubject<Long> getTopicId() {
    return topicId;
  }

  public void setTopicId(Long topicId) {
    this.topicId.onNext(topicId);
  }

  protected BehaviorSubject<Long> wishDetailId = BehaviorSubject.create();

  public BehaviorSubject<Long> getWishDetailId() {
    return wishDetailId;
  }

  public void setWishDetailId(Long wishDetailId) {
    this.wishDetailId.onNext(wishDetailId);
  }

  protected BehaviorSubject<Long> wishLabelId = BehaviorSubject.create();

  public BehaviorSubject<Long> getWishLabelId() {
    return wishLabelId;
  }

  public void setWishLabelId(Long wishLabelId) {
    this.wishLabelId.onNext(wishLabelId);
  }

  protected BehaviorSubject<Long> wishGroupId = BehaviorSubject.create();

  public BehaviorSubject<Long> getWishGroupId() {
    return wishGroupId;
  }

  public void setWishGroupId(Long wishGroupId) {
    this.wishGroupId.onNext(wishGroupId);
  }

  protected BehaviorSubject<String> wishLabelTitle = BehaviorSubject.create();

  public BehaviorSubject<String> getWishLabelTitle() {
    return wishLabelTitle;
  }

  public void setWishLabelTitle(String wishLabelTitle) {
    this.wishLabelTitle.onNext(wishLabelTitle);
  }

  /**
   * This integer status has no mapping from WishDetail and receives values only through
   * setWishStatus.
   */
  protected BehaviorSubject<Integer> wishStatus = BehaviorSubject.create();

  public BehaviorSubject<Integer> getWishStatus() {
    return wishStatus;
  }

  public void setWishStatus(Integer wishStatus) {
    this.wishStatus.onNext(wishStatus);
  }

  protected BehaviorSubject<String> tvContent = BehaviorSubject.create();

  public BehaviorSubject<String> getTvContent() {
    return tvContent;
  }

  public void setTvContent(String tvContent) {
    this.tvContent.onNext(tvContent);
  }

  protected BehaviorSubject<String> ivFavorite = BehaviorSubject.create();

  public BehaviorSubject<String> getIvFavorite() {
    return ivFavorite;
  }

  public void setIvFavorite(String ivFavorite) {
    this.ivFavorite.onNext(ivFavorite);
  }

  /**
   * Takes its value from WishDetail.getPraiseCount, so this favorite count is the praise count
   * under another name.
   */
  protected BehaviorSubject<Integer> tvFavoriteCount = BehaviorSubject.create();

  public BehaviorSubject<Integer> getTvFavoriteCount() {
    return tvFavoriteCount;
  }

  public void setTvFavoriteCount(Integer tvFavoriteCount) {
    this.tvFavoriteCount.onNext(tvFavoriteCount);
  }

  /**
   * Set from WishDetail.isIsPraised in both mapping methods. A BehaviorSubject emits on every
   * onNext, so applying the same value again still reaches subscribers.
   */
  protected BehaviorSubject<Boolean> isPraised = BehaviorSubject.create();

  public BehaviorSubject<Boolean> getIsPraised() {
    return isPraised;
  }

  public void setIsPraised(Boolean isPraised) {
    this.isPraised.onNext(isPraised);
  }

  protected BehaviorSubject<String> ivShowMoreArrow = BehaviorSubject.create();

  public BehaviorSubject<String> getIvShowMoreArrow() {
    return ivShowMoreArrow;
  }

  public void setIvShowMoreArrow(String ivShowMoreArrow) {
    this.ivShowMoreArrow.onNext(ivShowMoreArrow);
  }

  protected BehaviorSubject<Boolean> hasSameWish = BehaviorSubject.create();

  public BehaviorSubject<Boolean> getHasSameWish() {
    return hasSameWish;
  }

  public void setHasSameWish(Boolean hasSameWish) {
    this.hasSameWish.onNext(hasSameWish);
  }

  /**
   * The setter takes a raw List, so what it is given is not checked at compile time.
   */
  protected BehaviorSubject<List<String>> praiseAvatars = BehaviorSubject.create();

  public BehaviorSubject<List<String>> getPraiseAvatars() {
    return praiseAvatars;
  }

  public void setPraiseAvatars(List praiseAvatars) {
    this.praiseAvatars.onNext(praiseAvatars);
  }

  /**
   * Created eagerly so the holder's bind always has an instance to pass. setWishUsersList replaces
   * the reference, which the holder reads only when bindViewModel runs.
   */
  protected ListViewModel wishUsersList = new com.obnotro.generatedUI.view.base.ListViewModel();

  public ListViewModel getWishUsersList() {
    return wishUsersList;
  }

  public void setWishUsersList(ListViewModel wishUsersList) {
    this.wishUsersList = wishUsersList;
  }

  protected ListViewModel wishTopicList = new com.obnotro.generatedUI.view.base.ListViewModel();

  public ListViewModel getWishTopicList() {
    return wishTopicList;
  }

  public void setWishTopicList(ListViewModel wishTopicList) {
    this.wishTopicList = wishTopicList;
  }

  /**
   * Builds a new instance and emits the eight mapped values before anyone can subscribe. A
   * BehaviorSubject keeps its latest value, so later subscribers still receive them.
   */
  public static WishDetailTopSummaryViewModel fromModel(WishDetail o)
  {
    WishDetailTopSummaryViewModel m = new WishDetailTopSummaryViewModel();
    m.setTopicId(o.getTopicId());
    m.setWishDetailId(o.getWishDetailId());
    m.setWishLabelId(o.getWishLabelId());
    m.setWishGroupId(o.getWishGroupId());
    m.setWishLabelTitle(o.getWishLabelTitle());
    m.setTvContent(o.getContent());
    m.setTvFavoriteCount(o.getPraiseCount());
    m.setIsPraised(o.isIsPraised());
    return m;
  }
  
  /**
   * Pushes the same eight values into this instance in the same order as fromModel, so current
   * subscribers get one update per field. The two ListViewModels and the unmapped subjects keep
   * whatever they held.
   */
  public void applyFrom(WishDetail o)
  {
    setTopicId(o.getTopicId());
    setWishDetailId(o.getWishDetailId());
    setWishLabelId(o.getWishLabelId());
    setWishGroupId(o.getWishGroupId());
    setWishLabelTitle(o.getWishLabelTitle());
    setTvContent(o.getContent());
    setTvFavoriteCount(o.getPraiseCount());
    setIsPraised(o.isIsPraised());
  }
}
