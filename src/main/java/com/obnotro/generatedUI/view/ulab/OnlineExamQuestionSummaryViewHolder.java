/*
 * Binds one exam question row. The constructor looks up the container, time limit, countdown
 * minute and second, option type, description and show-more widgets, and wraps image_list and
 * option_list in ViewGroupViewHolder children. Each child registers one row kind under key 1:
 * image rows for the first and option rows for the second. bindViewModel hands the question
 * model's image and option list models to those children, while the plain widgets are only exposed
 * through getters.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;

public class OnlineExamQuestionSummaryViewHolder extends BaseViewHolder {
	View mainContainer;
	TextView tvLimittime;
	View llCountdownContainer;
	TextView minute;
	TextView second;
	TextView tvOptionType;
	TextView tvQuestionDesc;
	ImageView ivShowMoreBtn;
	ViewGroupViewHolder imageList;
	ViewGroupViewHolder optionList;

	public OnlineExamQuestionSummaryViewHolder(Context context,View rootView) {
		super(context, rootView);

		mainContainer = (View)rootView.findViewById(com.ralvilia.app.R.id.main_container);
		// The layout id is tv_limitTime while the field is tvLimittime, so a search by one
		// spelling misses the other.
		tvLimittime = (TextView)rootView.findViewById(com.ralvilia.app.R.id.tv_limitTime);
		llCountdownContainer = (View)rootView.findViewById(com.ralvilia.app.R.id.ll_countdown_container);
		minute = (TextView)rootView.findViewById(com.ralvilia.app.R.id.minute);
		second = (TextView)rootView.findViewById(com.ralvilia.app.R.id.second);
		tvOptionType = (TextView)rootView.findViewById(com.ralvilia.app.R.id.tv_option_type);
		tvQuestionDesc = (TextView)rootView.findViewById(com.ralvilia.app.R.id.tv_question_desc);
		ivShowMoreBtn = (ImageView)rootView.findViewById(com.ralvilia.app.R.id.iv_show_more_btn);
		imageList = new ViewGroupViewHolder(context,rootView.findViewById(com.ralvilia.app.R.id.image_list));
		imageList.registerViewAndModel(1, com.ralvilia.app.R.layout.layout_ulab_online_exam_image_summary, OnlineExamImageSummaryViewHolder.class, OnlineExamImageSummaryViewModel.class);
		optionList = new ViewGroupViewHolder(context,rootView.findViewById(com.ralvilia.app.R.id.option_list));
		optionList.registerViewAndModel(1, com.ralvilia.app.R.layout.layout_ulab_online_exam_option_summary, OnlineExamOptionSummaryViewHolder.class, OnlineExamOptionSummaryViewModel.class);

	}

	public View getMainContainer() {
		return mainContainer;
	}
	public TextView getTvLimittime() {
		return tvLimittime;
	}
	public View getLlCountdownContainer() {
		return llCountdownContainer;
	}
	public TextView getMinute() {
		return minute;
	}
	public TextView getSecond() {
		return second;
	}
	public TextView getTvOptionType() {
		return tvOptionType;
	}
	public TextView getTvQuestionDesc() {
		return tvQuestionDesc;
	}
	public ImageView getIvShowMoreBtn() {
		return ivShowMoreBtn;
	}
	public ViewGroupViewHolder getImageList() {
		return imageList;
	}
	/**
	 * Replaces the image list holder with the subclass's (Context, View) constructor and the root
	 * view. unbindViewModel runs first, the new holder has none of the constructor's
	 * registrations, and exceptions are dropped, leaving the old holder in place.
	 */
	public <T extends ViewGroupViewHolder> void setImageList(Class<T> imageListClass) {
		try {
			unbindViewModel();
			imageList = imageListClass.getConstructor(Context.class, View.class).newInstance(context,rootView);
		} catch (Exception e) {}
	}

	public ViewGroupViewHolder getOptionList() {
		return optionList;
	}
	/**
	 * Same swap for the option list; a missing constructor, or one that throws, leaves optionList
	 * unchanged.
	 */
	public <T extends ViewGroupViewHolder> void setOptionList(Class<T> optionListClass) {
		try {
			unbindViewModel();
			optionList = optionListClass.getConstructor(Context.class, View.class).newInstance(context,rootView);
		} catch (Exception e) {}
	}


	public void bindViewModel(Object _viewModel) {
		// An argument of the wrong type throws ClassCastException before either child is bound.
		OnlineExamQuestionSummaryViewModel viewModel = (OnlineExamQuestionSummaryViewModel)_viewModel;
		imageList.bindViewModel(viewModel.getImageList());
		optionList.bindViewModel(viewModel.getOptionList());

	}

}
