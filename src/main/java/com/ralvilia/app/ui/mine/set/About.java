/*
 * Shows an about screen whose version label gets this app's installed version name appended. The
 * header's back action and the back key both finish the activity.
 */
package com.ralvilia.app.ui.mine.set;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

public class About extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_set_about);
		initTitle();
		initView();
	}

	private void initTitle() {
		initBaseHeader(1, 0);
		setHeaderTxt(null, R.string.txt_set_about, null);
		setHeaderListener(UIHelper.finish(this), null);
	}

	private void initView() {
		TextView mVersion = (TextView) findViewById(R.id.version_num);
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pkg = pm.getPackageInfo(getApplication().getPackageName(), 0);
			String versionName = pkg.versionName;
			// Appends to the text the layout already gave the label, so a label of "Version" with
			// versionName 2.1 ends up reading "Version:   V2.1".
			mVersion.setText(mVersion.getText() + ":   V"+versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// On failure the error is only logged, and the label keeps its layout text with no
			// version added.
			Log.e("About", e.getMessage(), e);
		}
	}

	/* 按键设置 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes and calls UIHelper.myTransitionShow with 2, then still passes the key to super
		// and returns its result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			UIHelper.myTransitionShow(About.this, 2);
		}
		return super.onKeyDown(keyCode, event);
	}

}
