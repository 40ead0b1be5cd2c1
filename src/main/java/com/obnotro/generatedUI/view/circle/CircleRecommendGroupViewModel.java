/*
 * Holds the state of a recommendation group: title and group type are BehaviorSubjects that keep
 * the latest value for late subscribers, while the list model is a plain field that
 * CircleRecommendGroupViewHolder reads when it binds.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

import rx.subjects.BehaviorSubject;

public class CircleRecommendGroupViewModel extends BaseViewModel {

	protected BehaviorSubject<String> title = BehaviorSubject.create();;
	protected BehaviorSubject<Integer> groupType = BehaviorSubject.create();;
	protected ListViewModel recommendList = new ListViewModel();;
    
    public BehaviorSubject<String> getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title.onNext(title);
    }
    public BehaviorSubject<Integer> getGroupType() {
        return groupType;
    }
    public void setGroupType(Integer groupType) {
        this.groupType.onNext(groupType);
    }
    public ListViewModel getRecommendList() {
        return recommendList;
    }
    /**
     * Replaces the reference without notifying anyone, so a holder already bound keeps the old
     * list until it is bound again.
     */
    public void setRecommendList(ListViewModel recommendList) {
        this.recommendList = recommendList;
    }
}
