/*
 * Finds the widgets of one audio-message row once, at construction, and exposes them through
 * getters. The row has two mirrored sets of widgets, for the other party and for the user's own
 * side, each with a portrait, area, message area, message and seconds label. It also has an
 * uploading area with a waiting view and a retry button. bindViewModel receives the matching
 * AudioMessageViewModel from the list machinery.
 */
package com.obnotro.generatedUI.view.qaa;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class AudioMessageViewHolder extends BaseViewHolder {

	ImageView oppositePortrait;
	public ImageView getOppositePortrait(){
		return this.oppositePortrait;
	}

	ImageView selfPortrait;
	public ImageView getSelfPortrait(){
		return this.selfPortrait;
	}

	View oppositeArea;
	public View getOppositeArea(){
		return this.oppositeArea;
	}

	View oppositeMsgArea;
	public View getOppositeMsgArea(){
		return this.oppositeMsgArea;
	}

	View oppositeMessage;
	public View getOppositeMessage(){
		return this.oppositeMessage;
	}

	TextView oppositeSeconds;
	public TextView getOppositeSeconds(){
		return this.oppositeSeconds;
	}

	View selfArea;
	public View getSelfArea(){
		return this.selfArea;
	}

	View selfMsgArea;
	public View getSelfMsgArea(){
		return this.selfMsgArea;
	}

	View selfMessage;
	public View getSelfMessage(){
		return this.selfMessage;
	}

	TextView selfSeconds;
	public TextView getSelfSeconds(){
		return this.selfSeconds;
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

	/**
	 * Each lookup searches inside v, the row's root, so ids that other row layouts also use, such
	 * as opposite_portrait, resolve to this row's widgets. A missing id gives null, and a widget
	 * of the wrong type fails its cast here rather than at bind time.
	 */
	public AudioMessageViewHolder(Context c, View v) {
		super(c,v);

		oppositePortrait = (ImageView) v.findViewById(R.id.opposite_portrait);
		selfPortrait = (ImageView) v.findViewById(R.id.self_portrait);
		oppositeArea = v.findViewById(R.id.opposite_area);
		oppositeMsgArea = v.findViewById(R.id.opposite_msg_area);
		oppositeMessage = v.findViewById(R.id.opposite_message);
		oppositeSeconds = (TextView) v.findViewById(R.id.opposite_seconds);
		selfArea = v.findViewById(R.id.self_area);
		selfMsgArea = v.findViewById(R.id.self_msg_area);
		selfMessage = v.findViewById(R.id.self_message);
		selfSeconds = (TextView) v.findViewById(R.id.self_seconds);
		uploadingArea = v.findViewById(R.id.uploading_area);
		waiting = v.findViewById(R.id.waiting);
		retry = (Button) v.findViewById(R.id.retry);
	}

	@Override
	public void bindViewModel(Object o) {
		// The cast throws ClassCastException if the list hands this row any model other than
		// AudioMessageViewModel.
		AudioMessageViewModel viewModel = (AudioMessageViewModel)o;
	}
}
