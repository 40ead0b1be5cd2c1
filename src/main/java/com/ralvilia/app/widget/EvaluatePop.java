/*
 * Shows a bottom-anchored rating popup immediately on construction and dims the host activity
 * until it closes. The submit action hands the chosen star count to an optional OnMyClickListener
 * and closes the popup; cancel only closes it. Submit is enabled or disabled each time the rating
 * changes, so it follows whether any stars are selected.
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
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.interfaces.OnMyClickListener;

public class EvaluatePop {
	private final Activity context;
	private final View anchorView;
	private PopupWindow pop;
	/**
	 * Looked up when submit is tapped, so it may be set after the popup is already showing.
	 */
	private OnMyClickListener onMyClickListener;
	private RatingBar mRatingBar;
	private TextView mSubmit;

	public EvaluatePop(Activity context, View anchorView) {
		this.context = context;
		this.anchorView = anchorView;
		initPopWindow();
	}

	private void initPopWindow() {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pop_eva, null);
		pop = new PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pop.setAnimationStyle(R.style.head_pop_anim_style);
		pop.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		mRatingBar = (RatingBar) layout.findViewById(R.id.rb_eva);
		mSubmit = (TextView) layout.findViewById(R.id.tv_submit);
		mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// Enables submit only for ratings above zero. This runs on each change, not for
				// the popup's starting state.
				mSubmit.setEnabled(rating > 0);
			}
		});
		mSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onMyClickListener != null) {
					// Fractional ratings are truncated, so 3.5 stars is reported as 3.
					int rating = (int) mRatingBar.getRating();
					onMyClickListener.onClick(rating);
				}
				pop.dismiss();
			}
		});
		layout.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});

		// Dims the window to 60% while the popup is shown. The dismiss listener restores full
		// opacity for every way the popup closes, including cancel and outside touches.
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

	public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
		this.onMyClickListener = onMyClickListener;
	}
}
