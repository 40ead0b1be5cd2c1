/*
 * Opens the web page whose address arrives in the "url" intent extra, using BaseWebActivity's
 * progress-enabled WebView. The page title replaces the header text as it arrives. The back key
 * closes the screen with a transition animation.
 */
package com.ralvilia.app.ui.employment.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseWebActivity;

public class ActivityWeb extends BaseWebActivity {

	private WebView mWeb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exp_test_upgrade_advice_study);
		initTitle();
		initView();
		initWeb();
	}

	private void initTitle() {
		initBaseHeader(1, 0);
		setHeaderListener(UIHelper.finish(this), null);
	}

	private void initView() {
		mWeb = (WebView) findViewById(R.id.wv_ad);

	}

	private void initWeb() {
		String url = getIntent().getStringExtra("url");
		setHasProgress(true);
		setWebview(mWeb);
		loadWebView(url);
	}

	@Override
	protected void onReceivedTitle(String title) {
		mCenter.setText(title);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity finishes and plays its exit transition, and the key event is still passed
		// to the base class.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			UIHelper.myTransitionShow(this, 2);
		}
		return super.onKeyDown(keyCode, event);
	}
	


}
