/*
 * Holds one task row's state for the guide page list, where it is registered as view type 2.
 * Setters emit through onNext on BehaviorSubjects, and getters return the subjects themselves, so
 * subscribers see the current value and each later one.
 */
package com.obnotro.generatedUI.view.guide;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class GuideTaskSummaryViewModel extends BaseViewModel {
    
    protected BehaviorSubject<String> ivTaskImg = BehaviorSubject.create();
    protected BehaviorSubject<Long> taskId = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> selected = BehaviorSubject.create();
    protected BehaviorSubject<String> tvTaskTitle = BehaviorSubject.create();
    /**
     * tvDays is an Integer, so a view that shows it must turn the number into text.
     */
    protected BehaviorSubject<Integer> tvDays = BehaviorSubject.create();

    public GuideTaskSummaryViewModel() {
        
    }

    public BehaviorSubject<String> getIvTaskImg() {
        return ivTaskImg;
    }

    public void setIvTaskImg(String ivTaskImg) {
        this.ivTaskImg.onNext(ivTaskImg);
    }

    public BehaviorSubject<Long> getTaskId() {
        return taskId;
    }

    /**
     * The parameter is named task but feeds taskId; calling again with the same id still emits.
     */
    public void setTaskId(Long task) {
        this.taskId.onNext(task);
    }

    public BehaviorSubject<Boolean> getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected.onNext(selected);
    }

    public BehaviorSubject<String> getTvTaskTitle() {
        return tvTaskTitle;
    }

    public void setTvTaskTitle(String tvTaskTitle) {
        this.tvTaskTitle.onNext(tvTaskTitle);
    }

    public BehaviorSubject<Integer> getTvDays() {
        return tvDays;
    }

    public void setTvDays(Integer tvDays) {
        this.tvDays.onNext(tvDays);
    }

    
}
