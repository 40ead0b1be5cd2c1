/*
 * Holds the data for the favorite fans screen as a NavigationBarViewModel and a ListViewModel,
 * both created in the constructor so the getters return objects until a setter is given null.
 * FavoriteFansListViewHolder.bindViewModel reads both through the getters.
 */
package com.obnotro.generatedUI.view.personal_page;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class FavoriteFansListViewModel extends BaseViewModel{
	protected NavigationBarViewModel header;
	protected ListViewModel favoriteUserList;

	public FavoriteFansListViewModel(){
		header = new NavigationBarViewModel();
		favoriteUserList = new ListViewModel();
	}

	public NavigationBarViewModel getHeader(){
		return header;
	}

	public void setHeader(NavigationBarViewModel header){
		this.header = header;
	}

	public ListViewModel getFavoriteUserList(){
		return favoriteUserList;
	}

	public void setFavoriteUserList(ListViewModel favoriteUserList){
		this.favoriteUserList = favoriteUserList;
	}
}
