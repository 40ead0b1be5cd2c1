/*
 * Holds the lecture title image value in a BehaviorSubject that starts with no value.
 * setIvLectureTitle publishes with onNext, and subscribers get the latest value.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class LectureFragmentViewModel extends BaseViewModel {

    protected BehaviorSubject<String> ivLectureTitle = BehaviorSubject.create();

    public BehaviorSubject<String> getIvLectureTitle() {
        return ivLectureTitle;
    }

    public void setIvLectureTitle(String ivLectureTitle) {
        this.ivLectureTitle.onNext(ivLectureTitle);
    }
}
