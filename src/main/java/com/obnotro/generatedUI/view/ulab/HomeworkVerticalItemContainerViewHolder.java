/*
 * Wraps a container view whose one child binder is a list holder on the vertical_item_list view,
 * with key 1 registered to the homework summary layout and its holder and model classes.
 * bindViewModel casts its argument to HomeworkVerticalItemContainerViewModel and hands that
 * model's list model to the list holder.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;

public class HomeworkVerticalItemContainerViewHolder extends BaseViewHolder {
	ListViewHolder verticalItemList;
	public HomeworkVerticalItemContainerViewHolder(Context context,View rootView) {
		super(context, rootView);

		verticalItemList = new ListViewHolder(context,rootView.findViewById(com.ralvilia.app.R.id.vertical_item_list));
		verticalItemList.registerViewAndModel(1, com.ralvilia.app.R.layout.layout_ulab_homework_vertical_item_summary, HomeworkVerticalItemSummaryViewHolder.class, HomeworkVerticalItemSummaryViewModel.class);

	}

	public ListViewHolder getVerticalItemList() {
		return verticalItemList;
	}
	/**
	 * Builds the replacement by reflection through a (Context, View) constructor, passing the root
	 * view, after unbindViewModel has run; the new holder lacks the key 1 registration, and if
	 * lookup or construction throws, the exception is dropped and the old holder stays.
	 */
	public <T extends ListViewHolder> void setVerticalItemList(Class<T> verticalItemListClass) {
		try {
			unbindViewModel();
			verticalItemList = verticalItemListClass.getConstructor(Context.class, View.class).newInstance(context,rootView);
		} catch (Exception e) {}
	}


	public void bindViewModel(Object _viewModel) {
		HomeworkVerticalItemContainerViewModel viewModel = (HomeworkVerticalItemContainerViewModel)_viewModel;
		verticalItemList.bindViewModel(viewModel.getVerticalItemList());

	}

}
