/*
 * Keeps the search screen's keyword text and cancel text in BehaviorSubjects, along with the
 * ListViewModel behind the result list. The subjects start empty and are created along with the
 * list model in the initializer.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

import rx.subjects.BehaviorSubject;

public class CircleSearchViewModel extends BaseViewModel {
    protected BehaviorSubject<String> keywords;

    public BehaviorSubject<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords.onNext(keywords);
    }

    protected BehaviorSubject<String> cancelText;

    public BehaviorSubject<String> getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText.onNext(cancelText);
    }
    protected ListViewModel circleList;

    public ListViewModel getCircleList() {
        return circleList;
    }

    /**
     * Unlike the string setters, this swaps the list model object itself rather than emitting on a
     * subject.
     */
    public void setCircleList(ListViewModel circleList) {
        this.circleList = circleList;
    }

    {
        keywords = BehaviorSubject.create();
        cancelText = BehaviorSubject.create();
        circleList = new ListViewModel();
    }

}
