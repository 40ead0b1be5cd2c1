/*
 * Builds the homework page from a navigation-bar header and one root list that can show five row
 * kinds. The constructor wraps both child views in their own holders and registers item types 1 to
 * 5 on the list, each tying a layout to a holder and model class. bindViewModel passes the page
 * model's header and list models to the matching child holders, header first.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.AnmiNavigationBarViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.ralvilia.app.R;

public class HomeworkPageViewHolder extends BaseViewHolder {

	AnmiNavigationBarViewHolder header;
	ListViewHolder rootList;

	public HomeworkPageViewHolder(Context context, View view) {
		super( context, view );
			header = new AnmiNavigationBarViewHolder( context, view.findViewById( R.id.header ) );
			rootList = new ListViewHolder( context, view.findViewById( R.id.root_list ) );
			// For example, a row of type 4 maps to the grid container layout and
			// HomeworkGridItemContainerViewHolder, and type 5 maps to the shared empty-page
			// layout.
			rootList.registerViewAndModel( 1 , R.layout.layout_ulab_homework_desc_summary , HomeworkDescSummaryViewHolder.class, HomeworkDescSummaryViewModel.class );
			rootList.registerViewAndModel( 2 , R.layout.layout_ulab_homework_vertical_item_container , HomeworkVerticalItemContainerViewHolder.class, HomeworkVerticalItemContainerViewModel.class );
			rootList.registerViewAndModel( 3 , R.layout.layout_ulab_homework_complete_title_summary , HomeworkCompleteTitleSummaryViewHolder.class, HomeworkCompleteTitleSummaryViewModel.class );
			rootList.registerViewAndModel( 4 , R.layout.layout_ulab_homework_grid_item_container , HomeworkGridItemContainerViewHolder.class, HomeworkGridItemContainerViewModel.class );
			rootList.registerViewAndModel( 5 , R.layout.layout_shared_list_empty_page , ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class );
	}

	public AnmiNavigationBarViewHolder getHeader() {
		return header;
	}

	public <T extends AnmiNavigationBarViewHolder> void setHeader(Class<T> viewHolderClass)
	{
		try {
			unbindViewModel();
			// getConstructor finds only a public constructor taking (Context, View), and the new
			// header is built on rootView.
			header = viewHolderClass.getConstructor( Context.class, View.class).newInstance(context, rootView );
		} catch (Exception e){

		}
	}

	public ListViewHolder getRootList() {
		return rootList;
	}

	public <T extends ListViewHolder> void setRootList(Class<T> viewHolderClass)
	{
		try {
			unbindViewModel();
			rootList = viewHolderClass.getConstructor( Context.class, View.class).newInstance(context, rootView );
		} catch (Exception e){

		}
	}



	@Override
	public void bindViewModel( Object _viewModel )
	{
		// The cast throws ClassCastException for any other model type before either child is
		// bound.
		HomeworkPageViewModel viewModel = (HomeworkPageViewModel) _viewModel;
		header.bindViewModel( viewModel.getHeader() );
		rootList.bindViewModel( viewModel.getRootList() );
	}




}
