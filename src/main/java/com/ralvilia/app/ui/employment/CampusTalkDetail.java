/*
 * Shows the details of one campus talk. onCreate binds the header and text views, then reads the
 * "talkId" extra. If the network is connected and no request is pending, it starts a
 * TGetCampusTalkDetail task that fetches the talk. The worker thread stores the response in the
 * shared talk field, and onPostExecute on the UI thread reads it. From there it either toasts the
 * exception, routes to the main screen when a job flag is present, toasts the server message for
 * error code -1, or fills the views for error code 1.
 */
package com.ralvilia.app.ui.employment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.Talk;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.ReboundScrollView;

/**
 * 校园宣讲会详情
 *
 */
public class CampusTalkDetail extends BaseActivity {

	private ReboundScrollView mRbScrollView;
	private TextView mTheme,mAddress,mScale;
	private TextView mTime,mDetail;
	private TextView mLeft,mCenter,mRight; //标题
	private Talk talk;
	/**
	 * Non-null only while a fetch is running. initData checks it so a second request is not
	 * started, and onPostExecute sets it back to null.
	 */
	private TGetCampusTalkDetail tGetCampusTalkDetail = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initTitle and initView, because both look up their views
		// with findViewById.
		this.setContentView(R.layout.emp_campus_detail);
		
		initTitle();
		initView();
		initData();
	}
	
	/**
	 * 初始化标题
	 */
	private void initTitle() {
		mLeft = (TextView)findViewById(R.id.left);
		mLeft.setOnClickListener(UIHelper.finish(this));
		
		mCenter = (TextView)findViewById(R.id.center);
		mCenter.setText(R.string.txt_emp_career_talk_two);
		mRight = (TextView)findViewById(R.id.right);
		mRight.setVisibility(View.GONE);
	}
	/**
	 * 初始化控件
	 */
	private void initView(){
		mRbScrollView = (ReboundScrollView)findViewById(R.id.rs_main);
		mTheme = (TextView)findViewById(R.id.tv_theme);
		mAddress = (TextView)findViewById(R.id.tv_add);
		mScale = (TextView)findViewById(R.id.tv_scale);
		mTime = (TextView)findViewById(R.id.tv_time);
		mDetail = (TextView)findViewById(R.id.tv_detail);
	}
	/**
	 * 初始化数据
	 */
	private void initData(){
		// A missing extra gives 0, which is still sent to the server as the string "0".
		int talkId = getIntent().getIntExtra("talkId", 0);
		
		// When offline, nothing is fetched and the detail views are never filled.
		if(tGetCampusTalkDetail == null && ac.isNetworkConnected(this)){
			tGetCampusTalkDetail = new TGetCampusTalkDetail();
			tGetCampusTalkDetail.execute(""+talkId); 
		}
	}
	
	//点击返回键，触发事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key finishes with the custom transition, and the event is still passed on
			// to super afterwards.
			this.finish();
			UIHelper.myTransitionShow(this, 2);
		}
		return super.onKeyDown(keyCode, event); 
	}
	
	/**
	 * 获得校园宣讲会详情
	 *
	 */
	private class TGetCampusTalkDetail extends AsyncTask<String, Void, AppException>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			startProgressDialog(null);
		}
		
		@Override
		protected AppException doInBackground(String... params) {
			AppException appEx = null;
			try {
				// Runs on the worker thread. talk is written here and only read later in
				// onPostExecute, after the task has returned.
				talk = ac.getCampusTalkDetail(params[0]);
			} catch (AppException e) {
				appEx = e;
			}
			return appEx;
		}
		
		@Override
		protected void onPostExecute(AppException result) {
			super.onPostExecute(result);
			stopProgressDialog();
			
			// The branch order matters. An exception wins first, then the login check. A job flag
			// is handled before the error codes, so a response carrying a job flag never fills the
			// views.
			if(result != null){
				result.makeToast(CampusTalkDetail.this);
			}else if(UIHelper.isLogin(CampusTalkDetail.this,talk)){
				//是否有职位计划，统一修改标识和职位信息
				if(!StringUtils.isEmptyOrNull(talk.getJobFlag())){
					//更新自己是否有职位计划的标识
					sp.updateSp("c_need_exp", true);
					
					//将自己最新的职位信息存于本地  
					sp.updateSp("c_job_content", talk.getJobFlag());
					
					UIHelper.showMain(CampusTalkDetail.this, null);
				}
				else if(talk.getErrorCode() == -1){
					UIHelper.ToastMessagePic(CampusTalkDetail.this, talk.getErrorMessage(), 1);
				}else if(talk.getErrorCode() == 1){
					mRbScrollView.setVisibility(View.VISIBLE);
					UIHelper.setText(mTheme, getString(R.string.txt_emp_talk_theme)+talk.getTheme());
					UIHelper.setText(mAddress, getString(R.string.txt_emp_talk_address)+talk.getSchool());
					// The scale text is built by plain string replacement of a literal "%d", not
					// String.format. With 120 people, the "%d" in the resource text becomes "120".
					UIHelper.setText(mScale, getString(R.string.txt_emp_talk_scale).replace("%d", ""+talk.getPeopleNum()));
					String time = getString(R.string.txt_emp_talk_time);
					// The time is appended only when present. It is reformatted from the
					// "yyyy-MM-dd HH:mm:ss" pattern to the year-month-day-hour pattern, with no
					// leading zeros and no minutes.
					if(!StringUtils.isEmptyOrNull(talk.getTime()))
						time += TimeUtil.getFormatStringDate(talk.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年M月d日H点");
					UIHelper.setText(mTime, time);
					UIHelper.setText(mDetail,talk.getDetail());
				}
			}
			// Reset in every branch, so a later initData call could start a new request.
			tGetCampusTalkDetail = null;
		}
	}
}
