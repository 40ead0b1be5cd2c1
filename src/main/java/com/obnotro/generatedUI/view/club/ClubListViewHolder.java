/*
 * Binds the club list page. The constructor wraps the header, search bar and club item list
 * subviews in child holders and registers four row types for the list. bindViewModel casts its
 * argument to ClubListViewModel and hands each child its sub-model, so the children must be in
 * place before binding. Each setter replaces one child with a holder of the given subclass,
 * created by reflection after the current model is unbound.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.shared.ListItemDividerViewHolder;
import com.obnotro.generatedUI.view.shared.ListItemDividerViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.obnotro.generatedUI.view.shared.SimpleSearchBarViewHolder;
import com.ralvilia.app.R;

public class ClubListViewHolder extends BaseViewHolder {

   NavigationBarViewHolder header;
   SimpleSearchBarViewHolder searchBar;
   RefreshListViewHolder clubItemList;

   public ClubListViewHolder(Context c, View v) {
      super(c, v);
      header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
      searchBar = new SimpleSearchBarViewHolder(c, v.findViewById(R.id.search_bar));
      clubItemList = new RefreshListViewHolder(c, v.findViewById(R.id.club_item_list));
      // Four row types share this list: the recommended clubs panel, applied club summaries, an
      // empty-page placeholder and dividers. Each number ties a layout resource to a holder class
      // and a model class.
      clubItemList.registerViewAndModel(1, R.layout.layout_club_recommend_clubs_panel, RecommendClubsPanelViewHolder.class, RecommendClubsPanelViewModel.class);
      clubItemList.registerViewAndModel(2, R.layout.layout_club_apply_club_item_summary, ApplyClubItemSummaryViewHolder.class, ApplyClubItemSummaryViewModel.class);
      clubItemList.registerViewAndModel(3, R.layout.layout_shared_list_empty_page, ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class);
      clubItemList.registerViewAndModel(4, R.layout.layout_shared_list_item_divider, ListItemDividerViewHolder.class, ListItemDividerViewModel.class);
   }

   public NavigationBarViewHolder getHeader() {
      return header;
   }

   public  <T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
      try {
         unbindViewModel();
         // Needs a public (Context, View) constructor on the class. If the lookup or construction
         // throws, the exception is ignored, the old header stays and the page is left unbound.
         header = (NavigationBarViewHolder) vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
      } catch (Exception e) {}
   }

   public SimpleSearchBarViewHolder getSearchBar() {
      return searchBar;
   }

   public  <T extends SimpleSearchBarViewHolder> void setSearchBar(Class<T> vh) {
      try {
         unbindViewModel();
         searchBar = (SimpleSearchBarViewHolder) vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
      } catch (Exception e) {}
   }

   public RefreshListViewHolder getClubItemList() {
      return clubItemList;
   }

   public  <T extends RefreshListViewHolder> void setClubItemList(Class<T> vh) {
      try {
         unbindViewModel();
         // Nothing rebinds after the swap, so bindViewModel must be called again for the new list
         // holder to show data.
         clubItemList = (RefreshListViewHolder) vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
      } catch (Exception e) {}
   }

    @Override
    public void bindViewModel(Object object) {
       // Any other model type throws ClassCastException here.
       ClubListViewModel viewModel = (ClubListViewModel) object;
       header.bindViewModel(viewModel.getHeader());
       searchBar.bindViewModel(viewModel.getSearchBar());
       clubItemList.bindViewModel(viewModel.getClubItemList());
    }
}
