/*
 * Holds an empty page's image, title and button values as three RxJava BehaviorSubjects. Each
 * setter pushes its value with onNext, and each getter returns the subject itself so observers can
 * subscribe.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class EmptyPageViewModel extends BaseViewModel {

    /**
     * These subjects are created without an initial value, so a subscriber gets nothing until the
     * matching setter runs and then receives the latest value.
     */
    protected BehaviorSubject<String> emptyImage = BehaviorSubject.create();
    protected BehaviorSubject<String> emptyTitle = BehaviorSubject.create();
    protected BehaviorSubject<String> emptyBtn = BehaviorSubject.create();

    public BehaviorSubject<String> getEmptyImage() {
        return emptyImage;
    }

    public void setEmptyImage(String emptyImage) {
        this.emptyImage.onNext(emptyImage);
    }

    public BehaviorSubject<String> getEmptyTitle() {
        return emptyTitle;
    }

    public void setEmptyTitle(String emptyTitle) {
        this.emptyTitle.onNext(emptyTitle);
    }

    public BehaviorSubject<String> getEmptyBtn() {
        return emptyBtn;
    }

    public void setEmptyBtn(String emptyBtn) {
        this.emptyBtn.onNext(emptyBtn);
    }
}
