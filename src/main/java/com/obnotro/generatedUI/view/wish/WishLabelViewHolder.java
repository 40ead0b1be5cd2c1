/*
 * Builds the wish-label screen from three child holders: a NavigationBarViewHolder on header, a
 * SimpleSearchBarViewHolder on search_bar, and a RefreshListViewHolder on wish_list. The list's
 * row type 1 shows WishItemSummaryViewHolder with WishItemSummaryViewModel. bindViewModel hands
 * each child the matching part of a WishLabelViewModel, in header, search bar, list order.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.obnotro.generatedUI.view.shared.SimpleSearchBarViewHolder;
import com.ralvilia.app.R;

public class WishLabelViewHolder extends BaseViewHolder{
       

    NavigationBarViewHolder header;
    public NavigationBarViewHolder getHeader(){
        return header;
    }
    @SuppressWarnings("unchecked")
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> clazz) {
        try {
            unbindViewModel();
            header =(T) clazz.getConstructor(Context.class, View.class).newInstance(context,rootView);
        } catch (Exception e) {}
    }
    SimpleSearchBarViewHolder searchBar;
    public SimpleSearchBarViewHolder getSearchBar(){
        return searchBar;
    }
    @SuppressWarnings("unchecked")
    public <T extends SimpleSearchBarViewHolder> void setSearchBar(Class<T> clazz) {
        try {
            unbindViewModel();
            searchBar =(T) clazz.getConstructor(Context.class, View.class).newInstance(context,rootView);
        } catch (Exception e) {}
    }
    RefreshListViewHolder wishList;
    public RefreshListViewHolder getWishList(){
        return wishList;
    }
    /**
     * A replaced wishList has no row types registered, unlike the one set up in the constructor.
     */
    @SuppressWarnings("unchecked")
    public <T extends RefreshListViewHolder> void setWishList(Class<T> clazz) {
        try {
            unbindViewModel();
            wishList =(T) clazz.getConstructor(Context.class, View.class).newInstance(context,rootView);
        } catch (Exception e) {}
    }
    
    public WishLabelViewHolder(Context context, View view) {
        super(context, view);
        
        header = new NavigationBarViewHolder(context, view.findViewById(R.id.header));
        searchBar = new SimpleSearchBarViewHolder(context, view.findViewById(R.id.search_bar));
        wishList = new RefreshListViewHolder(context, view.findViewById(R.id.wish_list));
        wishList.registerViewAndModel(1, R.layout.layout_wish_wish_item_summary, WishItemSummaryViewHolder.class, WishItemSummaryViewModel.class);
    }

    @Override
    public void bindViewModel(Object viewModel) {
        // If m is null, m.getHeader throws NullPointerException before any child is bound.
        WishLabelViewModel m = (WishLabelViewModel) viewModel;
        
        header.bindViewModel(m.getHeader());
        searchBar.bindViewModel(m.getSearchBar());
        wishList.bindViewModel(m.getWishList());
    }
}
