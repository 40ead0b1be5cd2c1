/*
 * Finds the widgets of one image-message row and exposes them through getters. The other party and
 * the user's own side each get a portrait and a message image, and the row also has an uploading
 * area with a waiting view and a retry button. The message widgets are cast to ImageView at
 * lookup, so the layout must declare image views under those ids or construction throws.
 */
package com.obnotro.generatedUI.view.qaa;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ImageMessageViewHolder extends BaseViewHolder {

	ImageView oppositePortrait;
	public ImageView getOppositePortrait(){
		return this.oppositePortrait;
	}

	ImageView selfPortrait;
	public ImageView getSelfPortrait(){
		return this.selfPortrait;
	}

	ImageView oppositeMessage;
	public ImageView getOppositeMessage(){
		return this.oppositeMessage;
	}

	ImageView selfMessage;
	public ImageView getSelfMessage(){
		return this.selfMessage;
	}

	View uploadingArea;
	public View getUploadingArea(){
		return this.uploadingArea;
	}

	View waiting;
	public View getWaiting(){
		return this.waiting;
	}

	Button retry;
	public Button getRetry(){
		return this.retry;
	}

	public ImageMessageViewHolder(Context c, View v) {
		super(c,v);

		oppositePortrait = (ImageView) v.findViewById(R.id.opposite_portrait);
		selfPortrait = (ImageView) v.findViewById(R.id.self_portrait);
		oppositeMessage = (ImageView) v.findViewById(R.id.opposite_message);
		selfMessage = (ImageView) v.findViewById(R.id.self_message);
		uploadingArea = v.findViewById(R.id.uploading_area);
		waiting = v.findViewById(R.id.waiting);
		retry = (Button) v.findViewById(R.id.retry);
	}

	@Override
	public void bindViewModel(Object o) {
		// The cast throws ClassCastException if the list hands this row any model other than
		// ImageMessageViewModel.
		ImageMessageViewModel viewModel = (ImageMessageViewModel)o;
	}
}
