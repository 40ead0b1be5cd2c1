/*
 * Keeps a task panel's type and title as BehaviorSubjects, whose setters emit to existing
 * subscribers, and holds a ListViewModel for the panel's tasks.
 */
package com.obnotro.generatedUI.view.task;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

import rx.subjects.BehaviorSubject;

public class TaskPannelViewModel extends BaseViewModel {
    protected BehaviorSubject<Integer> pannelType = BehaviorSubject.create();

    public BehaviorSubject<Integer> getPannelType() {
        return pannelType;
    }

    public void setPannelType(Integer pannelType) {
        this.pannelType.onNext(pannelType);
    }

    protected BehaviorSubject<String> tvTitle = BehaviorSubject.create();

    public BehaviorSubject<String> getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(String tvTitle) {
        this.tvTitle.onNext(tvTitle);
    }

    protected ListViewModel pannelTaskList = new ListViewModel() ;

    public ListViewModel getPannelTaskList() {
        return pannelTaskList;
    }

    /**
     * Unlike the other setters this replaces the reference, so a list fetched earlier from the
     * getter no longer belongs to the panel.
     */
    public void setPannelTaskList(ListViewModel pannelTaskList) {
        this.pannelTaskList = pannelTaskList;
    }
}
