/*
 * Builds a left-side chat image message from two image views and two nested holders, one for the
 * common user summary and one for the dialog, each built on its own child view. bindViewModel
 * hands the matching sub-models to the nested holders. The set methods swap a nested holder for a
 * subclass chosen at runtime.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

/**
 * Auto-generated class of ChatImageLeftSummaryView
 */
public class ChatImageLeftSummaryViewHolder extends BaseViewHolder{
	ImageView portrait;
	ImageView ivImage;
	ChatCommonLeftSummaryViewHolder commonArea;
	ChatCommonDialogSummaryViewHolder dialog;

	public ChatImageLeftSummaryViewHolder(Context context, View view) {
		super(context, view);
		portrait = (ImageView)view.findViewById(R.id.portrait);
		ivImage = (ImageView)view.findViewById(R.id.iv_image);
		commonArea = new ChatCommonLeftSummaryViewHolder(context, view.findViewById(R.id.common_area));
		dialog = new ChatCommonDialogSummaryViewHolder(context, view.findViewById(R.id.dialog));
	}

	public ImageView getPortrait(){ return this.portrait; }	
	public ImageView getIvImage(){ return this.ivImage; }	
	public ChatCommonLeftSummaryViewHolder getCommonArea() { return this.commonArea; }
	/**
	 * Unbinds first, then looks up the public (Context, View) constructor of cls by reflection and
	 * builds the replacement from the inherited context and rootView. If lookup or construction
	 * throws, the exception is caught and commonArea keeps its previous holder, though
	 * unbindViewModel has already run.
	 */
	public <T extends ChatCommonLeftSummaryViewHolder> void setCommonArea(Class<T> cls) {
		try {
			unbindViewModel();
			Constructor<T> constructor = cls.getConstructor(new Class[] {Context.class, View.class});
			commonArea = (ChatCommonLeftSummaryViewHolder)constructor.newInstance(context, rootView);
		} catch (Exception e) {

		}
	}
	public ChatCommonDialogSummaryViewHolder getDialog() { return this.dialog; }
	/**
	 * Same reflective swap as setCommonArea, applied to the dialog holder; a failed swap leaves
	 * the old dialog in place.
	 */
	public <T extends ChatCommonDialogSummaryViewHolder> void setDialog(Class<T> cls) {
		try {
			unbindViewModel();
			Constructor<T> constructor = cls.getConstructor(new Class[] {Context.class, View.class});
			dialog = (ChatCommonDialogSummaryViewHolder)constructor.newInstance(context, rootView);
		} catch (Exception e) {

		}
	}
	/**
	 * m must be a ChatImageLeftSummaryViewModel. Its sub-models are read at this moment, so a
	 * sub-model replaced on the model later is only seen after binding again.
	 */
	public void bindViewModel(Object m){
		ChatImageLeftSummaryViewModel model = (ChatImageLeftSummaryViewModel)m;
		commonArea.bindViewModel(model.getCommonArea());
		dialog.bindViewModel(model.getDialog());
	}
}
