/*
 * Shows a web page whose address comes from the intent extra "url", with a loading progress bar
 * handled by BaseWebActivity. The header button and the back key both close the screen.
 */
package com.ralvilia.app.ui.news;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseWebActivity;

/**
 * 处理活动相关的页面
 * 
 * 
 */
public class ActivityWeb extends BaseWebActivity {
	private WebView mWeb;// 网页显示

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
		// This WebView must be set before loadWebView so the progress bar follows it.
		setWebview(mWeb);// 设置进度条用的WEBVIEW
		loadWebView(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Closes with the same transition as the wallet screens, and the key event still
			// reaches the superclass.
			finish();
			UIHelper.myTransitionShow(this, 2);
		}
		return super.onKeyDown(keyCode, event);
	}
}
