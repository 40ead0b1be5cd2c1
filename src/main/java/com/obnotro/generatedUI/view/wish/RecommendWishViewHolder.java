/*
 * Builds a navigation bar holder over the header view and a ListViewHolder over wish_list that has
 * one row type, for recommended wish summaries. On bind it passes the header and list models of a
 * RecommendWishViewModel to those holders, header first.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class RecommendWishViewHolder extends BaseViewHolder {

  NavigationBarViewHolder header;
  public NavigationBarViewHolder getHeader() {
    return header;
  }
  /**
   * Both setters unbind first, then build the given class through its (Context, View) constructor
   * on the inherited context and rootView. An exception leaves the old holder in place, and a new
   * list holder has no row registration.
   */
  public <T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
    try {
      unbindViewModel();
      header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
    } catch (Exception e) {
    }
  }

  ListViewHolder wishList;
  public ListViewHolder getWishList() {
    return wishList;
  }
  public <T extends ListViewHolder> void setWishList(Class<T> vh) {
    try {
      unbindViewModel();
      wishList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
    } catch (Exception e) {
    }
  }

  public RecommendWishViewHolder(Context c, View v) {
      super(c, v);
      header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
      wishList = new ListViewHolder(c, v.findViewById(R.id.wish_list));
      wishList.registerViewAndModel(1, R.layout.layout_wish_recommend_wish_summary, RecommendWishSummaryViewHolder.class, RecommendWishSummaryViewModel.class);
      
    }

  @Override
  public void bindViewModel(Object object)
  {
    RecommendWishViewModel viewModel = (RecommendWishViewModel)object;
    header.bindViewModel(viewModel.getHeader());
    wishList.bindViewModel(viewModel.getWishList());
  }

}
