/*
 * Binds the wish wall page, which has a navigation bar holder and a refreshable wish list holder,
 * each built on its own sub-view of the page root. The list registers three cell kinds.
 * bindViewModel hands the header and list parts of a WishWallViewModel to the matching child
 * holders.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

/**
 * Holder for wish wall page
 */
public class WishWallViewHolder extends BaseViewHolder {

    NavigationBarViewHolder header;
    RefreshListViewHolder wishList;

    public WishWallViewHolder(Context c, View v) {
        super(c, v);
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        wishList = new RefreshListViewHolder(c, v.findViewById(R.id.wish_list));
        // cell & holder registry
        wishList.registerViewAndModel(1, R.layout.layout_wish_hot_wish_label_group, HotWishLabelGroupViewHolder.class, HotWishLabelGroupViewModel.class);
        // Keys 1 to 3 pair the hot label group, wish summary and empty-list page cells, each with
        // its own layout, holder class and model class.
        wishList.registerViewAndModel(2, R.layout.layout_wish_wish_summary, WishSummaryViewHolder.class, WishSummaryViewModel.class);
        wishList.registerViewAndModel(3, R.layout.layout_shared_list_empty_page, ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class);
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    public <T extends NavigationBarViewHolder> void setHeader(
            Class<T> vh) {
        try {
            unbindViewModel();
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
            // do nothing
        }
    }

    public RefreshListViewHolder getWishList() {
        return wishList;
    }

    /**
     * Swaps the list holder by reflection through a (Context, View) constructor on the whole root
     * view. Failures are swallowed and the old holder is kept, after unbindViewModel has already
     * run.
     */
    public <T extends RefreshListViewHolder> void setWishList(
            Class<T> vh) {
        try {
            unbindViewModel();
            wishList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void bindViewModel(Object object) {
        // Throws ClassCastException for anything but a WishWallViewModel.
        WishWallViewModel viewModel = (WishWallViewModel) object;
        header.bindViewModel(viewModel.getHeader());
        wishList.bindViewModel(viewModel.getWishList());
    }
}
