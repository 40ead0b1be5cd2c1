/*
 * Holds the state of one homepage course item in BehaviorSubjects that replay their latest value
 * to late subscribers. Setters emit with onNext, and getters return the subject so that views
 * subscribe to it directly. fromModel makes a new instance from a ULabCourse, and applyFrom writes
 * the same seven fields into this one. Its fields and mapping match ULabCourseSummaryViewModel, so
 * a change to one class's mapping leaves the other as it is.
 */
package com.obnotro.generatedUI.view.ulab;

import com.ralvilia.generatedAPI.API.model.ULabCourse;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class ULabHomepageCourseSummaryViewModel extends ULabBaseCourseSummaryViewModel {


    /**
     * No initial value: until a setter runs, subscribers receive nothing.
     */
    protected BehaviorSubject<String> tvCourseName = BehaviorSubject.create();

    protected BehaviorSubject<String> backgroundImg = BehaviorSubject.create();

    /**
     * Not filled by fromModel or applyFrom. Only setIvCompleteTag emits here, and likewise only
     * setHomework emits into homework.
     */
    protected BehaviorSubject<String> ivCompleteTag = BehaviorSubject.create();

    protected BehaviorSubject<String> tvCourseSummary = BehaviorSubject.create();

    protected BehaviorSubject<String> typeParameter = BehaviorSubject.create();

    protected BehaviorSubject<Boolean> isCurrentWeek = BehaviorSubject.create();

    protected BehaviorSubject<Boolean> isStart = BehaviorSubject.create();

    protected BehaviorSubject<String> tvBtn = BehaviorSubject.create();

    /**
     * Raw List, so element types are not checked.
     */
    protected BehaviorSubject<List> homework = BehaviorSubject.create();

    public BehaviorSubject<String> getTvCourseName() {
        return tvCourseName;
    }

    public void setTvCourseName(String tvCourseName) {
        this.tvCourseName.onNext(tvCourseName);
    }
    public BehaviorSubject<String> getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg.onNext(backgroundImg);
    }
    public BehaviorSubject<String> getIvCompleteTag() {
        return ivCompleteTag;
    }

    public void setIvCompleteTag(String ivCompleteTag) {
        this.ivCompleteTag.onNext(ivCompleteTag);
    }
    public BehaviorSubject<String> getTvCourseSummary() {
        return tvCourseSummary;
    }

    public void setTvCourseSummary(String tvCourseSummary) {
        this.tvCourseSummary.onNext(tvCourseSummary);
    }
    public BehaviorSubject<String> getTypeParameter() {
        return typeParameter;
    }

    public void setTypeParameter(String typeParameter) {
        this.typeParameter.onNext(typeParameter);
    }
    public BehaviorSubject<Boolean> getIsCurrentWeek() {
        return isCurrentWeek;
    }

    public void setIsCurrentWeek(Boolean isCurrentWeek) {
        this.isCurrentWeek.onNext(isCurrentWeek);
    }
    public BehaviorSubject<Boolean> getIsStart() {
        return isStart;
    }

    public void setIsStart(Boolean isStart) {
        this.isStart.onNext(isStart);
    }
    public BehaviorSubject<String> getTvBtn() {
        return tvBtn;
    }

    public void setTvBtn(String tvBtn) {
        this.tvBtn.onNext(tvBtn);
    }
    public BehaviorSubject<List> getHomework() {
        return homework;
    }

    public void setHomework(List homework) {
        this.homework.onNext(homework);
    }

    /**
     * o must not be null. Reads name, banner URL, description, type parameter, the current-week
     * and start flags and the button title. Each value is pushed to its subject at once, so the
     * new instance already replays them.
     */
    public static ULabHomepageCourseSummaryViewModel fromModel(ULabCourse o) {
        ULabHomepageCourseSummaryViewModel m = new ULabHomepageCourseSummaryViewModel();
        m.setTvCourseName(o.getCourseName());
        m.setBackgroundImg(o.getBannerUrl());
        m.setTvCourseSummary(o.getDesc());
        m.setTypeParameter(o.getTypeParameter());
        m.setIsCurrentWeek(o.isIsCurrentWeek());
        m.setIsStart(o.isIsStart());
        m.setTvBtn(o.getButtonTitle());
        return m;
    }

    @Override
    public void applyFrom(ULabCourse o) {
        setTvCourseName(o.getCourseName());
        setBackgroundImg(o.getBannerUrl());
        setTvCourseSummary(o.getDesc());
        setTypeParameter(o.getTypeParameter());
        setIsCurrentWeek(o.isIsCurrentWeek());
        setIsStart(o.isIsStart());
        setTvBtn(o.getButtonTitle());
    }
}
