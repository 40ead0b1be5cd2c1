/*
 * Binds a left-side text chat row. The constructor finds the portrait and content views and wraps
 * the common_area and dialog sub-views in nested holders. bindViewModel casts to
 * ChatTextLeftSummaryViewModel and forwards its commonArea and dialog children to those holders.
 * The setters let either nested holder be replaced by a subclass built reflectively.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class ChatTextLeftSummaryViewHolder extends BaseViewHolder{
	
	ImageView  portrait;
	
	TextView  content;
	
	ChatCommonLeftSummaryViewHolder  commonArea;
	
	ChatCommonDialogSummaryViewHolder  dialog;

	public ChatTextLeftSummaryViewHolder(Context context, View rootView) {
		super(context, rootView);
		
		portrait = (ImageView)rootView.findViewById(R.id.portrait);
		content = (TextView)rootView.findViewById(R.id.content);
		commonArea = new ChatCommonLeftSummaryViewHolder(context, rootView.findViewById(R.id.common_area));
		dialog = new ChatCommonDialogSummaryViewHolder(context, rootView.findViewById(R.id.dialog));
	}
	
	public ImageView getPortrait(){
		return portrait;
	}
	public TextView getContent(){
		return content;
	}
	public ChatCommonLeftSummaryViewHolder getCommonArea(){
		return commonArea;
	}
	/**
	 * unbindViewModel runs first. The subclass needs a public constructor taking (Context, View),
	 * because getConstructor finds only public ones. Any exception is swallowed, leaving the
	 * previous holder assigned.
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
	 * Reads commonArea and dialog at call time on both sides, so a holder or child view model
	 * replaced earlier is what gets bound. A vm of another type throws ClassCastException.
	 */
	public void bindViewModel(Object vm) {
		final ChatTextLeftSummaryViewModel viewModel = (ChatTextLeftSummaryViewModel)vm;

				commonArea.bindViewModel(viewModel.getCommonArea()); 
				dialog.bindViewModel(viewModel.getDialog()); 

	}

}
