/*
 * Pairs a search bar model with a list model, both created at construction, so the getters return
 * non-null objects until a setter replaces them. These are plain fields, not subjects, so a
 * replacement reaches a view holder only at its next bindViewModel.
 */
package com.obnotro.generatedUI.view.shared;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

public class CommonSearchPageViewModel extends BaseViewModel {
    protected CommonSearchBarViewModel searchBar = new CommonSearchBarViewModel();           
    protected ListViewModel resultList = new ListViewModel();           
    
    public CommonSearchBarViewModel getSearchBar() {
         return searchBar;
    }
    
    public void setSearchBar(CommonSearchBarViewModel data) {
        this.searchBar = data;
    }
    
    public ListViewModel getResultList() {
         return resultList;
    }
    
    public void setResultList(ListViewModel data) {
        this.resultList = data;
    }
    
}
