/*
 * Wraps one chat row's inflated layout. The constructor finds the portrait image and builds three
 * nested holders for the common_area, topic_container and dialog sub-views. When bindViewModel
 * receives a ChatRecommendTopicRightSummaryViewModel, it hands each nested holder the matching
 * child view model. Any nested holder can be swapped for a subclass through its setter, which uses
 * reflection and needs a public (Context, View) constructor.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class ChatRecommendTopicRightSummaryViewHolder extends BaseViewHolder{
	
	ImageView  portrait;
	
	ChatCommonRightSummaryViewHolder  commonArea;
	
	ChatCommonTopicSummaryViewHolder  topicContainer;
	
	ChatCommonDialogSummaryViewHolder  dialog;

	public ChatRecommendTopicRightSummaryViewHolder(Context context, View rootView) {
		super(context, rootView);
		
		portrait = (ImageView)rootView.findViewById(R.id.portrait);
		commonArea = new ChatCommonRightSummaryViewHolder(context, rootView.findViewById(R.id.common_area));
		topicContainer = new ChatCommonTopicSummaryViewHolder(context, rootView.findViewById(R.id.topic_container));
		dialog = new ChatCommonDialogSummaryViewHolder(context, rootView.findViewById(R.id.dialog));
	}
	
	public ImageView getPortrait(){
		return portrait;
	}
	public ChatCommonRightSummaryViewHolder getCommonArea(){
		return commonArea;
	}
	/**
	 * unbindViewModel runs before the swap, and the replacement is built by reflection from a
	 * public (Context, View) constructor, since getConstructor finds only public ones. Any
	 * exception, such as a missing constructor, is caught and ignored, so the old holder stays
	 * assigned. By then, unbindViewModel has already run.
	 */
	public <T extends ChatCommonRightSummaryViewHolder> void setCommonArea(Class<T> viewHolderClass){
		try{
			unbindViewModel();
			Constructor<? extends ChatCommonRightSummaryViewHolder> cs = viewHolderClass.getConstructor(Context.class, View.class);
			this.commonArea = cs.newInstance(context, rootView);
		}catch(Exception e){
		}
	}

	public ChatCommonTopicSummaryViewHolder getTopicContainer(){
		return topicContainer;
	}
	public <T extends ChatCommonTopicSummaryViewHolder> void setTopicContainer(Class<T> viewHolderClass){
		try{
			unbindViewModel();
			Constructor<? extends ChatCommonTopicSummaryViewHolder> cs = viewHolderClass.getConstructor(Context.class, View.class);
			this.topicContainer = cs.newInstance(context, rootView);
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
	 * The cast throws ClassCastException for any other view-model type. Children are bound in the
	 * order common area, topic container, dialog, and references are read at call time on both
	 * sides, so holders or child view models replaced earlier are the ones bound.
	 */
	public void bindViewModel(Object vm) {
		final ChatRecommendTopicRightSummaryViewModel viewModel = (ChatRecommendTopicRightSummaryViewModel)vm;

				commonArea.bindViewModel(viewModel.getCommonArea()); 
				topicContainer.bindViewModel(viewModel.getTopicContainer()); 
				dialog.bindViewModel(viewModel.getDialog()); 

	}

}
