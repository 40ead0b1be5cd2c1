/*
 * Binds a right-side text chat row. Besides the portrait and content views, it wraps three
 * sub-views (common_area, status_area and dialog) in nested holders. bindViewModel casts its
 * argument to ChatTextRightSummaryViewModel and forwards each child view model to the matching
 * holder, in the order common area, status area, dialog. Each nested holder can be swapped through
 * a setter that reflects on a public (Context, View) constructor.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.MsgStatusAreaViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class ChatTextRightSummaryViewHolder extends BaseViewHolder{
	
	ImageView  portrait;
	
	TextView  content;
	
	ChatCommonRightSummaryViewHolder  commonArea;
	
	/**
	 * Built from the status_area sub-view. Unlike the left-side text row, this holder has a status
	 * area, bound from ChatTextRightSummaryViewModel.getStatusArea().
	 */
	MsgStatusAreaViewHolder  statusArea;
	
	ChatCommonDialogSummaryViewHolder  dialog;

	public ChatTextRightSummaryViewHolder(Context context, View rootView) {
		super(context, rootView);
		
		portrait = (ImageView)rootView.findViewById(R.id.portrait);
		content = (TextView)rootView.findViewById(R.id.content);
		commonArea = new ChatCommonRightSummaryViewHolder(context, rootView.findViewById(R.id.common_area));
		statusArea = new MsgStatusAreaViewHolder(context, rootView.findViewById(R.id.status_area));
		dialog = new ChatCommonDialogSummaryViewHolder(context, rootView.findViewById(R.id.dialog));
	}
	
	public ImageView getPortrait(){
		return portrait;
	}
	public TextView getContent(){
		return content;
	}
	public ChatCommonRightSummaryViewHolder getCommonArea(){
		return commonArea;
	}
	public <T extends ChatCommonRightSummaryViewHolder> void setCommonArea(Class<T> viewHolderClass){
		try{
			unbindViewModel();
			Constructor<? extends ChatCommonRightSummaryViewHolder> cs = viewHolderClass.getConstructor(Context.class, View.class);
			this.commonArea = cs.newInstance(context, rootView);
		}catch(Exception e){
		}
	}

	public MsgStatusAreaViewHolder getStatusArea(){
		return statusArea;
	}
	/**
	 * unbindViewModel runs before the lookup. A subclass without a public (Context, View)
	 * constructor, or one whose constructor throws, is ignored silently, and the current status
	 * holder is kept.
	 */
	public <T extends MsgStatusAreaViewHolder> void setStatusArea(Class<T> viewHolderClass){
		try{
			unbindViewModel();
			Constructor<? extends MsgStatusAreaViewHolder> cs = viewHolderClass.getConstructor(Context.class, View.class);
			this.statusArea = cs.newInstance(context, rootView);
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
	 * A vm that is not a ChatTextRightSummaryViewModel throws ClassCastException. Child references
	 * are read at call time on both sides, so earlier swaps through the setters are honored.
	 */
	public void bindViewModel(Object vm) {
		final ChatTextRightSummaryViewModel viewModel = (ChatTextRightSummaryViewModel)vm;

				commonArea.bindViewModel(viewModel.getCommonArea()); 
				statusArea.bindViewModel(viewModel.getStatusArea()); 
				dialog.bindViewModel(viewModel.getDialog()); 

	}

}
