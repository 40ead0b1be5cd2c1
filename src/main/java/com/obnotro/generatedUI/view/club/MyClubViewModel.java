/*
 * View model for the my-club page: a single ListViewModel, created up front so that
 * MyClubViewHolder.bindViewModel has a list to pass on unless setClubList is given null.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

/**
 * My club list page
 *
 */
public class MyClubViewModel extends BaseViewModel {

    //club_list.
    protected ListViewModel clubList = new ListViewModel();
    public ListViewModel getClubList() {
        return clubList;
    }

    public void setClubList(ListViewModel clubList) {
        this.clubList = clubList;

    }


}
