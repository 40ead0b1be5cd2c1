/*
 * Builds a search page from two child holders: a search bar on the search_bar view and a
 * refreshable result list on result_list. Binding takes a CommonSearchPageViewModel and passes its
 * search bar model and list model to the matching child. The two setters replace a child with an
 * instance of another holder class, created by reflection.
 */
package com.obnotro.generatedUI.view.shared;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.circle.CircleSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CircleSummaryViewModel;
import com.obnotro.generatedUI.view.personal_page.FavoriteUserSummaryViewHolder;
import com.obnotro.generatedUI.view.personal_page.FavoriteUserSummaryViewModel;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class CommonSearchPageViewHolder extends BaseViewHolder {
    CommonSearchBarViewHolder searchBar;
    RefreshListViewHolder resultList;

    public CommonSearchPageViewHolder(Context context, View rootView) {
        super(context, rootView);
        searchBar = new CommonSearchBarViewHolder(context, rootView.findViewById(R.id.search_bar));
        resultList = new RefreshListViewHolder(context, rootView.findViewById(R.id.result_list));
        // Registers keys 1 to 3, pairing each with a layout, a holder class and a model class:
        // favorite user summary, circle summary and list empty page.
        resultList.registerViewAndModel(1, R.layout.layout_personal_page_favorite_user_summary, FavoriteUserSummaryViewHolder.class, FavoriteUserSummaryViewModel.class);
        resultList.registerViewAndModel(2, R.layout.layout_circle_circle_summary, CircleSummaryViewHolder.class, CircleSummaryViewModel.class);
        resultList.registerViewAndModel(3, R.layout.layout_shared_list_empty_page, ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class);
    }

    public CommonSearchBarViewHolder getSearchBar() {
        return searchBar;
    }

    /**
     * unbindViewModel runs before the replacement is built. The replacement needs a public
     * (Context, View) constructor and is built with this holder's context and rootView. If the
     * lookup or the construction throws, the exception is caught and searchBar keeps its old
     * holder. The new holder stays unbound until bindViewModel is called again.
     */
    public <T extends CommonSearchBarViewHolder> void setSearchBar(Class<T> clazz) {
        try {
            unbindViewModel();
            Constructor<T> constructor = clazz.getConstructor(Context.class, View.class);
            searchBar = constructor.newInstance(context, rootView);
        } catch (Exception e) {
         }
    }

    public RefreshListViewHolder getResultList() {
        return resultList;
    }

    /**
     * Takes the same steps as setSearchBar. The registerViewAndModel calls in the constructor are
     * not repeated for the new list holder.
     */
    public <T extends RefreshListViewHolder> void setResultList(Class<T> clazz) {
        try {
            unbindViewModel();
            Constructor<T> constructor = clazz.getConstructor(Context.class, View.class);
            resultList = constructor.newInstance(context, rootView);
        } catch (Exception e) {
         }
    }

    @Override
    public void bindViewModel(Object data) {
        CommonSearchPageViewModel viewModel = (CommonSearchPageViewModel)data;
        searchBar.bindViewModel(viewModel.getSearchBar());
        resultList.bindViewModel(viewModel.getResultList());
    }

}
