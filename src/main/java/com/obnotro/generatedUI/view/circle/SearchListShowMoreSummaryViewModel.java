/*
 * Holds a show-more label, a flag and the search keywords as BehaviorSubjects. Each setter emits
 * to its subject, and a later subscriber receives the most recent value immediately.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class SearchListShowMoreSummaryViewModel extends BaseViewModel {


    protected BehaviorSubject<String> tvShowMore = BehaviorSubject.create();

    public BehaviorSubject<String> getTvShowMore() {
        return tvShowMore;
    }

    public void setTvShowMore(String text) {
        this.tvShowMore.onNext(text);
    }

    /**
     * Starts empty, so observers see no value for the flag until setHasMoreCircle is first called.
     */
    protected BehaviorSubject<Boolean> hasMoreCircle = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getHasMoreCircle() {
        return hasMoreCircle;
    }

    public void setHasMoreCircle(Boolean bool) {
        this.hasMoreCircle.onNext(bool);
    }

    protected BehaviorSubject<String> keywords = BehaviorSubject.create();

    public BehaviorSubject<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(String text) {
        this.keywords.onNext(text);
    }


}
