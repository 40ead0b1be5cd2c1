/*
 * Holds the navigation-bar model for the new-topic screen, created at construction so getHeader
 * returns a usable object until setHeader replaces it.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class CreateNewTopicViewModel extends BaseViewModel {
    protected NavigationBarViewModel header = new NavigationBarViewModel(); 

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

}
