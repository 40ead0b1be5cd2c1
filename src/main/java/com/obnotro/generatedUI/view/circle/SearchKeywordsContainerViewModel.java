/*
 * Keeps the state of a search-keywords block in BehaviorSubjects: a title, a delete-history icon
 * reference, a flag and the keyword list. Setters emit to the subject and getters return the
 * subject, so a subscriber gets the latest value at once and then each later one.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class SearchKeywordsContainerViewModel extends BaseViewModel {


    protected BehaviorSubject<String> title = BehaviorSubject.create();

    public BehaviorSubject<String> getTitle() {
        return title;
    }

    public void setTitle(String text) {
        this.title.onNext(text);
    }

    protected BehaviorSubject<String> ivDelHistory = BehaviorSubject.create();

    public BehaviorSubject<String> getIvDelHistory() {
        return ivDelHistory;
    }

    public void setIvDelHistory(String text) {
        this.ivDelHistory.onNext(text);
    }

    protected BehaviorSubject<Boolean> isRecommendItemList = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getIsRecommendItemList() {
        return isRecommendItemList;
    }

    public void setIsRecommendItemList(Boolean bool) {
        this.isRecommendItemList.onNext(bool);
    }

    /**
     * A raw List, so element types are not checked. Each setKeywordsList call emits the whole list
     * again rather than a change to it.
     */
    protected BehaviorSubject<List> keywordsList = BehaviorSubject.create();

    public BehaviorSubject<List> getKeywordsList() {
        return keywordsList;
    }

    public void setKeywordsList(List list) {
        this.keywordsList.onNext(list);
    }


}
