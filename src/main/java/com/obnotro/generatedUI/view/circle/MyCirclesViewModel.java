/*
 * Holds the models behind the circles screen: a navigation bar model and a list model, both
 * created at construction, so getters return non-null until a setter is passed null. The setters
 * replace the reference, so a bound holder shows a new model only after bindViewModel runs again.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class MyCirclesViewModel extends BaseViewModel {

    protected NavigationBarViewModel header = new NavigationBarViewModel();

    protected ListViewModel circleList = new ListViewModel();

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    public ListViewModel getCircleList() {
        return circleList;
    }

    public void setCircleList(ListViewModel circleList) {
        this.circleList = circleList;
    }
}
