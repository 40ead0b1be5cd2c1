/*
 * Shows the job fair detail screen. onCreate sets the layout, subscribes this activity to the
 * default EventBus and binds the views. initView then sets the header title, makes the back button
 * visible so that it finishes the activity, and adds a JobfairDetail fragment to the jobfairDetail
 * container. The EventBus subscription lasts from onCreate until onDestroy.
 */
package com.ralvilia.app.ui.job;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.event.ReassureEvent;
import com.ralvilia.app.ui.BaseActivity;

import de.greenrobot.event.EventBus;

public class JobfairDetailActivity extends BaseActivity {
	@InjectView(R.id.center) TextView center;
	@InjectView(R.id.ib_left) ImageButton goBack;
	private FragmentManager manager;
	private JobfairDetail jobfairDetail;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_job_jobfair_detail);

		EventBus.getDefault().register(this);
		// Injection must come before initView, which dereferences center and goBack; manager is
		// also assigned first because initView begins a transaction on it.
		ButterKnife.inject(this);

		manager = getSupportFragmentManager();
		initView();
	}

	/**
	 * Gives the EventBus registration a subscriber for ReassureEvent, delivered on the main
	 * thread.
	 */
	public void onEventMainThread(ReassureEvent event) {

	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initView(){
		center.setText("招聘会详情");
		goBack.setVisibility(View.VISIBLE);
		goBack.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		jobfairDetail = (JobfairDetail)JobfairDetail.newInstance();
		FragmentTransaction trx = manager.beginTransaction();
		trx.add(R.id.jobfairDetail, jobfairDetail);
		trx.show(jobfairDetail).commit();
	}
}
