/*
 * Holds one option's result row: the percentage text, the option text and the leading flag. Each
 * sits in a BehaviorSubject, so a bar bound after the values are set still shows them. The setters
 * only push values; nothing here computes the percentage or decides which option leads.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

/**
 * VoteProgressBar 界面部件的 ViewModel
 * The result bar of one vote option. percentageValue is the whole percentage as text ("38");
 * isMore marks the option drawn in the highlight colour.
 */
public class VoteProgressBarViewModel extends BaseViewModel {
    //百分比
    protected BehaviorSubject<String> percentageValue = BehaviorSubject.create();
    //选项文字
    protected BehaviorSubject<String> optionText = BehaviorSubject.create();
    //是否领先
    protected BehaviorSubject<Boolean> isMore = BehaviorSubject.create();

    public BehaviorSubject<String> getPercentageValue() {
        return percentageValue;
    }

    public void setPercentageValue(String percentageValue) {
        this.percentageValue.onNext(percentageValue);
    }

    public BehaviorSubject<String> getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText.onNext(optionText);
    }

    public BehaviorSubject<Boolean> getIsMore() {
        return isMore;
    }

    /**
     * A later call overrides the earlier flag for every subscriber.
     */
    public void setIsMore(Boolean isMore) {
        this.isMore.onNext(isMore);
    }
}
