/*
 * Collects feedback text, uploads it, and reports the outcome to the caller through the activity
 * result. The header's right button trims the input and shows a toast if it is empty; otherwise it
 * sends an UploadFeedbackMessage through requestAPIWithProgressDialog. A successful upload sets
 * res to -1. The header's back button and the back key both go through goBack, which passes res to
 * setResult before finishing.
 */
package com.ralvilia.app.ui.mine.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ralvilia.app.R;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.RequestCallback;
import com.ralvilia.generatedAPI.API.user.UploadFeedbackMessage;
import com.ralvilia.generatedAPI.template.APIDefinition;

public class FeedBack extends BaseActivity {
	/**
	 * Result code returned on exit: 0 until an upload succeeds, then -1 (Activity.RESULT_OK) for
	 * the rest of this activity's life.
	 */
	private int res = 0;
	
	private EditText mContent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_feed_back);
		initTitle();
		initView();
	}
	
	private void initTitle() {
		initBaseHeader(1, 2);
		setHeaderTxt(null, R.string.txt_set_suggest, R.string.txt_set_send);
		setHeaderListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				goBack();
			}}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Trimming makes input of only spaces count as empty, so nothing is sent.
					String content = mContent.getText().toString().trim();
					if (StringUtils.isEmpty(content)) {
						UIHelper.ToastMessagePic(FeedBack.this, "亲,说点什么吧!", 1);
					} else {
						suggestFeedBack(content);
					}
				}
			});
	}
	
	private void initView() {
		mContent=(EditText) findViewById(R.id.et_content);
	}
	
	private void suggestFeedBack(final String content) {
		UploadFeedbackMessage msg = new UploadFeedbackMessage(content);
		requestAPIWithProgressDialog(msg, "", new RequestCallback() {
			@Override
			public <T extends APIDefinition> void onSuccess(T result) {
				// Sets the result without finishing, so the user stays on the screen. goBack later
				// sets the same -1 again.
				res = -1;
				Intent intent = new Intent();
				setResult(res, intent);
			}
		});
	}
	
	/**
	 * This is the single exit path, so the caller always receives the current res.
	 */
	private void goBack() {
		Intent intent = new Intent();
		setResult(res, intent);
		finish();
		UIHelper.myTransitionShow(FeedBack.this, 2);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// goBack finishes the activity here, and the key still reaches super afterwards.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			goBack();
		return super.onKeyDown(keyCode, event);
	}
}
