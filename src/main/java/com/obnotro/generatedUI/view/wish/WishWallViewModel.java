/*
 * Groups the wish wall page's navigation bar model and wish list model, both created empty along
 * with the page model and read by WishWallViewHolder.bindViewModel.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

/**
 * ViewModel of <code>WishWallViewHolder</code>
 */
public class WishWallViewModel extends BaseViewModel {
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    protected ListViewModel wishList = new ListViewModel();

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    public ListViewModel getWishList() {
        return wishList;
    }

    /**
     * A replaced list reaches the holder only on its next bindViewModel call.
     */
    public void setWishList(ListViewModel wishList) {
        this.wishList = wishList;
    }
}
