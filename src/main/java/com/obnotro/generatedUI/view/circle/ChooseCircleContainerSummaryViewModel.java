/*
 * Carries a title and a circle list for the chooser container as BehaviorSubjects, which keep the
 * latest value for late subscribers. The setters emit through onNext.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class ChooseCircleContainerSummaryViewModel extends BaseViewModel {

    public ChooseCircleContainerSummaryViewModel() {
        super();
        title = BehaviorSubject.create();
        circlesList = BehaviorSubject.create();
    }

    protected BehaviorSubject<String> title;

    public BehaviorSubject<String> getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.onNext(title);
    }

    /**
     * This uses the raw List type, so the element type is not checked and any list can be emitted.
     */
    protected BehaviorSubject<List> circlesList;

    public BehaviorSubject<List> getCirclesList() {
        return circlesList;
    }

    public void setCirclesList(List circlesList) {
        this.circlesList.onNext(circlesList);
    }

}
