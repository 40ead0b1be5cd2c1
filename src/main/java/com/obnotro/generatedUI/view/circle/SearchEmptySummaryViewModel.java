/*
 * Carries an empty-result image reference and title as BehaviorSubjects. Each setter emits to its
 * subject, which replays the latest value to new subscribers and holds none before the first set.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class SearchEmptySummaryViewModel extends BaseViewModel {


    protected BehaviorSubject<String> emptyImage = BehaviorSubject.create();

    public BehaviorSubject<String> getEmptyImage() {
        return emptyImage;
    }

    public void setEmptyImage(String text) {
        this.emptyImage.onNext(text);
    }

    protected BehaviorSubject<String> emptyTitle = BehaviorSubject.create();

    public BehaviorSubject<String> getEmptyTitle() {
        return emptyTitle;
    }

    public void setEmptyTitle(String text) {
        this.emptyTitle.onNext(text);
    }


}
