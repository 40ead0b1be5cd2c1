/*
 * A course-summary view model that holds course progress fields as BehaviorSubjects, emitting on
 * each setter call and replaying the latest value to new subscribers. fromModel builds a new
 * instance from a ULabCourse, and applyFrom pushes the same values into an existing instance so
 * current subscribers see them. Both copy only the id, the completion flag and the completion stay
 * time. courseType, startStudyTimestamp and shareInfo stay empty until set directly.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.ULabCourse;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class ULabBaseCourseSummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<Long> courseId = BehaviorSubject.create();
    public BehaviorSubject<Long> getCourseId() {
        return courseId;
    }
    public void setCourseId(Long courseId) {
        this.courseId.onNext(courseId);
    }

    protected BehaviorSubject<Integer> courseType = BehaviorSubject.create();
    public BehaviorSubject<Integer> getCourseType() {
        return courseType;
    }
    public void setCourseType(Integer courseType) {
        this.courseType.onNext(courseType);
    }

    protected BehaviorSubject<Long> startStudyTimestamp = BehaviorSubject.create();
    public BehaviorSubject<Long> getStartStudyTimestamp() {
        return startStudyTimestamp;
    }
    public void setStartStudyTimestamp(Long startStudyTimestamp) {
        this.startStudyTimestamp.onNext(startStudyTimestamp);
    }

    protected BehaviorSubject<Boolean> isCompleted = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getIsCompleted() {
        return isCompleted;
    }
    public void setIsCompleted(Boolean isCompleted) {
        this.isCompleted.onNext(isCompleted);
    }

    protected BehaviorSubject<Integer> completeStayTime = BehaviorSubject.create();
    public BehaviorSubject<Integer> getCompleteStayTime() {
        return completeStayTime;
    }
    public void setCompleteStayTime(Integer completeStayTime) {
        this.completeStayTime.onNext(completeStayTime);
    }

    /**
     * A raw List is used, so the element type of shareInfo is not checked at compile time.
     */
    protected BehaviorSubject<List> shareInfo = BehaviorSubject.create();
    public BehaviorSubject<List> getShareInfo() {
        return shareInfo;
    }
    public void setShareInfo(List shareInfo) {
        this.shareInfo.onNext(shareInfo);
    }

    /**
     * Only courseId, isCompleted and completeStayTime are copied. A null course throws a
     * NullPointerException on its first getter call.
     */
    public static ULabBaseCourseSummaryViewModel fromModel(ULabCourse o) {
        ULabBaseCourseSummaryViewModel m = new ULabBaseCourseSummaryViewModel();
        m.setCourseId(o.getCourseId());
        m.setIsCompleted(o.isIsCompleted());
        m.setCompleteStayTime(o.getCompleteStayTime());

        return m;
    }
    /**
     * This must copy the same fields as fromModel so that both paths leave equal state. Values
     * emit one subject at a time, so a subscriber may briefly see a new courseId next to the old
     * completion values.
     */
    public void applyFrom(ULabCourse o) {
        setCourseId(o.getCourseId());
        setIsCompleted(o.isIsCompleted());
        setCompleteStayTime(o.getCompleteStayTime());

    }
}
