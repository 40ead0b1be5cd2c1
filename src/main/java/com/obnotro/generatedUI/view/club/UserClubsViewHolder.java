/*
 * Holds a user's clubs page: a navigation header and a refreshable list that registers apply-club
 * rows as type 1 and the shared empty-page placeholder as type 2. bindViewModel takes the header
 * model and the list model from a UserClubsViewModel and passes each to its child holder.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class UserClubsViewHolder extends BaseViewHolder {
    NavigationBarViewHolder header;
    RefreshListViewHolder clubs;

    public UserClubsViewHolder(Context context, View rootView) {
        super(context, rootView);
        header = new NavigationBarViewHolder(context,rootView.findViewById(R.id.header));
        clubs = new RefreshListViewHolder(context,rootView.findViewById(R.id.clubs));
                    clubs.registerViewAndModel(1,R.layout.layout_club_apply_club_item_summary, ApplyClubItemSummaryViewHolder.class,ApplyClubItemSummaryViewModel.class);
                    clubs.registerViewAndModel(2,R.layout.layout_shared_list_empty_page, ListEmptyPageViewHolder.class,ListEmptyPageViewModel.class);
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Swaps the header for a subclass built by reflection with this page's context and rootView.
     * The subclass must expose a public (Context, View) constructor; any failure is caught and
     * header is left unchanged.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> customerClass) {
        try {
            this.unbindViewModel();
            this.header = customerClass.getConstructor( Context.class, View.class).newInstance( context, rootView);
        } catch (Exception exception) {
        }
    }

    public RefreshListViewHolder getClubs() {
        return clubs;
    }

    /**
     * Makes the same swap for the list; this method does not register the constructor's row types
     * on the replacement.
     */
    public <T extends RefreshListViewHolder> void setClubs(Class<T> customerClass) {
        try {
            this.unbindViewModel();
            this.clubs = customerClass.getConstructor( Context.class, View.class).newInstance( context, rootView);
        } catch (Exception exception) {
        }
    }

    @Override
    public void bindViewModel(Object vm) {
        // Binding the header before the list means a vm of the wrong type fails on the cast,
        // before either child is touched.
        UserClubsViewModel viewModel = (UserClubsViewModel)vm;
        header.bindViewModel(viewModel.getHeader());
        clubs.bindViewModel(viewModel.getClubs());
    }
}
