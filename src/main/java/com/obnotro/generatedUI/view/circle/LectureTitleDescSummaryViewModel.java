/*
 * Holds a summary row's content text and arrow image value as two BehaviorSubjects. Setters push
 * with onNext so current subscribers see each change, and getters return the subjects for
 * subscribing.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class LectureTitleDescSummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<String> content = BehaviorSubject.create();
    protected BehaviorSubject<String> ivArrow = BehaviorSubject.create();

    public BehaviorSubject<String> getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content.onNext(content);
    }

    public BehaviorSubject<String> getIvArrow() {
        return ivArrow;
    }

    public void setIvArrow(String ivArrow) {
        this.ivArrow.onNext(ivArrow);
    }
}
