/*
 * Holds the empty-state image value of a lecture page in a BehaviorSubject. setIvEmptyImg
 * publishes with onNext, and subscribers that arrive later receive the latest value.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class LectureEmptyPageViewModel extends BaseViewModel {

    protected BehaviorSubject<String> ivEmptyImg = BehaviorSubject.create();

    public BehaviorSubject<String> getIvEmptyImg() {
        return ivEmptyImg;
    }

    public void setIvEmptyImg(String ivEmptyImg) {
        this.ivEmptyImg.onNext(ivEmptyImg);
    }
}
