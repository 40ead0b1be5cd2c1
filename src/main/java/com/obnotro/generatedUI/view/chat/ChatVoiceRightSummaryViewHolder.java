/*
 * Wraps the inflated layout of a voice message row. The constructor looks up each child view by id
 * and builds three nested holders on the common_area, status_area and dialog sub-views.
 * bindViewModel takes a ChatVoiceRightSummaryViewModel and hands its three nested view models to
 * the matching holders. The setters for the nested holders swap in another subclass, built by
 * reflection.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.MsgStatusAreaViewHolder;
import com.ralvilia.app.R;

public class ChatVoiceRightSummaryViewHolder extends BaseViewHolder {
	ImageView portrait;
	View voiceMsgContainer;
	ImageView ivVoicePlayBtn;
	View voicePlayAnim;
	TextView voiceSeconds;
	View notifyPoint;
	ChatCommonRightSummaryViewHolder commonArea;
	MsgStatusAreaViewHolder statusArea;
	ChatCommonDialogSummaryViewHolder dialog;

	public ChatVoiceRightSummaryViewHolder(Context c, View v) {
		super(c, v);
		portrait = (ImageView) v.findViewById(R.id.portrait);
		voiceMsgContainer = v.findViewById(R.id.voice_msg_container);
		ivVoicePlayBtn = (ImageView) v.findViewById(R.id.iv_voice_play_btn);
		voicePlayAnim = v.findViewById(R.id.voice_play_anim);
		voiceSeconds = (TextView) v.findViewById(R.id.voice_seconds);
		notifyPoint = v.findViewById(R.id.notify_point);
		commonArea = new ChatCommonRightSummaryViewHolder(c, v.findViewById(R.id.common_area));
		statusArea = new MsgStatusAreaViewHolder(c, v.findViewById(R.id.status_area));
		dialog = new ChatCommonDialogSummaryViewHolder(c, v.findViewById(R.id.dialog));
	}

	public ImageView getPortrait() {
		return portrait;
	}

	public View getVoiceMsgContainer() {
		return voiceMsgContainer;
	}

	public ImageView getIvVoicePlayBtn() {
		return ivVoicePlayBtn;
	}

	public View getVoicePlayAnim() {
		return voicePlayAnim;
	}

	public TextView getVoiceSeconds() {
		return voiceSeconds;
	}

	public View getNotifyPoint() {
		return notifyPoint;
	}

	public ChatCommonRightSummaryViewHolder getCommonArea() {
		return commonArea;
	}

	/**
	 * Calls unbindViewModel before replacing the holder. The class needs a public (Context, View)
	 * constructor, since getConstructor finds only public ones. If lookup or construction throws,
	 * the exception is dropped and the previous holder stays. The replacement is not bound here,
	 * so bindViewModel must run again before it shows data.
	 */
	public <T extends ChatCommonRightSummaryViewHolder> void setCommonArea(Class<T> vh) {
		try {
			this.unbindViewModel();
			commonArea = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
		} catch (Exception e) {

		}

	}

	public MsgStatusAreaViewHolder getStatusArea() {
		return statusArea;
	}

	public <T extends MsgStatusAreaViewHolder> void setStatusArea(Class<T> vh) {
		try {
			this.unbindViewModel();
			statusArea = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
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
		// The cast throws ClassCastException for any other model type. Only the nested holders get
		// data here, and direct views such as voiceSeconds and portrait are left untouched.
		ChatVoiceRightSummaryViewModel viewModel = (ChatVoiceRightSummaryViewModel) object;
		commonArea.bindViewModel(viewModel.getCommonArea());
		statusArea.bindViewModel(viewModel.getStatusArea());
		dialog.bindViewModel(viewModel.getDialog());
	}

}
