/*
 * Groups the navigation bar, search bar and wish list models that WishLabelViewHolder binds to its
 * three children. Each starts as a new instance. Each setter swaps the reference only, so a holder
 * needs bindViewModel again to see a replacement.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;
import com.obnotro.generatedUI.view.shared.SimpleSearchBarViewModel;

public class WishLabelViewModel extends BaseViewModel {
    
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    public NavigationBarViewModel getHeader(){
        return header;
    }
    public void setHeader(NavigationBarViewModel header){
        this.header = header;
    }
    
    protected SimpleSearchBarViewModel searchBar = new SimpleSearchBarViewModel();
    public SimpleSearchBarViewModel getSearchBar(){
        return searchBar;
    }
    public void setSearchBar(SimpleSearchBarViewModel searchBar){
        this.searchBar = searchBar;
    }
    
    protected ListViewModel wishList = new ListViewModel();
    public ListViewModel getWishList(){
        return wishList;
    }
    /**
     * Passing null here makes the holder's later bindViewModel hand null to the list holder.
     */
    public void setWishList(ListViewModel wishList){
        this.wishList = wishList;
    }
    
}
