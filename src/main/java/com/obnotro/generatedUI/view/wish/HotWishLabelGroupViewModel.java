/*
 * Holds only the ListViewModel that HotWishLabelGroupViewHolder passes to its ViewGroupViewHolder.
 * setHotWishLabelList replaces the reference without emitting anything to a holder already bound.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

public class HotWishLabelGroupViewModel extends BaseViewModel {

    protected ListViewModel hotWishLabelList = new ListViewModel();

    public ListViewModel getHotWishLabelList()  {
        return this.hotWishLabelList;
    }
    public void setHotWishLabelList(ListViewModel hotWishLabelList) {
        this.hotWishLabelList = hotWishLabelList;
    }

}
