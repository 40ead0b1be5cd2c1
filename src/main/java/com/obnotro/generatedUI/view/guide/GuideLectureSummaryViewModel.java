/*
 * Holds one lecture row's state for the guide page list, which GuidePageViewHolder registers under
 * view type 1. Each value lives in a BehaviorSubject: a setter emits it with onNext, and a getter
 * hands out the subject itself, so a subscriber gets the latest value at once and then every later
 * change.
 */
package com.obnotro.generatedUI.view.guide;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class GuideLectureSummaryViewModel extends BaseViewModel {
    
    protected BehaviorSubject<String> ivLectureImg = BehaviorSubject.create();
    /**
     * lectureId and selected have no same-named view in GuideLectureSummaryViewHolder.
     */
    protected BehaviorSubject<Long> lectureId = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> selected = BehaviorSubject.create();
    protected BehaviorSubject<String> tvLectureTitle = BehaviorSubject.create();

    public GuideLectureSummaryViewModel() {
        
    }

    public BehaviorSubject<String> getIvLectureImg() {
        return ivLectureImg;
    }

    public void setIvLectureImg(String ivLectureImg) {
        this.ivLectureImg.onNext(ivLectureImg);
    }

    public BehaviorSubject<Long> getLectureId() {
        return lectureId;
    }

    public void setLectureId(Long lectureId) {
        this.lectureId.onNext(lectureId);
    }

    public BehaviorSubject<Boolean> getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected.onNext(selected);
    }

    public BehaviorSubject<String> getTvLectureTitle() {
        return tvLectureTitle;
    }

    public void setTvLectureTitle(String tvLectureTitle) {
        this.tvLectureTitle.onNext(tvLectureTitle);
    }

    
}
