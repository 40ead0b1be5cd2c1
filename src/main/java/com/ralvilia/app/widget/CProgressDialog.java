package com.ralvilia.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ralvilia.app.R;

/**
 * Small centred dialog with a spinner and a message.
 */
public class CProgressDialog extends Dialog {

	public CProgressDialog(Context context) {
		super(context);
	}

	public CProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CProgressDialog createDialog(Context context) {
		CProgressDialog dialog = new CProgressDialog(context, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.dialog_cprogress);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	public CProgressDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) findViewById(R.id.tv_loadingmsg);
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		return this;
	}
}
