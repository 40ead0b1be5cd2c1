/*
 * Holds the sub-models that the club list page holder binds to its header, search bar and club
 * item list. Each field starts as a new instance, so a fresh model can be bound at once without
 * calling any setter.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;
import com.obnotro.generatedUI.view.shared.SimpleSearchBarViewModel;

public class ClubListViewModel extends BaseViewModel {

   protected NavigationBarViewModel header = new NavigationBarViewModel();
   protected SimpleSearchBarViewModel searchBar = new SimpleSearchBarViewModel();
   protected ListViewModel clubItemList = new ListViewModel();

   public NavigationBarViewModel getHeader() {
      return header;
   }

   public void setHeader(NavigationBarViewModel header) {
      this.header = header;
   }

   public SimpleSearchBarViewModel getSearchBar() {
      return searchBar;
   }

   public void setSearchBar(SimpleSearchBarViewModel searchBar) {
      this.searchBar = searchBar;
   }

   public ListViewModel getClubItemList() {
      return clubItemList;
   }

   /**
    * Only swaps the reference; the holder reads it on its next bindViewModel call.
    */
   public void setClubItemList(ListViewModel clubItemList) {
      this.clubItemList = clubItemList;
   }
}
