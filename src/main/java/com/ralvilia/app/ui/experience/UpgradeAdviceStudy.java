/*
 * Opens the URL from the "url" intent extra in a web view with a progress indicator, and has only
 * a back button in the header.
 */
package com.ralvilia.app.ui.experience;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.ILog;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseWebActivity;

public class UpgradeAdviceStudy extends BaseWebActivity{
	private WebView mWeb;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exp_test_upgrade_advice_study);
		
		initTitle();
		initView();
		initWeb();
	}
	
	private void initTitle(){
		initBaseHeader(1, 0);//显示左按钮 右边隐藏
		setHeaderListener(UIHelper.finish(UpgradeAdviceStudy.this), null);
	}

	private void initView(){
		mWeb=(WebView) findViewById(R.id.wv_ad);
	}
	
	private void initWeb(){
		String url=this.getIntent().getStringExtra("url");
		ILog.i(url);
		// The progress flag and the web view must be handed to the base class before loadWebView
		// is called.
		setHasProgress(true);
		setWebview(mWeb);
		loadWebView(url);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Finishes first and then applies transition type 2, the same as the other screens in
			// this package.
			finish();
			UIHelper.myTransitionShow(this, 2);
		}
		return super.onKeyDown(keyCode, event);
	}
}
