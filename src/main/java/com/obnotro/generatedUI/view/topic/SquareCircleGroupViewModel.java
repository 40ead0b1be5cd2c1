/*
 * Carries the ListViewModel behind a circle group, created empty so a holder can bind before any
 * list is set.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

public class SquareCircleGroupViewModel extends BaseViewModel {
    protected ListViewModel circleList = new ListViewModel();;

    public ListViewModel getCircleList() {
        return circleList;
    }

    /**
     * Replaces only the reference; a holder that already bound the old list keeps it until
     * bindViewModel runs again.
     */
    public void setCircleList(ListViewModel circleList) {
        this.circleList = circleList;
    }
}
