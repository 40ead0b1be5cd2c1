/*
 * Holds the values for a top summary row on a ULab homepage as BehaviorSubjects. A bound view can
 * subscribe and get the latest value at once, then every later one. Each setter pushes a value
 * with onNext, and each getter hands out the subject itself. fromModel builds a fresh instance
 * from a ULabClass. applyFrom pushes the same three fields into an existing instance, so views
 * that already subscribed see the update.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.ULabClass;

import rx.subjects.BehaviorSubject;

public class ULabHomepageTopSummaryViewModel extends BaseViewModel {
    /**
     * BehaviorSubject.create() starts with no value. Avatar and name stay empty until their
     * setters are called, because neither fromModel nor applyFrom fills them.
     */
    protected BehaviorSubject<String> ivAvatar = BehaviorSubject.create();
    protected BehaviorSubject<String> tvName = BehaviorSubject.create();
    protected BehaviorSubject<Integer> tvSignedDays = BehaviorSubject.create();
    protected BehaviorSubject<Integer> tvClassCompleteRate = BehaviorSubject.create();
    protected BehaviorSubject<Integer> tvCompleteRate = BehaviorSubject.create();

    public BehaviorSubject<String> getIvAvatar() {
        return this.ivAvatar;
    }
    public void setIvAvatar(String ivAvatar) {
        this.ivAvatar.onNext(ivAvatar);
    }

    public BehaviorSubject<String> getTvName() {
        return this.tvName;
    }
    public void setTvName(String tvName) {
        this.tvName.onNext(tvName);
    }

    public BehaviorSubject<Integer> getTvSignedDays() {
        return this.tvSignedDays;
    }
    public void setTvSignedDays(Integer tvSignedDays) {
        this.tvSignedDays.onNext(tvSignedDays);
    }

    public BehaviorSubject<Integer> getTvClassCompleteRate() {
        return this.tvClassCompleteRate;
    }
    public void setTvClassCompleteRate(Integer tvClassCompleteRate) {
        this.tvClassCompleteRate.onNext(tvClassCompleteRate);
    }

    public BehaviorSubject<Integer> getTvCompleteRate() {
        return this.tvCompleteRate;
    }
    public void setTvCompleteRate(Integer tvCompleteRate) {
        this.tvCompleteRate.onNext(tvCompleteRate);
    }

    public static ULabHomepageTopSummaryViewModel fromModel(ULabClass o) {
        ULabHomepageTopSummaryViewModel m = new ULabHomepageTopSummaryViewModel();


        // Example: a ULabClass whose getSignDays() returns 12 makes getTvSignedDays() emit 12 to
        // current subscribers and to any that subscribe later.
        m.setTvSignedDays(o.getSignDays());


        // The class-wide rate comes from the average completion rate, while tvCompleteRate below
        // takes the plain completion rate.
        m.setTvClassCompleteRate(o.getAvgCompleteRate());


        m.setTvCompleteRate(o.getCompleteRate());


        return m;
    }

    public void applyFrom(ULabClass o) {


        setTvSignedDays(o.getSignDays());


        setTvClassCompleteRate(o.getAvgCompleteRate());


        setTvCompleteRate(o.getCompleteRate());


    }


}
