/*
 * Holds the navigation-bar model for the web-view screen; WebViewViewHolder.bindViewModel passes
 * getHeader() to its header holder.
 */
package com.obnotro.generatedUI.view.common;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class WebViewViewModel extends BaseViewModel {
    
    protected NavigationBarViewModel header = new NavigationBarViewModel();

    public WebViewViewModel() {
        
    }

    public NavigationBarViewModel getHeader() {
        return header;
    }

    /**
     * Only the reference changes, so a holder bound earlier keeps the old header model until it is
     * bound again.
     */
    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    
}
