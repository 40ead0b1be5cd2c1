/*
 * Shows rule text from the launching intent's "rule" extra, converted from HTML by
 * TextUtils.fromHtmlToStringOne. The header's back action finishes the activity, and the back key
 * also calls the transition.
 */
package com.ralvilia.app.ui.mine.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

public class MoneyRule extends BaseActivity {
	private TextView mMain;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_wallet_zqgz);
		initTitle();
		initView();
		initData();
	}

	private void initTitle() {
		initBaseHeader(1, 0);
		setHeaderTxt(null, R.string.txt_mine_wallet_zqgz, null);
		setHeaderListener(UIHelper.finish(this), null);
	}

	private void initView() {
		mMain=(TextView) findViewById(R.id.tv_main);
	}
	
	private void initData() {
		// Null if the launching intent carries no "rule" extra. That value goes straight to the
		// converter.
		String rule=getIntent().getStringExtra("rule");
		mMain.setText(TextUtils.fromHtmlToStringOne(rule));
	}
	
	/* 按键设置 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes and calls UIHelper.myTransitionShow with 2, then still passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			UIHelper.myTransitionShow(MoneyRule.this, 2);
		}
		return super.onKeyDown(keyCode, event);
	}
}
