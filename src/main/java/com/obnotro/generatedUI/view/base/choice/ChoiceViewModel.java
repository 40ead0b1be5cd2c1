/*
 * Keeps the shared selection in a BehaviorSubject seeded with 0, so each subscriber sees index 0
 * until setChoiceIndex pushes another value.
 */
package com.obnotro.generatedUI.view.base.choice;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.BehaviorSubject;

public class ChoiceViewModel extends BaseViewModel {
    BehaviorSubject<Integer> choiceIndex = BehaviorSubject.create(0);
    BehaviorSubject<? extends List<BaseViewModel>> viewModelList = BehaviorSubject.create(new ArrayList<BaseViewModel>());

    public BehaviorSubject<Integer> getChoiceIndex() {
        return choiceIndex;
    }

    public void setChoiceIndex(int index) {
        this.choiceIndex.onNext(index);
    }

    /**
     * Size of the list viewModelList holds now; it is 0 until a non-empty list is emitted.
     */
    public int getChoiceSize() {
        return viewModelList.getValue().size();
    }

    public BehaviorSubject<? extends List<BaseViewModel>> getViewModelList() {
        return viewModelList;
    }
}
