/*
 * A view model for one exam row in the publish list that holds each row property as a
 * BehaviorSubject. A setter emits its value, and a subscriber receives the latest value when it
 * subscribes. The list creates it for item type 2 alongside PublishExamItemSummaryViewHolder. Four
 * subjects share names with that holder's views: choiceType, tvLimittime, check and title. The
 * rest carry row data with no matching view.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class PublishExamItemSummaryViewModel extends BaseViewModel {

    /**
     * Each subject starts empty, so reading it with a subscriber yields nothing until the matching
     * setter has been called at least once.
     */
    protected BehaviorSubject<Long> classId = BehaviorSubject.create();
    public BehaviorSubject<Long> getClassId() {
        return classId;
    }
    public void setClassId(Long classId) {
        this.classId.onNext(classId);
    }

    protected BehaviorSubject<Long> examId = BehaviorSubject.create();
    public BehaviorSubject<Long> getExamId() {
        return examId;
    }
    public void setExamId(Long examId) {
        this.examId.onNext(examId);
    }

    protected BehaviorSubject<Integer> displayOrder = BehaviorSubject.create();
    public BehaviorSubject<Integer> getDisplayOrder() {
        return displayOrder;
    }
    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder.onNext(displayOrder);
    }

    protected BehaviorSubject<Boolean> isPublished = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getIsPublished() {
        return isPublished;
    }
    public void setIsPublished(Boolean isPublished) {
        this.isPublished.onNext(isPublished);
    }

    /**
     * isSingleChoise and choiceType are set independently, and nothing here keeps them consistent
     * with each other.
     */
    protected BehaviorSubject<Boolean> isSingleChoise = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getIsSingleChoise() {
        return isSingleChoise;
    }
    public void setIsSingleChoise(Boolean isSingleChoise) {
        this.isSingleChoise.onNext(isSingleChoise);
    }

    protected BehaviorSubject<String> choiceType = BehaviorSubject.create();
    public BehaviorSubject<String> getChoiceType() {
        return choiceType;
    }
    public void setChoiceType(String choiceType) {
        this.choiceType.onNext(choiceType);
    }

    protected BehaviorSubject<Integer> tvLimittime = BehaviorSubject.create();
    public BehaviorSubject<Integer> getTvLimittime() {
        return tvLimittime;
    }
    public void setTvLimittime(Integer tvLimittime) {
        this.tvLimittime.onNext(tvLimittime);
    }

    /**
     * check is a Boolean subject, while the holder's view of the same name is a TextView, so any
     * binding has to turn the flag into text or a state.
     */
    protected BehaviorSubject<Boolean> check = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getCheck() {
        return check;
    }
    public void setCheck(Boolean check) {
        this.check.onNext(check);
    }

    /**
     * A repeated title is emitted again, because BehaviorSubject does not drop duplicates.
     */
    protected BehaviorSubject<String> title = BehaviorSubject.create();
    public BehaviorSubject<String> getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title.onNext(title);
    }
}
