/*
 * A view model for the publish list's top row that holds the label text of its two buttons as
 * BehaviorSubjects. The list creates it for item type 1.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class PublishExamTopSummaryViewModel extends BaseViewModel {

    /**
     * The subject starts empty, so a subscriber sees no label until setHasPublishBtn is called.
     */
    protected BehaviorSubject<String> hasPublishBtn = BehaviorSubject.create();
    public BehaviorSubject<String> getHasPublishBtn() {
        return hasPublishBtn;
    }
    public void setHasPublishBtn(String hasPublishBtn) {
        this.hasPublishBtn.onNext(hasPublishBtn);
    }

    protected BehaviorSubject<String> notPublishBtn = BehaviorSubject.create();
    public BehaviorSubject<String> getNotPublishBtn() {
        return notPublishBtn;
    }
    public void setNotPublishBtn(String notPublishBtn) {
        this.notPublishBtn.onNext(notPublishBtn);
    }
}
