/*
 * Model for the ULab homepage: two BehaviorSubjects, one for whether a new course has been
 * completed and one for a circle id, plus the ListViewModel that ULabHomepageViewHolder binds to
 * its content list.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

import rx.subjects.BehaviorSubject;

public class ULabHomepageViewModel extends BaseViewModel {

    protected BehaviorSubject<Boolean> hasCompleteNewCourse = BehaviorSubject.create();
    protected BehaviorSubject<Long> circleId = BehaviorSubject.create();
    /**
     * Unlike the subject setters, setContentList emits nothing when this reference changes.
     */
    protected ListViewModel contentList = new ListViewModel();

    public BehaviorSubject<Boolean> getHasCompleteNewCourse() {
        return this.hasCompleteNewCourse;
    }
    public void setHasCompleteNewCourse(Boolean hasCompleteNewCourse) {
        this.hasCompleteNewCourse.onNext(hasCompleteNewCourse);
    }

    public BehaviorSubject<Long> getCircleId() {
        return this.circleId;
    }
    public void setCircleId(Long circleId) {
        this.circleId.onNext(circleId);
    }

    public ListViewModel getContentList()  {
        return this.contentList;
    }
    public void setContentList(ListViewModel contentList) {
        this.contentList = contentList;
    }

}
