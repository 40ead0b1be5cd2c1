/*
 * Hosts a SchoolFragment created for a Provinces object whose id is set to 11, and stays
 * registered with the default EventBus while it lives.
 */
package com.ralvilia.app.ui.job;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.Provinces;
import com.ralvilia.app.event.ReassureEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.fragment.SchoolFragment;

import de.greenrobot.event.EventBus;

public class SchoolSelector extends BaseActivity{
	
	private FragmentManager manager;
	private SchoolFragment schoolFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.school_selector);
		// Registered here and unregistered in onDestroy, so events stop once the activity is
		// destroyed; onEventMainThread ignores ReassureEvent.
		EventBus.getDefault().register(this);
		ButterKnife.inject(this);
		manager = getSupportFragmentManager();
		initView();
	}
	
	public void onEventMainThread(ReassureEvent event) {
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	private void initView() {
		Provinces dd = new Provinces();
		dd.setProId(11);
		schoolFragment = (SchoolFragment) SchoolFragment.newInstance(dd);
		FragmentTransaction trx = manager.beginTransaction();
		trx.add(R.id.school_list, schoolFragment);
		trx.show(schoolFragment).commit();
	}

}
