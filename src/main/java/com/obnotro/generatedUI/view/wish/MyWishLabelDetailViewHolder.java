/*
 * Looks up the left and right areas and wraps the item_list view in a RefreshListViewHolder that
 * has two row types registered. On bind it hands that list holder the ListViewModel of a
 * MyWishLabelDetailViewModel.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.ralvilia.app.R;

public class MyWishLabelDetailViewHolder extends BaseViewHolder {

  View leftArea;
  public View getLeftArea() {
    return leftArea;
  }


  View rightArea;
  public View getRightArea() {
    return rightArea;
  }


  RefreshListViewHolder itemList;
  public RefreshListViewHolder getItemList() {
    return itemList;
  }
  /**
   * Unbinds, then builds a holder of the given class through its (Context, View) constructor on
   * the inherited context and rootView. If the lookup or construction throws, the old holder
   * stays. A replacement lacks the two row registrations the constructor made on the old instance.
   */
  public <T extends RefreshListViewHolder> void setItemList(Class<T> vh) {
    try {
      unbindViewModel();
      itemList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
    } catch (Exception e) {
    }
  }

  public MyWishLabelDetailViewHolder(Context c, View v) {
      super(c, v);
      leftArea = v.findViewById(R.id.left_area);
      rightArea = v.findViewById(R.id.right_area);
      itemList = new RefreshListViewHolder(c, v.findViewById(R.id.item_list));
      itemList.registerViewAndModel(1, R.layout.layout_wish_my_wish_label_detail_top_summary, MyWishLabelDetailTopSummaryViewHolder.class, MyWishLabelDetailTopSummaryViewModel.class);
      itemList.registerViewAndModel(2, R.layout.layout_wish_my_wish_label_detail_summary, MyWishLabelDetailSummaryViewHolder.class, MyWishLabelDetailSummaryViewModel.class);
      
    }

  @Override
  public void bindViewModel(Object object)
  {
    MyWishLabelDetailViewModel viewModel = (MyWishLabelDetailViewModel)object;
    itemList.bindViewModel(viewModel.getItemList());
  }

}
