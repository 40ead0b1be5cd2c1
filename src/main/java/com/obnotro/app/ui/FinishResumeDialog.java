/*
 * Shows a modal dialog whose image, message and button text all come from resource ids given to
 * the constructor, plus a close icon. The ids are stored until onCreate sets the layout, binds the
 * views and applies them. onStart then plays a modal-in animation on the dialog's content view. A
 * click on the button or the close icon goes to click, which calls the confirm or cancel listener
 * if one was set and otherwise dismisses the dialog.
 */
package com.obnotro.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.sweetalert.OptAnimationLoader;

public class FinishResumeDialog extends Dialog {
	@InjectView(R.id.dialog_image)
	ImageView dialogImage;
	@InjectView(R.id.dialog_text)
	TextView dialogContent;
	@InjectView(R.id.dialog_button)
	Button button;
	@InjectView(R.id.dialog_close)
	ImageView close;
	private final int imageResourceId;
	private final int contentResourceId;
	private final int btnTextResourceId;

	/**
	 * Loaded while the object is built, using the context already passed to Dialog's constructor,
	 * and replayed each time onStart runs.
	 */
	private final AnimationSet mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(),
			R.anim.modal_in);
	private View mDialogView;

	private OnSweetClickListener mCancelClickListener;
	private OnSweetClickListener mConfirmClickListener;

	public static interface OnSweetClickListener {
		void onClick(FinishResumeDialog FinishResumeDialog);
	}

	/**
	 * imgResourceId is a drawable id, and content and btnText are string ids. None of them is read
	 * until onCreate.
	 */
	public FinishResumeDialog(Context context, int imgResourceId, int content, int btnText) {
		super(context, R.style.alert_dialog);
		imageResourceId = imgResourceId;
		contentResourceId = content;
		btnTextResourceId = btnText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_alert_finish_resume);
		// Binding must follow setContentView, since the views are looked up in the dialog's
		// window.
		ButterKnife.inject(this);

		// Kept for onStart, which animates this view. onCreate runs before onStart, so the field
		// is set by then.
		mDialogView = getWindow().getDecorView().findViewById(R.id.dialog_content);
		dialogImage.setImageResource(imageResourceId);// 设置标题图片
		dialogContent.setText(contentResourceId);// 设置提示文字
		button.setText(btnTextResourceId);// 设置确定按钮文字
	}

	/**
	 * Returns this so calls can be chained. A listener set here replaces the default dismiss on
	 * the close icon, so the listener must dismiss the dialog itself if the dialog should close.
	 */
	public FinishResumeDialog setCancelClickListener(OnSweetClickListener listener) {
		mCancelClickListener = listener;
		return this;
	}

	public FinishResumeDialog setConfirmClickListener(OnSweetClickListener listener) {
		mConfirmClickListener = listener;
		return this;
	}

	@Override
	protected void onStart() {
		// Plays the modal-in animation on the content view found in onCreate.
		mDialogView.startAnimation(mModalInAnim);
	}

	@OnClick({ R.id.dialog_button, R.id.dialog_close })
	void click(final View view) {
		switch (view.getId()) {
		case R.id.dialog_button:
			// When a listener is set, the dialog stays open unless that listener closes it; the
			// same holds for the close icon below.
			if (mConfirmClickListener != null) {
				mConfirmClickListener.onClick(FinishResumeDialog.this);
			} else {
				dismiss();
			}
			break;
		case R.id.dialog_close:
			if (mCancelClickListener != null) {
				mCancelClickListener.onClick(FinishResumeDialog.this);
			} else {
				dismiss();
			}
			break;
		}
	}
}
