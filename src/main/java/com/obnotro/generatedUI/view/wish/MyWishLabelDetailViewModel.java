/*
 * Owns the ListViewModel that MyWishLabelDetailViewHolder binds to its refresh list. setItemList
 * swaps the reference, and the holder picks up the new one only on its next bind.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

public class MyWishLabelDetailViewModel extends BaseViewModel {
  protected ListViewModel itemList = new com.obnotro.generatedUI.view.base.ListViewModel();

  public ListViewModel getItemList() {
    return itemList;
  }

  public void setItemList(ListViewModel itemList) {
    this.itemList = itemList;
  }

}
