/*
 * Carries the state of the course screen: BehaviorSubjects for a group display flag and the filter
 * title, plus plain fields holding the child view models for the header and the two lists. The
 * child setters only replace the reference and notify nobody, so a holder that is already bound
 * keeps the old child until bindViewModel runs again.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class ULabCourseViewModel extends BaseViewModel {


    protected BehaviorSubject<Boolean> isGroupDisplay = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getIsGroupDisplay() {
        return isGroupDisplay;
    }

    public void setIsGroupDisplay(Boolean isGroupDisplay) {
        this.isGroupDisplay.onNext(isGroupDisplay);
    }

    protected BehaviorSubject<String> tvFilterTitle = BehaviorSubject.create();

    public BehaviorSubject<String> getTvFilterTitle() {
        return tvFilterTitle;
    }

    public void setTvFilterTitle(String tvFilterTitle) {
        this.tvFilterTitle.onNext(tvFilterTitle);
    }

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }
    /**
     * Initialised eagerly, so getHeader returns a usable model unless setHeader was given null.
     */
    protected NavigationBarViewModel header = new NavigationBarViewModel();

    public ListViewModel getCourseList() {
        return courseList;
    }

    public void setCourseList(ListViewModel courseList) {
        this.courseList = courseList;
    }
    protected ListViewModel courseList = new ListViewModel();

    public ListViewModel getCourseGroupList() {
        return courseGroupList;
    }

    public void setCourseGroupList(ListViewModel courseGroupList) {
        this.courseGroupList = courseGroupList;
    }
    protected ListViewModel courseGroupList = new ListViewModel();
}
