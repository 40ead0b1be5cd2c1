/*
 * Holds the two nested models for the post-position screen, the navigation bar and the position
 * list. Both are created eagerly, so a freshly built instance can be bound at once.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class PostPositionViewModel extends BaseViewModel {

protected NavigationBarViewModel header = new NavigationBarViewModel();
protected ListViewModel positionList = new ListViewModel();


public NavigationBarViewModel getHeader() {
    return this.header;
}
public void setHeader(NavigationBarViewModel header) {
    this.header = header;
}

public ListViewModel getPositionList() {
    return this.positionList;
}
/**
 * Swaps the reference only; a bound holder sees the new list after its next bindViewModel.
 */
public void setPositionList(ListViewModel positionList) {
    this.positionList = positionList;
}
}
