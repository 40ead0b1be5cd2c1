/*
 * Binds the wish team page, which has a navigation bar holder and a refreshable user list holder,
 * each built on its own sub-view of the page root. bindViewModel passes the parts of the page's
 * WishTeamViewModel to the two child holders. The list registers key 1 cells with the
 * favorite-user summary layout, holder and model.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.personal_page.FavoriteUserSummaryViewHolder;
import com.obnotro.generatedUI.view.personal_page.FavoriteUserSummaryViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

/**
 * Holder for wish team page
 */
public class WishTeamViewHolder extends BaseViewHolder {

    NavigationBarViewHolder header;
    RefreshListViewHolder userList;

    public WishTeamViewHolder(Context c, View v) {
        super(c, v);
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        userList = new RefreshListViewHolder(c, v.findViewById(R.id.user_list));
        // cell & holder registry
        userList.registerViewAndModel(1, R.layout.layout_personal_page_favorite_user_summary,
                FavoriteUserSummaryViewHolder.class, FavoriteUserSummaryViewModel.class);
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Replaces the header holder by reflection through a (Context, View) constructor, built on the
     * whole root view rather than the header sub-view. Any exception is swallowed and the old
     * holder stays, though unbindViewModel has already run by then.
     */
    public <T extends NavigationBarViewHolder> void setHeader(
            Class<T> vh) {
        try {
            unbindViewModel();
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
            // do nothing
        }
    }

    public RefreshListViewHolder getUserList() {
        return userList;
    }

    public <T extends RefreshListViewHolder> void setUserList(
            Class<T> vh) {
        try {
            unbindViewModel();
            userList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void bindViewModel(Object object) {
        // Throws ClassCastException for anything but a WishTeamViewModel.
        WishTeamViewModel viewModel = (WishTeamViewModel) object;
        header.bindViewModel(viewModel.getHeader());
        userList.bindViewModel(viewModel.getUserList());
    }
}
