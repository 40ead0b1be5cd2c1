/*
 * Holds one recommended wish group for display in RxJava BehaviorSubjects, each replaying its
 * latest value: group id, content, hot flag and wish count, plus a label id and title taken from
 * the group. fromModel copies all six values out of a WishGroup into a new instance. applyFrom
 * copies the same six into an existing instance, so its current subscribers are notified.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.WishGroup;

import rx.subjects.BehaviorSubject;

public class RecommendWishSummaryViewModel extends BaseViewModel {
  protected BehaviorSubject<Long> wishGroupId = BehaviorSubject.create();

  public BehaviorSubject<Long> getWishGroupId() {
    return wishGroupId;
  }

  public void setWishGroupId(Long wishGroupId) {
    this.wishGroupId.onNext(wishGroupId);
  }

  protected BehaviorSubject<String> tvContent = BehaviorSubject.create();

  public BehaviorSubject<String> getTvContent() {
    return tvContent;
  }

  public void setTvContent(String tvContent) {
    this.tvContent.onNext(tvContent);
  }

  protected BehaviorSubject<Boolean> ivIsHot = BehaviorSubject.create();

  public BehaviorSubject<Boolean> getIvIsHot() {
    return ivIsHot;
  }

  public void setIvIsHot(Boolean ivIsHot) {
    this.ivIsHot.onNext(ivIsHot);
  }

  protected BehaviorSubject<Integer> tvWishCount = BehaviorSubject.create();

  public BehaviorSubject<Integer> getTvWishCount() {
    return tvWishCount;
  }

  public void setTvWishCount(Integer tvWishCount) {
    this.tvWishCount.onNext(tvWishCount);
  }

  /**
   * Filled from WishGroup.getWishLabelId. Like every subject here, it stays empty until it is set.
   */
  protected BehaviorSubject<Long> wishLabelId = BehaviorSubject.create();

  public BehaviorSubject<Long> getWishLabelId() {
    return wishLabelId;
  }

  public void setWishLabelId(Long wishLabelId) {
    this.wishLabelId.onNext(wishLabelId);
  }

  protected BehaviorSubject<String> wishLabelTitle = BehaviorSubject.create();

  public BehaviorSubject<String> getWishLabelTitle() {
    return wishLabelTitle;
  }

  public void setWishLabelTitle(String wishLabelTitle) {
    this.wishLabelTitle.onNext(wishLabelTitle);
  }

  /**
   * Sets every subject in the same order as applyFrom. An instance built here and one refreshed by
   * applyFrom with the same WishGroup therefore carry equal values.
   */
  public static RecommendWishSummaryViewModel fromModel(WishGroup o)
  {
    RecommendWishSummaryViewModel m = new RecommendWishSummaryViewModel();
    m.setWishGroupId(o.getWishGroupId());
    m.setTvContent(o.getContent());
    m.setIvIsHot(o.isIsHot());
    m.setTvWishCount(o.getWishCount());
    m.setWishLabelId(o.getWishLabelId());
    m.setWishLabelTitle(o.getWishLabelTitle());
    return m;
  }
  
  public void applyFrom(WishGroup o)
  {
    setWishGroupId(o.getWishGroupId());
    setTvContent(o.getContent());
    setIvIsHot(o.isIsHot());
    setTvWishCount(o.getWishCount());
    setWishLabelId(o.getWishLabelId());
    setWishLabelTitle(o.getWishLabelTitle());
  }
}
