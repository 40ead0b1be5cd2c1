/*
 * Builds a screen holder that shows a navigation bar above a list of favorited users, creating one
 * child holder from the view under R.id.header and one from the view under
 * R.id.favorite_user_list. bindViewModel casts its argument to FavoriteFansListViewModel and hands
 * each child the sub-model of the same name, so the two classes have to stay in step field by
 * field.
 */
package com.obnotro.generatedUI.view.personal_page;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.shared.ListTitleBarViewHolder;
import com.obnotro.generatedUI.view.shared.ListTitleBarViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class FavoriteFansListViewHolder extends BaseViewHolder{
	NavigationBarViewHolder header;
	RefreshListViewHolder favoriteUserList;

	public FavoriteFansListViewHolder(Context context, View rootView){
		super(context, rootView);
		header = new NavigationBarViewHolder(context, rootView.findViewById(R.id.header));
		favoriteUserList = new RefreshListViewHolder(context, rootView.findViewById(R.id.favorite_user_list));
		// Type id 1 pairs the user summary layout with its holder and model classes; ids 2 and 3
		// below do the same for the empty page and the title bar.
		favoriteUserList.registerViewAndModel(
			1, R.layout.layout_personal_page_favorite_user_summary,
			FavoriteUserSummaryViewHolder.class, FavoriteUserSummaryViewModel.class
		);
		favoriteUserList.registerViewAndModel(
			2, R.layout.layout_shared_list_empty_page,
			ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class
		);
		favoriteUserList.registerViewAndModel(
			3, R.layout.layout_shared_list_title_bar,
			ListTitleBarViewHolder.class, ListTitleBarViewModel.class
		);
	}

	public NavigationBarViewHolder getHeader(){
		return header;
	}

	/**
	 * Calls unbindViewModel, then builds a new holder of class vh through its (Context, View)
	 * constructor on this holder's root view. If the constructor lookup or the call throws, the
	 * exception is discarded and the previous header stays in the field.
	 */
	public <T extends NavigationBarViewHolder> void setHeader(Class<T> vh){
		try{
			unbindViewModel();
			header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
		}catch(Exception e){}
	}

	public RefreshListViewHolder getFavoriteUserList(){
		return favoriteUserList;
	}

	/**
	 * Same reflective swap as setHeader. The new list holder does not get the three
	 * registerViewAndModel calls made in the constructor.
	 */
	public <T extends RefreshListViewHolder> void setFavoriteUserList(Class<T> vh){
		try{
			unbindViewModel();
			favoriteUserList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
		}catch(Exception e){}
	}

	/**
	 * The cast runs before either child is bound, so a model of another type throws
	 * ClassCastException with nothing bound.
	 */
	public void bindViewModel(Object object){
		FavoriteFansListViewModel viewModel = (FavoriteFansListViewModel) object;
		header.bindViewModel(viewModel.getHeader());
		favoriteUserList.bindViewModel(viewModel.getFavoriteUserList());
	}
}
