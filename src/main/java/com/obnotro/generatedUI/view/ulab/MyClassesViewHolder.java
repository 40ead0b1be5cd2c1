/*
 * Binds the class list screen. The constructor finds the notification text view, wraps the header
 * and class_list views in child holders, and registers the class summary layout with its holder
 * and model classes under key 1. bindViewModel casts to MyClassesViewModel and forwards its header
 * and class list models to those child holders.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;

public class MyClassesViewHolder extends BaseViewHolder {
	TextView notification;
	NavigationBarViewHolder header;
	ListViewHolder classList;

	public MyClassesViewHolder(Context context,View rootView) {
		super(context, rootView);

		notification = (TextView)rootView.findViewById(com.ralvilia.app.R.id.notification);
		header = new NavigationBarViewHolder(context,rootView.findViewById(com.ralvilia.app.R.id.header));
		classList = new ListViewHolder(context,rootView.findViewById(com.ralvilia.app.R.id.class_list));
		classList.registerViewAndModel(1, com.ralvilia.app.R.layout.layout_ulab_my_classes_summary, MyClassesSummaryViewHolder.class, MyClassesSummaryViewModel.class);

	}

	public TextView getNotification() {
		return notification;
	}
	public NavigationBarViewHolder getHeader() {
		return header;
	}
	/**
	 * Swaps in an instance of the given subclass built through its (Context, View) constructor
	 * with the root view rather than the header view, after unbindViewModel; any exception is
	 * swallowed and the previous holder is kept.
	 */
	public <T extends NavigationBarViewHolder> void setHeader(Class<T> headerClass) {
		try {
			unbindViewModel();
			header = headerClass.getConstructor(Context.class, View.class).newInstance(context,rootView);
		} catch (Exception e) {}
	}

	public ListViewHolder getClassList() {
		return classList;
	}
	/**
	 * Same reflective swap for the class list; the new holder is built without the key 1
	 * registration made in the constructor.
	 */
	public <T extends ListViewHolder> void setClassList(Class<T> classListClass) {
		try {
			unbindViewModel();
			classList = classListClass.getConstructor(Context.class, View.class).newInstance(context,rootView);
		} catch (Exception e) {}
	}


	public void bindViewModel(Object _viewModel) {
		MyClassesViewModel viewModel = (MyClassesViewModel)_viewModel;
		header.bindViewModel(viewModel.getHeader());
		classList.bindViewModel(viewModel.getClassList());

	}

}
