/*
 * Holds a task instruction row's state in eight BehaviorSubjects: a Long task id, display strings,
 * an Integer join count, an Integer status and a Long planCompletedAt. taskId, taskStatus and
 * planCompletedAt have no matching view in TaskInstructionSummaryViewHolder and travel alongside
 * the display values. Each subject replays its latest value to new subscribers.
 */
package com.obnotro.generatedUI.view.task;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class TaskInstructionSummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<Long> taskId = BehaviorSubject.create();

    /**
     * Getters expose the subject itself, so callers can subscribe to a value or push one without
     * using the setter.
     */
    public BehaviorSubject<Long> getTaskId() {
        return taskId;
    }


    public  void  setTaskId(Long value) {
        taskId.onNext(value);
    }

    protected BehaviorSubject<String> tvTaskInstruction = BehaviorSubject.create();

    public BehaviorSubject<String> getTvTaskInstruction() {
        return tvTaskInstruction;
    }


    public  void  setTvTaskInstruction(String value) {
        tvTaskInstruction.onNext(value);
    }

    protected BehaviorSubject<String> tvTaskLabel = BehaviorSubject.create();

    public BehaviorSubject<String> getTvTaskLabel() {
        return tvTaskLabel;
    }


    public  void  setTvTaskLabel(String value) {
        tvTaskLabel.onNext(value);
    }

    /**
     * A subscriber that unboxes this Integer to an int throws NullPointerException if null was
     * pushed.
     */
    protected BehaviorSubject<Integer> tvJoinCount = BehaviorSubject.create();

    public BehaviorSubject<Integer> getTvJoinCount() {
        return tvJoinCount;
    }


    public  void  setTvJoinCount(Integer value) {
        tvJoinCount.onNext(value);
    }

    protected BehaviorSubject<String> tvTaskDesc = BehaviorSubject.create();

    public BehaviorSubject<String> getTvTaskDesc() {
        return tvTaskDesc;
    }


    public  void  setTvTaskDesc(String value) {
        tvTaskDesc.onNext(value);
    }

    protected BehaviorSubject<String> ivSwitchText = BehaviorSubject.create();

    public BehaviorSubject<String> getIvSwitchText() {
        return ivSwitchText;
    }


    public  void  setIvSwitchText(String value) {
        ivSwitchText.onNext(value);
    }

    /**
     * taskStatus is a bare Integer; the meaning of each number is not defined in this class.
     */
    protected BehaviorSubject<Integer> taskStatus = BehaviorSubject.create();

    public BehaviorSubject<Integer> getTaskStatus() {
        return taskStatus;
    }


    public  void  setTaskStatus(Integer value) {
        taskStatus.onNext(value);
    }

    /**
     * No unit is fixed here for planCompletedAt, so every subscriber must read the Long the same
     * way.
     */
    protected BehaviorSubject<Long> planCompletedAt = BehaviorSubject.create();

    public BehaviorSubject<Long> getPlanCompletedAt() {
        return planCompletedAt;
    }


    public  void  setPlanCompletedAt(Long value) {
        planCompletedAt.onNext(value);
    }

}
