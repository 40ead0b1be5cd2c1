/*
 * Holds a course group's empty flag and name as BehaviorSubjects. It also keeps the ListViewModel
 * of the group's courses, which ULabHomepageCourseGroupViewHolder binds to its child holder.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

import rx.subjects.BehaviorSubject;

public class ULabHomepageCourseGroupViewModel extends BaseViewModel {


    protected BehaviorSubject<Boolean> isEmptyCourse = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getIsEmptyCourse() {
        return isEmptyCourse;
    }

    public void setIsEmptyCourse(Boolean isEmptyCourse) {
        this.isEmptyCourse.onNext(isEmptyCourse);
    }

    protected BehaviorSubject<String> tvCourseGroupName = BehaviorSubject.create();

    public BehaviorSubject<String> getTvCourseGroupName() {
        return tvCourseGroupName;
    }

    public void setTvCourseGroupName(String tvCourseGroupName) {
        this.tvCourseGroupName.onNext(tvCourseGroupName);
    }

    public ListViewModel getCourseList() {
        return courseList;
    }

    /**
     * Replaces the reference only, so a holder bound earlier still uses the old list model until
     * it is bound again.
     */
    public void setCourseList(ListViewModel courseList) {
        this.courseList = courseList;
    }
    protected ListViewModel courseList = new ListViewModel();
}
