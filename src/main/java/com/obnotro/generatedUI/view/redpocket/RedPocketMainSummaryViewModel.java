/*
 * Carries the values of a main-summary row as BehaviorSubjects: sender info, subtitle, amount as a
 * Double, description and the more-button text. Each setter pushes its value with onNext, and each
 * getter returns the subject itself so callers can subscribe to it.
 */
package com.obnotro.generatedUI.view.redpocket;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class RedPocketMainSummaryViewModel extends BaseViewModel {

    /**
     * Created without an initial value; a subscriber that joins after setFromInfo("a") and
     * setFromInfo("b") receives only "b", then any later values.
     */
    protected BehaviorSubject<String> fromInfo =  BehaviorSubject.create();
    public BehaviorSubject<String> getFromInfo() {
        return fromInfo;
    }
    public void setFromInfo(String fromInfo) {
        this.fromInfo.onNext(fromInfo);
    }
    protected BehaviorSubject<String> tvSubtitle =  BehaviorSubject.create();
    public BehaviorSubject<String> getTvSubtitle() {
        return tvSubtitle;
    }
    public void setTvSubtitle(String tvSubtitle) {
        this.tvSubtitle.onNext(tvSubtitle);
    }
    /**
     * The amount is kept as a raw Double; no rounding or currency text is applied here.
     */
    protected BehaviorSubject<Double> tvAmount =  BehaviorSubject.create();
    public BehaviorSubject<Double> getTvAmount() {
        return tvAmount;
    }
    public void setTvAmount(Double tvAmount) {
        this.tvAmount.onNext(tvAmount);
    }
    protected BehaviorSubject<String> tvPocketDesc =  BehaviorSubject.create();
    public BehaviorSubject<String> getTvPocketDesc() {
        return tvPocketDesc;
    }
    public void setTvPocketDesc(String tvPocketDesc) {
        this.tvPocketDesc.onNext(tvPocketDesc);
    }
    protected BehaviorSubject<String> tvMoreBtn =  BehaviorSubject.create();
    public BehaviorSubject<String> getTvMoreBtn() {
        return tvMoreBtn;
    }
    public void setTvMoreBtn(String tvMoreBtn) {
        this.tvMoreBtn.onNext(tvMoreBtn);
    }
}
