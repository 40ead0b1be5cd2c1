/*
 * A question-summary view model that holds each displayed property of an online-exam question as
 * an RxJava BehaviorSubject, so views can subscribe and receive the latest value at once. Each
 * setter emits a new value into its subject rather than storing it in a field. The two static and
 * instance entry points, fromModel and applyFrom, copy the same four values from an OnlineExam:
 * fromModel into a fresh instance, applyFrom into an existing one. The image and option lists are
 * plain ListViewModel fields, not subjects.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.ralvilia.generatedAPI.API.model.OnlineExam;

import rx.subjects.BehaviorSubject;

public class OnlineExamQuestionSummaryViewModel extends BaseViewModel {

    /**
     * Every subject here is created with no initial value, so a subscriber gets nothing until the
     * first set call and then receives the most recent value as soon as it subscribes.
     */
    protected BehaviorSubject<Long> examId = BehaviorSubject.create();
    /**
     * The subject itself is returned, so a caller can subscribe to it and can also push values
     * with onNext directly, bypassing the setter.
     */
    public BehaviorSubject<Long> getExamId() {
        return examId;
    }
    /**
     * Each call emits, even when the value equals the previous one, because a BehaviorSubject does
     * not filter repeats.
     */
    public void setExamId(Long examId) {
        this.examId.onNext(examId);
    }

    protected BehaviorSubject<Long> classId = BehaviorSubject.create();
    public BehaviorSubject<Long> getClassId() {
        return classId;
    }
    public void setClassId(Long classId) {
        this.classId.onNext(classId);
    }

    protected BehaviorSubject<Long> publishTime = BehaviorSubject.create();
    public BehaviorSubject<Long> getPublishTime() {
        return publishTime;
    }
    public void setPublishTime(Long publishTime) {
        this.publishTime.onNext(publishTime);
    }

    /**
     * fromModel and applyFrom fill this from OnlineExam.getLimitTime; nothing here fixes the unit.
     */
    protected BehaviorSubject<Integer> tvLimittime = BehaviorSubject.create();
    public BehaviorSubject<Integer> getTvLimittime() {
        return tvLimittime;
    }
    public void setTvLimittime(Integer tvLimittime) {
        this.tvLimittime.onNext(tvLimittime);
    }

    /**
     * Neither fromModel nor applyFrom sets minute or second, so they stay empty until a caller
     * sets them.
     */
    protected BehaviorSubject<Integer> minute = BehaviorSubject.create();
    public BehaviorSubject<Integer> getMinute() {
        return minute;
    }
    public void setMinute(Integer minute) {
        this.minute.onNext(minute);
    }

    protected BehaviorSubject<Integer> second = BehaviorSubject.create();
    public BehaviorSubject<Integer> getSecond() {
        return second;
    }
    public void setSecond(Integer second) {
        this.second.onNext(second);
    }

    protected BehaviorSubject<String> tvOptionType = BehaviorSubject.create();
    public BehaviorSubject<String> getTvOptionType() {
        return tvOptionType;
    }
    public void setTvOptionType(String tvOptionType) {
        this.tvOptionType.onNext(tvOptionType);
    }

    protected BehaviorSubject<Boolean> isSingleChoise = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getIsSingleChoise() {
        return isSingleChoise;
    }
    public void setIsSingleChoise(Boolean isSingleChoise) {
        this.isSingleChoise.onNext(isSingleChoise);
    }

    protected BehaviorSubject<Long> questionId = BehaviorSubject.create();
    public BehaviorSubject<Long> getQuestionId() {
        return questionId;
    }
    public void setQuestionId(Long questionId) {
        this.questionId.onNext(questionId);
    }

    protected BehaviorSubject<Boolean> hasSumbit = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getHasSumbit() {
        return hasSumbit;
    }
    public void setHasSumbit(Boolean hasSumbit) {
        this.hasSumbit.onNext(hasSumbit);
    }

    protected BehaviorSubject<Boolean> isRightAnswer = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getIsRightAnswer() {
        return isRightAnswer;
    }
    public void setIsRightAnswer(Boolean isRightAnswer) {
        this.isRightAnswer.onNext(isRightAnswer);
    }

    protected BehaviorSubject<String> tvQuestionDesc = BehaviorSubject.create();
    public BehaviorSubject<String> getTvQuestionDesc() {
        return tvQuestionDesc;
    }
    public void setTvQuestionDesc(String tvQuestionDesc) {
        this.tvQuestionDesc.onNext(tvQuestionDesc);
    }

    protected BehaviorSubject<Boolean> ivShowMoreBtn = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getIvShowMoreBtn() {
        return ivShowMoreBtn;
    }
    public void setIvShowMoreBtn(Boolean ivShowMoreBtn) {
        this.ivShowMoreBtn.onNext(ivShowMoreBtn);
    }

	/**
	 * Unlike the subjects, this is a plain reference, so setImageList swaps the object without
	 * notifying anyone, and code already holding the old list keeps using it.
	 */
	protected ListViewModel imageList = new ListViewModel();
	public ListViewModel getImageList() {
		return imageList;
	}
	public void setImageList(ListViewModel imageList) {
		this.imageList = imageList;
	}
    protected ListViewModel optionList = new ListViewModel();
    public ListViewModel getOptionList() {
        return optionList;
    }
    public void setOptionList(ListViewModel optionList) {
        this.optionList = optionList;
    }

    /**
     * Only examId, classId, publishTime and tvLimittime are filled, and every other subject stays
     * empty. A null argument fails with a NullPointerException on the first getter call.
     */
    public static OnlineExamQuestionSummaryViewModel fromModel(OnlineExam o) {
        OnlineExamQuestionSummaryViewModel m = new OnlineExamQuestionSummaryViewModel();
        m.setExamId(o.getExamId());
        m.setClassId(o.getClassId());
        m.setPublishTime(o.getPublishTime());
        m.setTvLimittime(o.getLimitTime());

        return m;
    }
    /**
     * This pushes new values into the existing subjects, so current subscribers see the update. It
     * copies the same four fields as fromModel, and the two must be changed together for both
     * paths to give equal state.
     */
    public void applyFrom(OnlineExam o) {
        setExamId(o.getExamId());
        setClassId(o.getClassId());
        setPublishTime(o.getPublishTime());
        setTvLimittime(o.getLimitTime());

    }
}
