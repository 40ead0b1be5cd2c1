/*
 * Binds the question detail screen. The constructor finds the bottom container and button, wraps
 * the header and list_view views in child holders, and registers three row kinds on the list under
 * keys 1, 2 and 3: question summary, result title and result detail, each with its layout, holder
 * class and model class. bindViewModel casts to OnlineExamQuestionDetailViewModel and forwards its
 * header and list models to those holders.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;

public class OnlineExamQuestionDetailViewHolder extends BaseViewHolder {
	View bottomContainer;
	TextView bottomBtn;
	NavigationBarViewHolder header;
	ListViewHolder listView;

	public OnlineExamQuestionDetailViewHolder(Context context,View rootView) {
		super(context, rootView);

		bottomContainer = (View)rootView.findViewById(com.ralvilia.app.R.id.bottom_container);
		bottomBtn = (TextView)rootView.findViewById(com.ralvilia.app.R.id.bottom_btn);
		header = new NavigationBarViewHolder(context,rootView.findViewById(com.ralvilia.app.R.id.header));
		listView = new ListViewHolder(context,rootView.findViewById(com.ralvilia.app.R.id.list_view));
		listView.registerViewAndModel(1, com.ralvilia.app.R.layout.layout_ulab_online_exam_question_summary, OnlineExamQuestionSummaryViewHolder.class, OnlineExamQuestionSummaryViewModel.class);
		listView.registerViewAndModel(2, com.ralvilia.app.R.layout.layout_ulab_online_exam_result_title_summary, OnlineExamResultTitleSummaryViewHolder.class, OnlineExamResultTitleSummaryViewModel.class);
		listView.registerViewAndModel(3, com.ralvilia.app.R.layout.layout_ulab_online_exam_result_detail_summary, OnlineExamResultDetailSummaryViewHolder.class, OnlineExamResultDetailSummaryViewModel.class);

	}

	public View getBottomContainer() {
		return bottomContainer;
	}
	public TextView getBottomBtn() {
		return bottomBtn;
	}
	public NavigationBarViewHolder getHeader() {
		return header;
	}
	/**
	 * Reflection needs a public (Context, View) constructor on the subclass, which receives the
	 * root view rather than the header view; unbindViewModel runs first, and any failure is
	 * swallowed, leaving the old holder.
	 */
	public <T extends NavigationBarViewHolder> void setHeader(Class<T> headerClass) {
		try {
			unbindViewModel();
			header = headerClass.getConstructor(Context.class, View.class).newInstance(context,rootView);
		} catch (Exception e) {}
	}

	public ListViewHolder getListView() {
		return listView;
	}
	/**
	 * Same reflective swap for the list; the new holder is built without the three registrations
	 * made in the constructor.
	 */
	public <T extends ListViewHolder> void setListView(Class<T> listViewClass) {
		try {
			unbindViewModel();
			listView = listViewClass.getConstructor(Context.class, View.class).newInstance(context,rootView);
		} catch (Exception e) {}
	}


	public void bindViewModel(Object _viewModel) {
		OnlineExamQuestionDetailViewModel viewModel = (OnlineExamQuestionDetailViewModel)_viewModel;
		header.bindViewModel(viewModel.getHeader());
		listView.bindViewModel(viewModel.getListView());

	}

}
