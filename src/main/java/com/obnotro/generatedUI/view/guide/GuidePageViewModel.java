/*
 * Holds a guide page's texts, three raw lists and the ListViewModel for its mixed list. String
 * fields are BehaviorSubjects that replay their latest value to new subscribers, and setters
 * publish with onNext. GuidePageViewHolder.bindViewModel reads getItemList() once and binds it to
 * a ListViewHolder that has lecture rows registered as type 1 and task rows as type 2.
 */
package com.obnotro.generatedUI.view.guide;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class GuidePageViewModel extends BaseViewModel {
    
    protected BehaviorSubject<String> tvTitle = BehaviorSubject.create();
    protected BehaviorSubject<String> tvDesc = BehaviorSubject.create();
    protected BehaviorSubject<String> ivIndex = BehaviorSubject.create();
    protected BehaviorSubject<String> tvButton = BehaviorSubject.create();
    /**
     * These List subjects are raw, so nothing checks element types; each consumer must cast the
     * elements itself.
     */
    protected BehaviorSubject<List> circles = BehaviorSubject.create();
    protected BehaviorSubject<List> lectures = BehaviorSubject.create();
    protected BehaviorSubject<List> tasks = BehaviorSubject.create();
    /**
     * A plain field, not a subject, created with the model so a holder has a list model to bind
     * from the start.
     */
    protected ListViewModel itemList = new ListViewModel();

    public GuidePageViewModel() {
        
    }

    public BehaviorSubject<String> getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(String tvTitle) {
        this.tvTitle.onNext(tvTitle);
    }

    public BehaviorSubject<String> getTvDesc() {
        return tvDesc;
    }

    public void setTvDesc(String tvDesc) {
        this.tvDesc.onNext(tvDesc);
    }

    public BehaviorSubject<String> getIvIndex() {
        return ivIndex;
    }

    public void setIvIndex(String ivIndex) {
        this.ivIndex.onNext(ivIndex);
    }

    public BehaviorSubject<String> getTvButton() {
        return tvButton;
    }

    public void setTvButton(String tvButton) {
        this.tvButton.onNext(tvButton);
    }

    public BehaviorSubject<List> getCircles() {
        return circles;
    }

    public void setCircles(List circles) {
        this.circles.onNext(circles);
    }

    public BehaviorSubject<List> getLectures() {
        return lectures;
    }

    public void setLectures(List lectures) {
        this.lectures.onNext(lectures);
    }

    public BehaviorSubject<List> getTasks() {
        return tasks;
    }

    public void setTasks(List tasks) {
        this.tasks.onNext(tasks);
    }

    public ListViewModel getItemList() {
        return itemList;
    }

    /**
     * Only the reference changes; a holder bound earlier still drives the old ListViewModel until
     * bindViewModel runs again.
     */
    public void setItemList(ListViewModel itemList) {
        this.itemList = itemList;
    }

    
}
