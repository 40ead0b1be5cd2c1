/*
 * Holds the my-club page, which is a single refreshable list. The constructor registers two row
 * kinds on the list, each with its layout, holder class and view model class: club summaries as
 * type 1 and an empty-page placeholder as type 2. bindViewModel then hands the list the page's
 * ListViewModel.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.ralvilia.app.R;

public class MyClubViewHolder extends BaseViewHolder {
    RefreshListViewHolder clubList;

    public MyClubViewHolder(Context context, View rootView) {
        super(context, rootView);
        clubList = new RefreshListViewHolder(context,rootView.findViewById(R.id.club_list));
                    clubList.registerViewAndModel(1,R.layout.layout_club_club_item_summary, ClubItemSummaryViewHolder.class,ClubItemSummaryViewModel.class);
                    clubList.registerViewAndModel(2,R.layout.layout_shared_list_empty_page, ListEmptyPageViewHolder.class,ListEmptyPageViewModel.class);
    }

    public RefreshListViewHolder getClubList() {
        return clubList;
    }

    /**
     * Unbinds, then builds customerClass with this page's context and rootView. This method
     * registers no row types on the replacement, and a failed lookup or construction leaves
     * clubList unchanged.
     */
    public <T extends RefreshListViewHolder> void setClubList(Class<T> customerClass) {
        try {
            this.unbindViewModel();
            this.clubList = customerClass.getConstructor( Context.class, View.class).newInstance( context, rootView);
        } catch (Exception exception) {
        }
    }

    @Override
    public void bindViewModel(Object vm) {
        MyClubViewModel viewModel = (MyClubViewModel)vm;
        clubList.bindViewModel(viewModel.getClubList());
    }
}
