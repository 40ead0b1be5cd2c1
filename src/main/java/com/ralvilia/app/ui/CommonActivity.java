/*
 * Hosts one fragment, passed in the launch intent, below a title bar. onCreate binds the bar,
 * fills the title and right-hand text from the intent, makes the back button finish the activity,
 * and adds the fragment unless one was restored. Activity results are forwarded to the hosted
 * fragment.
 */
package com.ralvilia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;

/**
 * 通用Activity,用户只需要开发Fragment
 *
 */
public class CommonActivity extends BaseActivity {
	
	public static final String FRAGMENT = "fragment";
	public static final String TITLE = "title";
	public static final String RITHG_TEXT = "right_text";
	
	@InjectView(R.id.center) TextView center;
	
	@InjectView(R.id.ib_left) ImageButton goBack;
	
	@InjectView(R.id.tv_right) TextView rightView;
	
	
	
	private Fragment fragment;
	
	private FragmentManager manager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_activity);
		ButterKnife.inject(this);
		
		// The fragment travels as a Serializable extra, so the class sent must be serializable.
		// The title and right-hand text are read the same way and cast to String.
		fragment = (Fragment) getIntent().getSerializableExtra(FRAGMENT);
		center.setText((String) getIntent().getSerializableExtra(TITLE));
        rightView.setText((String) getIntent().getSerializableExtra(RITHG_TEXT));
		goBack.setVisibility(View.VISIBLE);
		goBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		manager = getSupportFragmentManager();
		// After recreation the manager already holds the earlier fragment in the container, so
		// that one is reused instead of adding the intent's copy on top of it.
		Fragment restored = savedInstanceState == null ? null : manager.findFragmentById(R.id.fragment);
		if (restored != null) {
			fragment = restored;
		} else {
			initView();
		}
	}
	
	private void initView() {
		FragmentTransaction trx = manager.beginTransaction();
		trx.add(R.id.fragment,fragment);
		trx.show(fragment).commit();
	}

	/**
	 * Lets callers such as the hosted fragment change the right-hand text view.
	 */
	public TextView getRightView(){
		return rightView;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		fragment.onActivityResult(requestCode, resultCode, data);
	}
}
