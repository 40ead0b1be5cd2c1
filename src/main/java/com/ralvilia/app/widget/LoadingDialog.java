/*
 * Centered loading dialog with two layouts, vertical or horizontal, an animated dot suffix and a
 * progress wheel whose color rotates. createDialog or the constructor sets the initial model.
 * onCreate resolves the two layout containers and applies that model, and setMessage looks up the
 * text views and sizes the message. While the dialog shows, a Handler runnable ticks every 800 ms
 * on a shared counter i. cancel and dismiss stop the runnable and reset that counter.
 */
package com.ralvilia.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.ProgressHelper;

import com.ralvilia.app.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class LoadingDialog extends Dialog {
	private FrameLayout mVertical;
	private FrameLayout mHorizontal;
	/**
	 * Holds the dialog from the latest createDialog call.
	 */
	private static LoadingDialog dialog;
	private TextView mText;
	private TextView mDot;
	private TextView mLongText;
	/**
	 * Normalized by createDialog and changeModel, so any value other than HORIZONTAL_MODEL becomes
	 * VERTICAL_MODEL.
	 */
	private int model;
	public static final int VERTICAL_MODEL = 0;
	public static final int HORIZONTAL_MODEL = 1;
	private String message;
	private final ProgressHelper mProgressHelper;

	public LoadingDialog(Context context, int model) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.dialog_progress);

		getWindow().getAttributes().gravity = Gravity.CENTER;
		getWindow().setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mProgressHelper = new ProgressHelper(context);
		this.model = model;
	}

	/**
	 * Tick counter: i % 3 picks one, two or three dots and i % 7 picks the wheel color. Starting
	 * at 2, the first tick shows three dots and the third color.
	 */
	private int i = 2;
	private static final String[] colors = { "#37b571", "#5566d0", "#128cb9", "#9bde76", "#fe5124", "#cd3a59", "#8d4bbb" };
	private final Handler handler = new Handler();
	private final Runnable runnable = new Runnable() {
		public void run() {
			switch (model) {
			case VERTICAL_MODEL:
				mDot.setText(i % 3 == 0 ? "." : (i % 3 == 1 ? ".." : "..."));
				break;
			case HORIZONTAL_MODEL:
				// Horizontal mode appends the dots to the stored message, including any line break
				// that setMessage inserted.
				mLongText.setText(message + (i % 3 == 0 ? "." : (i % 3 == 1 ? ".." : "...")));
				break;
			}
			mProgressHelper.setBarColor(Color.parseColor(colors[i % colors.length]));
			i++;
			// Reposts itself, so it keeps running until cancel or dismiss removes it from the
			// handler.
			handler.postDelayed(this, 800);
		}
	};

	public static LoadingDialog createDialog(Context context, int model) {
		// Keeps the last created dialog in the static field; each later call replaces it.
		model = model == HORIZONTAL_MODEL ? HORIZONTAL_MODEL : VERTICAL_MODEL;
		dialog = new LoadingDialog(context, model);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mVertical = (FrameLayout) findViewById(R.id.vertical_model);
		mHorizontal = (FrameLayout) findViewById(R.id.horizontal_model);
		changeModel(model);
	}

	/**
	 * Needs mVertical and mHorizontal, which onCreate assigns, so it only works once the dialog
	 * has been created.
	 */
	public LoadingDialog changeModel(int newModel) {
		model = newModel == HORIZONTAL_MODEL ? HORIZONTAL_MODEL : VERTICAL_MODEL;
		switch (model) {
		case VERTICAL_MODEL:
			mProgressHelper.setProgressWheel((ProgressWheel) findViewById(R.id.progressWheel));
			mVertical.setVisibility(View.VISIBLE);
			mHorizontal.setVisibility(View.GONE);
			break;
		case HORIZONTAL_MODEL:
			mProgressHelper.setProgressWheel((ProgressWheel) findViewById(R.id.wheel));
			mVertical.setVisibility(View.GONE);
			mHorizontal.setVisibility(View.VISIBLE);
			break;
		}

		return this;
	}

	public LoadingDialog setMessage(String message) {
		this.message = message == null ? "" : message;
		if (mText == null)
			mText = (TextView) findViewById(R.id.tv_msg);
		if (mDot == null)
			mDot = (TextView) findViewById(R.id.tv_dot);
		if (mLongText == null)
			mLongText = (TextView) findViewById(R.id.tv_content);
		// Tests the argument rather than the normalized field, so both null and empty hide all
		// three text views.
		if (message != null && !message.equals("")) {
			mText.setVisibility(View.VISIBLE);
			mDot.setVisibility(View.VISIBLE);
			mLongText.setVisibility(View.VISIBLE);
			// Messages of 6 to 9 characters widen the long text to length plus one ems. Messages
			// of 10 to 12 characters get a line break after the ninth, so 11 characters become 9,
			// a newline, then 2. Any other length is capped at 11 ems.
			if (this.message.length() > 5 && this.message.length() < 10) {
				mLongText.setMinEms(this.message.length() + 1);
			} else if (this.message.length() >= 10 && this.message.length() <= 12) {
				StringBuffer sb = new StringBuffer();
				sb.append(this.message);
				sb.insert(9, "\n");
				this.message = sb.toString();
				mLongText.setMaxEms(11);
			} else {
				mLongText.setMaxEms(11);
			}
			mText.setText(this.message);
			mLongText.setText(this.message);
		} else {
			mText.setVisibility(View.GONE);
			mLongText.setVisibility(View.GONE);
			mDot.setVisibility(View.GONE);
		}

		return this;
	}

	@Override
	public void show() {
		super.show();
		// Removing first keeps a single tick loop even when show is called repeatedly. The
		// runnable writes to mDot or mLongText, so setMessage must have run before show.
		handler.removeCallbacks(runnable);
		handler.post(runnable);
	}

	@Override
	public void cancel() {
		super.cancel();
		i = 0;
		handler.removeCallbacks(runnable);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		i = 2;
		handler.removeCallbacks(runnable);
	}

}
