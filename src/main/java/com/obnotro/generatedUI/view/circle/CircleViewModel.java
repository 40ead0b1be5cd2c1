/*
 * Groups the circle screen's state: a navigation-bar model and a list model, both created at
 * construction, so the getters return non-null objects unless a setter passes null. The setters
 * replace the objects rather than pushing values.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class CircleViewModel extends BaseViewModel {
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
