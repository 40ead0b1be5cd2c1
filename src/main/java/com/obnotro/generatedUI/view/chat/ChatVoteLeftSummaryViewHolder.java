/*
 * Wraps the inflated layout of a vote message. It finds the portrait, main container and title by
 * id, and builds nested holders for the common area and dialog plus a ViewGroupViewHolder for the
 * option list. bindViewModel passes the nested view models of a ChatVoteLeftSummaryViewModel to
 * those three holders.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.ralvilia.app.R;

public class ChatVoteLeftSummaryViewHolder extends BaseViewHolder {
	ImageView portrait;
	View llMainContainer;
	TextView title;
	ChatCommonLeftSummaryViewHolder commonArea;
	ChatCommonDialogSummaryViewHolder dialog;
	ViewGroupViewHolder voteOptionList;

	public ChatVoteLeftSummaryViewHolder(Context c, View v) {
		super(c, v);
		portrait = (ImageView) v.findViewById(R.id.portrait);
		llMainContainer = v.findViewById(R.id.ll_main_container);
		title = (TextView) v.findViewById(R.id.title);
		commonArea = new ChatCommonLeftSummaryViewHolder(c, v.findViewById(R.id.common_area));
		dialog = new ChatCommonDialogSummaryViewHolder(c, v.findViewById(R.id.dialog));
		voteOptionList = new ViewGroupViewHolder(c, v.findViewById(R.id.vote_option_list));
		// Registers key 1 with the vote item layout and the ChatVoteItemSummaryViewHolder and
		// ChatVoteItemSummaryViewModel classes. Because this runs in the constructor, it precedes
		// any bindViewModel call on the list.
		voteOptionList.registerViewAndModel(
			1, R.layout.layout_chat_chat_vote_item_summary, ChatVoteItemSummaryViewHolder.class, ChatVoteItemSummaryViewModel.class);
	}

	public ImageView getPortrait() {
		return portrait;
	}

	public View getLlMainContainer() {
		return llMainContainer;
	}

	public TextView getTitle() {
		return title;
	}

	public ChatCommonLeftSummaryViewHolder getCommonArea() {
		return commonArea;
	}

	public <T extends ChatCommonLeftSummaryViewHolder> void setCommonArea(Class<T> vh) {
		try {
			this.unbindViewModel();
			commonArea = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
		} catch (Exception e) {

		}

	}

	public ViewGroupViewHolder getVoteOptionList() {
		return voteOptionList;
	}

	/**
	 * Calls unbindViewModel, then builds the new list holder by reflection from a public (Context,
	 * View) constructor. The key-1 registration from the constructor is not repeated on the new
	 * instance. Any exception is dropped, leaving the old holder in place.
	 */
	public <T extends ViewGroupViewHolder> void setVoteOptionList(Class<T> vh) {
		try {
			this.unbindViewModel();
			voteOptionList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
		} catch (Exception e) {

		}

	}

	public ChatCommonDialogSummaryViewHolder getDialog() {
		return dialog;
	}

	public <T extends ChatCommonDialogSummaryViewHolder> void setDialog(Class<T> vh) {
		try {
			this.unbindViewModel();
			dialog = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
		} catch (Exception e) {

		}

	}

	@Override
	public void bindViewModel(Object object) {
		// Throws ClassCastException for other model types. Portrait and title are not filled here.
		ChatVoteLeftSummaryViewModel viewModel = (ChatVoteLeftSummaryViewModel) object;
		commonArea.bindViewModel(viewModel.getCommonArea());
		voteOptionList.bindViewModel(viewModel.getVoteOptionList());
		dialog.bindViewModel(viewModel.getDialog());
	}

}
