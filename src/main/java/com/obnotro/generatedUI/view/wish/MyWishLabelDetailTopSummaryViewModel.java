/*
 * Holds the label id, title and wish count for a label's detail header as RxJava BehaviorSubjects,
 * so each observer receives the latest value when it subscribes and every later change. fromModel
 * builds a fresh instance from a WishLabel, and applyFrom pushes the same three values into an
 * existing one.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.WishLabel;

import rx.subjects.BehaviorSubject;

public class MyWishLabelDetailTopSummaryViewModel extends BaseViewModel {
  /**
   * Created with no initial value, so a subscriber gets nothing until the first set call. Each
   * setter emits through onNext and never replaces the subject itself.
   */
  protected BehaviorSubject<Long> wishLabelId = BehaviorSubject.create();

  public BehaviorSubject<Long> getWishLabelId() {
    return wishLabelId;
  }

  public void setWishLabelId(Long wishLabelId) {
    this.wishLabelId.onNext(wishLabelId);
  }

  protected BehaviorSubject<String> title = BehaviorSubject.create();

  public BehaviorSubject<String> getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title.onNext(title);
  }

  protected BehaviorSubject<Integer> tvWishCount = BehaviorSubject.create();

  public BehaviorSubject<Integer> getTvWishCount() {
    return tvWishCount;
  }

  public void setTvWishCount(Integer tvWishCount) {
    this.tvWishCount.onNext(tvWishCount);
  }

  public static MyWishLabelDetailTopSummaryViewModel fromModel(WishLabel o)
  {
    MyWishLabelDetailTopSummaryViewModel m = new MyWishLabelDetailTopSummaryViewModel();
    m.setWishLabelId(o.getLabelId());
    m.setTitle(o.getTitle());
    m.setTvWishCount(o.getWishCount());
    return m;
  }
  
  public void applyFrom(WishLabel o)
  {
    setWishLabelId(o.getLabelId());
    setTitle(o.getTitle());
    setTvWishCount(o.getWishCount());
  }
}
