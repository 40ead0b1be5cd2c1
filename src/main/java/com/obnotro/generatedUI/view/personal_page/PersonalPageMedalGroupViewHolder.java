/*
 * Wraps the medal section: a plain container view, plus a ViewGroupViewHolder under
 * R.id.medal_list whose item type 1 is registered to the medal summary layout with
 * MedalSummaryViewHolder and MedalSummaryViewModel. bindViewModel casts its argument to
 * PersonalPageMedalGroupViewModel and forwards that model's medal list to this child.
 */
package com.obnotro.generatedUI.view.personal_page;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.ralvilia.app.R;

public class PersonalPageMedalGroupViewHolder extends BaseViewHolder{
	View medalContainer;
	ViewGroupViewHolder medalList;

	public PersonalPageMedalGroupViewHolder(Context context, View rootView){
		super(context, rootView);
		medalContainer = rootView.findViewById(R.id.medal_container);
		medalList = new ViewGroupViewHolder(context, rootView.findViewById(R.id.medal_list));
		medalList.registerViewAndModel(
			1, R.layout.layout_personal_page_medal_summary,
			MedalSummaryViewHolder.class, MedalSummaryViewModel.class
		);
	}

	public View getMedalContainer(){
		return medalContainer;
	}

	public ViewGroupViewHolder getMedalList(){
		return medalList;
	}

	/**
	 * A holder created here by reflection on the root view does not get the type 1 registration
	 * made in the constructor. Exceptions are discarded, and the old medalList is then kept.
	 */
	public <T extends ViewGroupViewHolder> void setMedalList(Class<T> vh){
		try{
			unbindViewModel();
			medalList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
		}catch(Exception e){}
	}

	public void bindViewModel(Object object){
		PersonalPageMedalGroupViewModel viewModel = (PersonalPageMedalGroupViewModel) object;
		medalList.bindViewModel(viewModel.getMedalList());
	}
}
