/*
 * Holds a divider's single Integer value, bgResId, in a BehaviorSubject; the setter emits the
 * value, and the getter returns the subject, which replays the latest value.
 */
package com.obnotro.generatedUI.view.shared;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class ListItemDividerViewModel extends BaseViewModel {
    protected BehaviorSubject<Integer> bgResId = BehaviorSubject.create();           
    
    public BehaviorSubject<Integer> getBgResId() {
         return bgResId;
    }
    
    public void setBgResId(Integer data) {
        this.bgResId.onNext(data);
    }
    
}
