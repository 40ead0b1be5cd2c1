/*
 * Holds create-wish screen state as String BehaviorSubjects, one per text or image slot, plus a
 * nested NavigationBarViewModel for the header. Setters push values with onNext, so subscribers
 * get each new value and late subscribers get the latest one. Getters return the subject itself.
 * Unlike the summary models it has no fromModel or applyFrom, so every value arrives through the
 * setters.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class CreateWishViewModel extends BaseViewModel {

    protected BehaviorSubject<String> wishLabelTitle = BehaviorSubject.create();
    protected BehaviorSubject<String> ivTimePicker = BehaviorSubject.create();
    protected BehaviorSubject<String> tvFinishTime = BehaviorSubject.create();
    protected BehaviorSubject<String> edContent = BehaviorSubject.create();
    protected BehaviorSubject<String> ivWishPond = BehaviorSubject.create();
    /**
     * setHeader swaps this reference without emitting anything. CreateWishViewHolder.bindViewModel
     * reads it through getHeader only at bind time, so a swap made after binding reaches the
     * holder only on the next bind.
     */
    protected NavigationBarViewModel header = new NavigationBarViewModel();

    public BehaviorSubject<String> getWishLabelTitle() {
        return this.wishLabelTitle;
    }
    public void setWishLabelTitle(String wishLabelTitle) {
        this.wishLabelTitle.onNext(wishLabelTitle);
    }

    public BehaviorSubject<String> getIvTimePicker() {
        return this.ivTimePicker;
    }
    public void setIvTimePicker(String ivTimePicker) {
        this.ivTimePicker.onNext(ivTimePicker);
    }

    public BehaviorSubject<String> getTvFinishTime() {
        return this.tvFinishTime;
    }
    public void setTvFinishTime(String tvFinishTime) {
        this.tvFinishTime.onNext(tvFinishTime);
    }

    public BehaviorSubject<String> getEdContent() {
        return this.edContent;
    }
    public void setEdContent(String edContent) {
        this.edContent.onNext(edContent);
    }

    public BehaviorSubject<String> getIvWishPond() {
        return this.ivWishPond;
    }
    public void setIvWishPond(String ivWishPond) {
        this.ivWishPond.onNext(ivWishPond);
    }

    public NavigationBarViewModel getHeader()  {
        return this.header;
    }
    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

}
