/*
 * Carries the hot circle list as a BehaviorSubject holding a raw List, so subscribers get the
 * latest list and element types go unchecked.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class HotCirclesRecommendViewModel extends BaseViewModel {

	protected BehaviorSubject<List> hotCircleList = BehaviorSubject.create();;
    
    public BehaviorSubject<List> getHotCircleList() {
        return hotCircleList;
    }
    public void setHotCircleList(List hotCircleList) {
        this.hotCircleList.onNext(hotCircleList);
    }
}
