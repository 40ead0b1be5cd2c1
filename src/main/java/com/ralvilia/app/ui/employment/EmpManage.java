/*
 * Shows a two-tab recruitment list, with tab index 0 and 1 each keeping its own CompanyList and
 * its own in-flight TGetRecruitInfo. getRecruitInfo clears the adapter and, in cache-first mode,
 * shows the tab's stored list or the copy read through ac.getRecruitInfo(true, ...). It then
 * starts a network fetch for that type when connected and none is already running. Each finished
 * task stores its result for its own type. It updates the adapter only if that tab is still
 * selected, so late results never overwrite the other tab.
 */
package com.ralvilia.app.ui.employment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.CompanyAdapter;
import com.ralvilia.app.bean.Company;
import com.ralvilia.app.bean.CompanyList;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 就业指导
 *
 */
public class EmpManage extends BaseActivity {

	private RadioGroup mTab;
	private CompanyList empingList,empChanceList;
	private CompanyAdapter comAdapter;
	private MyListView mList;
	/**
	 * The first switch to tab 1 loads network-first with a progress dialog, since there is nothing
	 * cached yet. Later switches show cached data first.
	 */
	private boolean isFirst = true;//是否是第一次点“求职机会”
	/**
	 * The currently selected tab. onPostExecute compares it with the task's type.
	 */
	private int index = 0;
	private TGetRecruitInfo tEmping = null;
	private TGetRecruitInfo tEmpChance = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.emp_manage);
		
		ac = (AppContext)getApplication();
		
		initTitle();
		initView();
		initData();
	}
	
	/**
	 * 初始化标题
	 */
	private void initTitle(){
		initBaseHeader(1,0);
		setHeaderTxt(null,R.string.txt_emp_emp_manage,null);
		setHeaderListener(UIHelper.finish(this),null);
	}
	
	/**
	 * 初始化view
	 */
	private void initView(){
		mTab = (RadioGroup)findViewById(R.id.rg_tab);
		mTab.setFocusable(true);
		mTab.setFocusableInTouchMode(true);
		mTab.requestFocus();
		// The tab is checked before the listener is attached, so this initial selection does not
		// trigger a fetch. initData loads tab 0 instead.
		mTab.check(R.id.one);
		mTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.one:
					// Re-selecting the tab already shown does nothing.
					if(index != 0){
						index = 0;
						getRecruitInfo(0,true);
					}
					break;
				case R.id.two:
					if(index != 1){
						index = 1;
						if(isFirst){
							getRecruitInfo(1,false);
							isFirst = false;
						}else
							getRecruitInfo(1,true);
					}
					break;
				}
			}	
		});
		mList = (MyListView)findViewById(R.id.lv_list);
		List<Company> list = new ArrayList<Company>();
		comAdapter = new CompanyAdapter(list,this);
		mList.setAdapter(comAdapter);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		// Tab 0 starts network-first, so the progress dialog is shown on entry.
		getRecruitInfo(0,false);
	}
	
	/**
	 * 获得就业指导信息
	 * boolean isReadCacheFirst-->true:优先读缓存;false:主要读网络
	 * int type-->index=0:招聘会;index=1:就业机会
	 */
	private void getRecruitInfo(int type,boolean isReadCacheFirst){
		// The list is cleared first. With no cached data and no network, the tab stays empty.
		comAdapter.clearListData();
		if(isReadCacheFirst){
			try {
				if(type == 0){
					// The in-memory list is reused. Only when it is null does ac get asked with
					// true, which reads the cache. An AppException is printed and the method still
					// goes on to the network fetch.
					if(empingList == null)
						empingList = ac.getRecruitInfo(true,""+type);
					if(empingList != null){
						comAdapter.setListData(empingList.getComList());
					}
				}else{
					if(empChanceList == null)
						empChanceList = ac.getRecruitInfo(true,""+type);
					if(empChanceList != null){  
						comAdapter.setListData(empChanceList.getComList());
					}
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		if(type == 0){
			// Only one task per type runs at a time. Switching back to a tab while its fetch is
			// running starts no second request.
			if(tEmping == null && ac.isNetworkConnected(this)){
				tEmping = new TGetRecruitInfo(isReadCacheFirst,type);
				tEmping.execute(); 
			}
		}else{
			if(tEmpChance == null && ac.isNetworkConnected(this)){
				tEmpChance = new TGetRecruitInfo(isReadCacheFirst,type);
				tEmpChance.execute(); 
			}
		}
	}
	
	/**
	 * 获得就业指导
	 * boolean isReadCacheFirst-->true:优先读缓存;false:主要读网络
	 * CompanyList cList
	 */
	private class TGetRecruitInfo extends AsyncTask<String, Void, AppException>{
		boolean isReadCacheFirst;
		int type;
		CompanyList cList;
		public TGetRecruitInfo(boolean isReadCacheFirst,int type){
			this.isReadCacheFirst = isReadCacheFirst;
			this.type = type;
		}
		
		@Override
		protected void onPreExecute() {
			// The dialog is shown only in network-first mode, where nothing is displayed yet.
			// onPostExecute stops it unconditionally.
			if(!isReadCacheFirst)
				startProgressDialog(null);
		}
		
		@Override
		protected AppException doInBackground(String... params) {
			AppException appEx = null;
			try {
				// Passing false asks for a network read, regardless of the mode the task was
				// created with.
				cList = ac.getRecruitInfo(false,""+type);
			} catch (AppException e) {
				appEx = e;
			}
			return appEx;
		}
		
		@Override
		protected void onPostExecute(AppException result) {
			super.onPostExecute(result);
			stopProgressDialog();
			
			if(result != null){
				result.makeToast(EmpManage.this);
			}else if(UIHelper.isLogin(EmpManage.this, cList)){
				//是否有职位计划，统一修改标识和职位信息 
				if(!StringUtils.isEmptyOrNull(cList.getJobFlag())){
					//更新自己是否有职位计划的标识
					sp.updateSp("c_need_exp", true);
					
					//将自己最新的职位信息存于本地  
					sp.updateSp("c_job_content", cList.getJobFlag());
					
					UIHelper.showMain(EmpManage.this, null);
				}else if(cList.OK()){
					// If the user starts a tab 1 fetch and switches back to tab 0, the tab 1
					// result is stored but not shown. The next cache-first visit to tab 1 displays
					// it.
					if(index == type)
						comAdapter.setListData(cList.getComList());
					if(type == 0)
						empingList = cList;
					else
						empChanceList = cList;
				}else{
					UIHelper.ToastMessagePic(EmpManage.this, cList.getErrorMessage(), 1);
				}
			}
			// Cleared per type so a later switch to that tab can fetch again.
			if(type == 0)
				tEmping = null;
			else
				tEmpChance = null;
		}
	}
	
	//点击返回键，触发事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			UIHelper.myTransitionShow(this, 2);
		}
		return super.onKeyDown(keyCode, event); 
	}
}
