/*
 * Carries a title string and a checked flag as BehaviorSubject streams; setters push values with
 * onNext, and getters return the subjects, which replay the latest value to each new subscriber
 * and start with none.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class CircleTitleSummaryViewModel extends BaseViewModel {
    protected BehaviorSubject<String> title = BehaviorSubject.create(); 
    protected BehaviorSubject<Boolean> isChecked = BehaviorSubject.create(); 

    public BehaviorSubject<String> getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.onNext(title);
    }

    public BehaviorSubject<Boolean> getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked.onNext(isChecked);
    }

}
