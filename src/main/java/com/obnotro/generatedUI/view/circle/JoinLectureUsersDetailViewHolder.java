/*
 * Builds a screen from a navigation bar and a refreshable user list by wrapping each child view in
 * its own holder, and forwards binding to those holders. bindViewModel hands the detail model's
 * header and list models to the matching child holders. The setters call unbindViewModel and then
 * build a replacement holder class by reflection, but they do not bind again, so the caller must
 * call bindViewModel afterwards.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class JoinLectureUsersDetailViewHolder extends BaseViewHolder {

    NavigationBarViewHolder header;
    RefreshListViewHolder usersList;


    public JoinLectureUsersDetailViewHolder(Context c, View v) {
        super(c, v);
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        usersList = new RefreshListViewHolder(c, v.findViewById(R.id.users_list));
        // Gives the list key 1 together with the user summary row layout and the
        // JoinLectureUsersSummary holder and model classes.
        usersList.registerViewAndModel(1, R.layout.layout_circle_join_lecture_users_summary, JoinLectureUsersSummaryViewHolder.class, JoinLectureUsersSummaryViewModel.class);
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    public <T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
        try {
            unbindViewModel();
            // getConstructor only finds a public (Context, View) constructor. If the lookup or the
            // construction throws, the exception is dropped and the old holder stays, even though
            // unbinding has already happened.
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }

    public RefreshListViewHolder getUsersList() {
        return usersList;
    }

    public <T extends RefreshListViewHolder> void setUsersList(Class<T> vh) {
        try {
            unbindViewModel();
            // A list built here does not receive the key 1 registration that the constructor
            // makes.
            usersList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }

    @Override
    public void bindViewModel(Object object) {


        JoinLectureUsersDetailViewModel viewModel = (JoinLectureUsersDetailViewModel) object;


        // The child models are read when this method is called, so a model swapped in later is
        // only shown after another bind.
        header.bindViewModel(viewModel.getHeader());
        usersList.bindViewModel(viewModel.getUsersList());

    }

}
