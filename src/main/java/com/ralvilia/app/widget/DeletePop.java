/*
 * Shows a bottom-anchored confirmation popup with delete and cancel actions as soon as it is
 * constructed, and dims the host activity while the popup is open. The constructor stores the
 * activity, anchor and title, then initPopWindow builds, shows and wires the popup in one pass.
 * Each button reports its choice to the optional listener before dismissing. The dismiss listener
 * restores full window opacity however the popup closes.
 */
package com.ralvilia.app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.ralvilia.app.R;

public class DeletePop {
	private final Activity context;
	private final View anchorView;
	private PopupWindow pop;
	private final String title;
	/**
	 * Read at click time, so a listener set after construction still receives the choice.
	 */
	private DeletePop.OnItemClickListener onItemClickListener;

	public DeletePop(Activity context, View anchorView, String title) {
		this.context = context;
		this.anchorView = anchorView;
		this.title = title;
		initPopWindow();
	}

	private void initPopWindow() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_delete, null);
		pop = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pop.setAnimationStyle(R.style.head_pop_anim_style);
		pop.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		TextView mTitle = (TextView) layout.findViewById(R.id.tv_title);
		// A null title falls back to a built-in default text.
		mTitle.setText(title == null ? "删除我的信息" : title);
		layout.findViewById(R.id.tv_delete).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					// The first argument is true for delete and false for cancel; the popup itself
					// is passed second.
					onItemClickListener.onClick(true,pop);
				}
				pop.dismiss();
			}
		});
		layout.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onClick(false,pop);
				}
				pop.dismiss();
			}
		});

		// Dims the activity to 60% opacity. The dismiss listener below sets it back to 1,
		// including when the popup closes from an outside touch.
		final WindowManager.LayoutParams attribute = context.getWindow().getAttributes();
		attribute.gravity = Gravity.TOP;
		attribute.alpha = 0.6f;
		context.getWindow().setAttributes(attribute);
		pop.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams attribute = context.getWindow().getAttributes();
				attribute.gravity = Gravity.TOP;
				attribute.alpha = 1f;
				context.getWindow().setAttributes(attribute);
			}
		});
	}
	public interface OnItemClickListener {
		/**
		 * A varargs callback. This class always passes a Boolean choice followed by the
		 * PopupWindow.
		 */
		void onClick(Object... args);
	}
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
