/*
 * Holds the bottom bar's state as BehaviorSubjects that match the text views of
 * TopicBottomPartSummaryViewHolder by name. Each setter records the latest value and pushes it to
 * subscribers.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class TopicBottomPartSummaryViewModel extends BaseViewModel {
    /**
     * The four button labels are Strings, while the view and like counts are Integers, so a binder
     * has to turn the counts into text before showing them.
     */
    protected BehaviorSubject<String> cardName = BehaviorSubject.create();
    protected BehaviorSubject<String> delete = BehaviorSubject.create();
    protected BehaviorSubject<String> toSquare = BehaviorSubject.create();
    protected BehaviorSubject<String> awardMedal = BehaviorSubject.create();
    /**
     * Like every subject here, this starts empty, so a subscriber gets nothing until setPvText
     * runs.
     */
    protected BehaviorSubject<Integer> pvText = BehaviorSubject.create();
    protected BehaviorSubject<Integer> fvText = BehaviorSubject.create();

    public BehaviorSubject<String> getCardName() {
        return cardName;
    }

    public void setCardName(String _value) {
        cardName.onNext(_value);
    }
    public BehaviorSubject<String> getDelete() {
        return delete;
    }

    public void setDelete(String _value) {
        delete.onNext(_value);
    }
    public BehaviorSubject<String> getToSquare() {
        return toSquare;
    }

    public void setToSquare(String _value) {
        toSquare.onNext(_value);
    }
    public BehaviorSubject<String> getAwardMedal() {
        return awardMedal;
    }

    public void setAwardMedal(String _value) {
        awardMedal.onNext(_value);
    }
    public BehaviorSubject<Integer> getPvText() {
        return pvText;
    }

    public void setPvText(Integer _value) {
        pvText.onNext(_value);
    }
    public BehaviorSubject<Integer> getFvText() {
        return fvText;
    }

    public void setFvText(Integer _value) {
        fvText.onNext(_value);
    }

}
