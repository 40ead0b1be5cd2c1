/*
 * View model for the user-clubs page: a header view model and a ListViewModel of rows, each
 * created up front and replaceable through setters. UserClubsViewHolder reads both through the
 * getters when it binds.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class UserClubsViewModel extends BaseViewModel {

    //Map.header
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;

    }

    //clubs.
    protected ListViewModel clubs = new ListViewModel();
    public ListViewModel getClubs() {
        return clubs;
    }

    public void setClubs(ListViewModel clubs) {
        this.clubs = clubs;

    }


}
