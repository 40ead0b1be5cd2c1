/*
 * Keeps a label row's id, title, wish count and unread-message flag in RxJava BehaviorSubjects,
 * each replaying its latest value to new subscribers. fromModel creates an instance from a
 * WishLabel. applyFrom updates an existing instance in place, so subscribers already attached to
 * its subjects see the new values.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.WishLabel;

import rx.subjects.BehaviorSubject;

public class MyWishLabelSummaryViewModel extends BaseViewModel {
  protected BehaviorSubject<Long> labelId = BehaviorSubject.create();

  public BehaviorSubject<Long> getLabelId() {
    return labelId;
  }

  public void setLabelId(Long labelId) {
    this.labelId.onNext(labelId);
  }

  protected BehaviorSubject<String> tvTitle = BehaviorSubject.create();

  public BehaviorSubject<String> getTvTitle() {
    return tvTitle;
  }

  public void setTvTitle(String tvTitle) {
    this.tvTitle.onNext(tvTitle);
  }

  protected BehaviorSubject<Integer> tvWishCount = BehaviorSubject.create();

  public BehaviorSubject<Integer> getTvWishCount() {
    return tvWishCount;
  }

  public void setTvWishCount(Integer tvWishCount) {
    this.tvWishCount.onNext(tvWishCount);
  }

  /**
   * Fed from WishLabel.isHasUnreadMsg by both fromModel and applyFrom. Like the other subjects, it
   * emits nothing until one of those methods or the setter runs.
   */
  protected BehaviorSubject<Boolean> notifyPoint = BehaviorSubject.create();

  public BehaviorSubject<Boolean> getNotifyPoint() {
    return notifyPoint;
  }

  public void setNotifyPoint(Boolean notifyPoint) {
    this.notifyPoint.onNext(notifyPoint);
  }

  public static MyWishLabelSummaryViewModel fromModel(WishLabel o)
  {
    MyWishLabelSummaryViewModel m = new MyWishLabelSummaryViewModel();
    m.setLabelId(o.getLabelId());
    m.setTvTitle(o.getTitle());
    m.setTvWishCount(o.getWishCount());
    m.setNotifyPoint(o.isHasUnreadMsg());
    return m;
  }
  
  public void applyFrom(WishLabel o)
  {
    setLabelId(o.getLabelId());
    setTvTitle(o.getTitle());
    setTvWishCount(o.getWishCount());
    setNotifyPoint(o.isHasUnreadMsg());
  }
}
