/*
 * Pairs a NavigationBarViewModel with a ListViewModel of wish rows. Both are created eagerly, so
 * the getters return null only if a setter was given null. RecommendWishViewHolder reads both when
 * it binds, so a replacement takes effect at the next bind.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class RecommendWishViewModel extends BaseViewModel {
  protected NavigationBarViewModel header = new com.obnotro.generatedUI.view.shared.NavigationBarViewModel();

  public NavigationBarViewModel getHeader() {
    return header;
  }

  public void setHeader(NavigationBarViewModel header) {
    this.header = header;
  }

  protected ListViewModel wishList = new com.obnotro.generatedUI.view.base.ListViewModel();

  public ListViewModel getWishList() {
    return wishList;
  }

  public void setWishList(ListViewModel wishList) {
    this.wishList = wishList;
  }

}
