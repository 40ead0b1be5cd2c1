/*
 * Holds the progress bar's state as BehaviorSubjects. The start, end and interview times are Long
 * values; the current time and the two marker images are strings. Each setter emits through
 * onNext, so subscribers see every change and late subscribers get the latest value. The subjects
 * start empty, so nothing is emitted before the first set.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class JobfairProgressBarViewModel extends BaseViewModel {
    /**
     * The times are boxed Long values with no unit or range enforced here. The setters accept any
     * value, including an endTime earlier than startTime.
     */
    protected BehaviorSubject<Long> startTime;
    protected BehaviorSubject<Long> endTime;
    protected BehaviorSubject<Long> interviewTime;
    protected BehaviorSubject<String> currentTime;
    protected BehaviorSubject<String> interviewPoint;
    protected BehaviorSubject<String> endPoint;

    public JobfairProgressBarViewModel() {
        super();
        startTime = BehaviorSubject.create();
        endTime = BehaviorSubject.create();
        interviewTime = BehaviorSubject.create();
        currentTime = BehaviorSubject.create();
        interviewPoint = BehaviorSubject.create();
        endPoint = BehaviorSubject.create();
    }

    public BehaviorSubject<Long> getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime.onNext(startTime);
    }

    public BehaviorSubject<Long> getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime.onNext(endTime);
    }

    public BehaviorSubject<Long> getInterviewTime() {
        return interviewTime;
    }

    public void setInterviewTime(Long interviewTime) {
        this.interviewTime.onNext(interviewTime);
    }

    public BehaviorSubject<String> getCurrentTime() {
        return currentTime;
    }

    /**
     * currentTime is a String while the other three times are Long, so it is emitted as given and
     * not derived from them.
     */
    public void setCurrentTime(String currentTime) {
        this.currentTime.onNext(currentTime);
    }

    public BehaviorSubject<String> getInterviewPoint() {
        return interviewPoint;
    }

    /**
     * The marker images are passed as strings, as the other image fields in these models are.
     */
    public void setInterviewPoint(String interviewPoint) {
        this.interviewPoint.onNext(interviewPoint);
    }

    public BehaviorSubject<String> getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint.onNext(endPoint);
    }

}
