/*
 * A view model that carries the result title's rate text as a BehaviorSubject, emitting each value
 * passed to setTvRate.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class OnlineExamResultTitleSummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<String> tvRate = BehaviorSubject.create();
    public BehaviorSubject<String> getTvRate() {
        return tvRate;
    }
    public void setTvRate(String tvRate) {
        this.tvRate.onNext(tvRate);
    }
}
