/*
 * Connects the invite-user page layout to its child view holders. The constructor finds the avatar
 * list view and wraps the header, search bar and users list subviews in their own holders. It also
 * registers one row type for the list. bindViewModel gives each child the matching sub-model of a
 * ClubInviteUserPageViewModel, so the children must already exist. Each setter unbinds the page
 * and then swaps a child for an instance of the given subclass, built by reflection.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.obnotro.generatedUI.view.shared.SimpleSearchBarViewHolder;
import com.ralvilia.app.R;

public class ClubInviteUserPageViewHolder extends BaseViewHolder {

   /**
    * Kept as a plain View; bindViewModel passes it no model, so it shows whatever other code puts
    * into it.
    */
   View avatarList;
   NavigationBarViewHolder header;
   SimpleSearchBarViewHolder searchBar;
   RefreshListViewHolder usersList;

   public ClubInviteUserPageViewHolder(Context c, View v) {
      super(c, v);
      avatarList = v.findViewById(R.id.avatar_list);
      header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
      searchBar = new SimpleSearchBarViewHolder(c, v.findViewById(R.id.search_bar));
      usersList = new RefreshListViewHolder(c, v.findViewById(R.id.users_list));
      // Registers row type 1 with its layout resource, holder class and model class; it is the
      // only type registered for this list here.
      usersList.registerViewAndModel(1, R.layout.layout_club_club_search_user_summary, ClubSearchUserSummaryViewHolder.class, ClubSearchUserSummaryViewModel.class);
   }

   public View getAvatarList() {
      return avatarList;
   }

   public NavigationBarViewHolder getHeader() {
      return header;
   }

   /**
    * getConstructor finds only a public (Context, View) constructor. Any exception is caught and
    * ignored, so on failure the old header stays but the page has already been unbound.
    */
   public  <T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
      try {
         unbindViewModel();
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

   public RefreshListViewHolder getUsersList() {
      return usersList;
   }

   public  <T extends RefreshListViewHolder> void setUsersList(Class<T> vh) {
      try {
         unbindViewModel();
         usersList = (RefreshListViewHolder) vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
      } catch (Exception e) {}
   }

    @Override
    public void bindViewModel(Object object) {
       // Any other model type throws ClassCastException here.
       ClubInviteUserPageViewModel viewModel = (ClubInviteUserPageViewModel) object;
       header.bindViewModel(viewModel.getHeader());
       searchBar.bindViewModel(viewModel.getSearchBar());
       usersList.bindViewModel(viewModel.getUsersList());
    }
}
