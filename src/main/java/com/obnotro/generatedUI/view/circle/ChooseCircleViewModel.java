/*
 * Model for the choose-circle screen. keywords is a BehaviorSubject updated through onNext. header
 * and circleList are nested models created up front, so ChooseCircleViewHolder.bindViewModel gets
 * non-null children unless a setter passes null.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class ChooseCircleViewModel extends BaseViewModel {

    public ChooseCircleViewModel() {
        super();
        keywords = BehaviorSubject.create();
        header = new NavigationBarViewModel();
        circleList = new ListViewModel();
    }

    protected BehaviorSubject<String> keywords;

    public BehaviorSubject<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords.onNext(keywords);
    }

    protected NavigationBarViewModel header;

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    protected ListViewModel circleList;

    public ListViewModel getCircleList() {
        return circleList;
    }

    /**
     * A swapped list model reaches the view only after the holder is bound again.
     */
    public void setCircleList(ListViewModel circleList) {
        this.circleList = circleList;
    }

}
