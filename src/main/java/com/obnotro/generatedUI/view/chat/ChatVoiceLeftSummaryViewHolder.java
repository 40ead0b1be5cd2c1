/*
 * Binds a left-side voice chat row. The constructor finds the portrait, voice message container,
 * play button, playback animation view, seconds label and notify point, and wraps the common_area
 * and dialog sub-views in nested holders. The plain views are reachable only through getters.
 * After casting to ChatVoiceLeftSummaryViewModel, bindViewModel forwards only the commonArea and
 * dialog children. Either nested holder can be replaced through a setter that uses reflection.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class ChatVoiceLeftSummaryViewHolder extends BaseViewHolder{
	
	ImageView  portrait;
	
	View  voiceMsgContainer;
	
	ImageView  ivVoicePlayBtn;
	
	View  voicePlayAnim;
	
	TextView  voiceSeconds;
	
	View  notifyPoint;
	
	ChatCommonLeftSummaryViewHolder  commonArea;
	
	ChatCommonDialogSummaryViewHolder  dialog;

	public ChatVoiceLeftSummaryViewHolder(Context context, View rootView) {
		super(context, rootView);
		
		portrait = (ImageView)rootView.findViewById(R.id.portrait);
		// Kept as plain View, so any view type can back the voice_msg_container, voice_play_anim
		// and notify_point ids.
		voiceMsgContainer = (View)rootView.findViewById(R.id.voice_msg_container);
		ivVoicePlayBtn = (ImageView)rootView.findViewById(R.id.iv_voice_play_btn);
		voicePlayAnim = (View)rootView.findViewById(R.id.voice_play_anim);
		voiceSeconds = (TextView)rootView.findViewById(R.id.voice_seconds);
		notifyPoint = (View)rootView.findViewById(R.id.notify_point);
		commonArea = new ChatCommonLeftSummaryViewHolder(context, rootView.findViewById(R.id.common_area));
		dialog = new ChatCommonDialogSummaryViewHolder(context, rootView.findViewById(R.id.dialog));
	}
	
	public ImageView getPortrait(){
		return portrait;
	}
	public View getVoiceMsgContainer(){
		return voiceMsgContainer;
	}
	public ImageView getIvVoicePlayBtn(){
		return ivVoicePlayBtn;
	}
	public View getVoicePlayAnim(){
		return voicePlayAnim;
	}
	public TextView getVoiceSeconds(){
		return voiceSeconds;
	}
	public View getNotifyPoint(){
		return notifyPoint;
	}
	public ChatCommonLeftSummaryViewHolder getCommonArea(){
		return commonArea;
	}
	/**
	 * unbindViewModel runs first. The subclass is then built from its public (Context, View)
	 * constructor. Any reflective failure is caught and dropped, so commonArea keeps the previous
	 * holder.
	 */
	public <T extends ChatCommonLeftSummaryViewHolder> void setCommonArea(Class<T> viewHolderClass){
		try{
			unbindViewModel();
			Constructor<? extends ChatCommonLeftSummaryViewHolder> cs = viewHolderClass.getConstructor(Context.class, View.class);
			this.commonArea = cs.newInstance(context, rootView);
		}catch(Exception e){
		}
	}

	public ChatCommonDialogSummaryViewHolder getDialog(){
		return dialog;
	}
	public <T extends ChatCommonDialogSummaryViewHolder> void setDialog(Class<T> viewHolderClass){
		try{
			unbindViewModel();
			Constructor<? extends ChatCommonDialogSummaryViewHolder> cs = viewHolderClass.getConstructor(Context.class, View.class);
			this.dialog = cs.newInstance(context, rootView);
		}catch(Exception e){
		}
	}


	/**
	 * A vm of another type throws ClassCastException. commonArea and dialog are read at call time
	 * on both sides, so holders or child view models swapped earlier are the ones bound.
	 */
	public void bindViewModel(Object vm) {
		final ChatVoiceLeftSummaryViewModel viewModel = (ChatVoiceLeftSummaryViewModel)vm;

				commonArea.bindViewModel(viewModel.getCommonArea()); 
				dialog.bindViewModel(viewModel.getDialog()); 

	}

}
