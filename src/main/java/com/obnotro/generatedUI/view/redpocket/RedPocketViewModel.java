/*
 * Holds the navigation-bar model for the red-pocket screen, which
 * RedPocketViewHolder.bindViewModel reads. setHeader only swaps the reference, so a holder that is
 * already bound needs rebinding.
 */
package com.obnotro.generatedUI.view.redpocket;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class RedPocketViewModel extends BaseViewModel {

    protected NavigationBarViewModel header =  new NavigationBarViewModel();
    public NavigationBarViewModel getHeader() {
        return header;
    }
    public void setHeader(NavigationBarViewModel header) {
            this.header = header;
    }
}
