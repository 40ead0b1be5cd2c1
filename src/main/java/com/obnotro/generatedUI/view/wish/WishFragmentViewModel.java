/*
 * Holds the ListViewModel that WishFragmentViewHolder binds. It starts as a new instance, so
 * getList is non-null unless setList(null) is called.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

public class WishFragmentViewModel extends BaseViewModel {
    
    protected ListViewModel list = new ListViewModel();
    public ListViewModel getList(){
        return list;
    }
    public void setList(ListViewModel list){
        this.list = list;
    }
    
}
