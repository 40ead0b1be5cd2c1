/*
 * Static course-notes screen: it inflates a fixed layout, sets a header titled 说明 whose left
 * action comes from UIHelper.finish, and closes with the same transition on the back key.
 */
package com.ralvilia.app.ui.disabuse;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

/**
 * 课程说明
 */
public class Warning extends BaseActivity {
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.dis_act_cour_warning);
	   initTitle();
	 }

	 private void initTitle() {
		initBaseHeader(1, 0);
		setHeaderTxt(null, "说明", null);
		setHeaderListener(UIHelper.finish(this), null);
	 }

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	      finish();
	      UIHelper.myTransitionShow(this, 2);
	    }
	    return super.onKeyDown(keyCode, event);
	 }
}
