/*
 * Builds a right-side chat image message from two image views and three nested holders, for the
 * right-side user summary, a message status area and the dialog, each built on its own child view.
 * bindViewModel passes the model's three sub-models to those holders. Each set method replaces one
 * nested holder by reflection with a subclass given as a Class.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.MsgStatusAreaViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

/**
 * Auto-generated class of ChatImageRightSummaryView
 */
public class ChatImageRightSummaryViewHolder extends BaseViewHolder{
	ImageView portrait;
	ImageView ivImage;
	ChatCommonRightSummaryViewHolder commonArea;
	MsgStatusAreaViewHolder statusArea;
	ChatCommonDialogSummaryViewHolder dialog;

	/**
	 * Each nested holder gets the child view found under its id, or null if the layout lacks that
	 * id.
	 */
	public ChatImageRightSummaryViewHolder(Context context, View view) {
		super(context, view);
		portrait = (ImageView)view.findViewById(R.id.portrait);
		ivImage = (ImageView)view.findViewById(R.id.iv_image);
		commonArea = new ChatCommonRightSummaryViewHolder(context, view.findViewById(R.id.common_area));
		statusArea = new MsgStatusAreaViewHolder(context, view.findViewById(R.id.status_area));
		dialog = new ChatCommonDialogSummaryViewHolder(context, view.findViewById(R.id.dialog));
	}

	public ImageView getPortrait(){ return this.portrait; }	
	public ImageView getIvImage(){ return this.ivImage; }	
	public ChatCommonRightSummaryViewHolder getCommonArea() { return this.commonArea; }
	/**
	 * Runs unbindViewModel, then finds the public (Context, View) constructor of cls and
	 * instantiates it with the inherited context and rootView. Any exception is caught and leaves
	 * commonArea as it was.
	 */
	public <T extends ChatCommonRightSummaryViewHolder> void setCommonArea(Class<T> cls) {
		try {
			unbindViewModel();
			Constructor<T> constructor = cls.getConstructor(new Class[] {Context.class, View.class});
			commonArea = (ChatCommonRightSummaryViewHolder)constructor.newInstance(context, rootView);
		} catch (Exception e) {

		}
	}
	public MsgStatusAreaViewHolder getStatusArea() { return this.statusArea; }
	/**
	 * Same reflective replacement for the status area. Because unbinding comes before the lookup,
	 * unbindViewModel has still run when the swap fails.
	 */
	public <T extends MsgStatusAreaViewHolder> void setStatusArea(Class<T> cls) {
		try {
			unbindViewModel();
			Constructor<T> constructor = cls.getConstructor(new Class[] {Context.class, View.class});
			statusArea = (MsgStatusAreaViewHolder)constructor.newInstance(context, rootView);
		} catch (Exception e) {

		}
	}
	public ChatCommonDialogSummaryViewHolder getDialog() { return this.dialog; }
	/**
	 * Same swap for the dialog; the new holder takes effect at the next bindViewModel call.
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
	 * m must be a ChatImageRightSummaryViewModel. Its commonArea, statusArea and dialog sub-models
	 * are bound, in that order, to the current nested holders, including any swapped in by the set
	 * methods.
	 */
	public void bindViewModel(Object m){
		ChatImageRightSummaryViewModel model = (ChatImageRightSummaryViewModel)m;
		commonArea.bindViewModel(model.getCommonArea());
		statusArea.bindViewModel(model.getStatusArea());
		dialog.bindViewModel(model.getDialog());
	}
}
