/*
 * Lets the user write a text post about the item named by the "onlineId" extra and send it with
 * the right header button. The post is sent by the TSubmitTalk task. The activity returns
 * RESULT_OK only after the server replies with error code 1; otherwise it returns RESULT_CANCELED.
 */
package com.ralvilia.app.ui.experience;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

public class UpgradeAdviceSpeak extends BaseActivity{
	private EditText mContent;
	/**
	 * Falls back to 0 when the "onlineId" extra is missing.
	 */
	private int onlineId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exp_test_upgrade_advice_speak);
		
		initTitle();
		initView();
		initData();
	}
	
	private void initTitle(){
		initBaseHeader(1, 2);//显示左右按钮
		setHeaderTxt(null, R.string.txt_exp_talk_about, R.string.txt_set_send);
		setHeaderListener(new View.OnClickListener() {//返回
			@Override
			public void onClick(View v) {
				goBack(0);//退出当前页面
			}
		}, new View.OnClickListener() {//发布话题
			@Override
			public void onClick(View v) {
				// Closes the keyboard before any toast or progress dialog is shown.
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				String content=mContent.getText().toString();
				if(StringUtils.isEmptyOrNull(content)){//发布话题前 检查是否为空
					UIHelper.ToastMessagePic(UpgradeAdviceSpeak.this, getString(R.string.err_msg_none),	Toast.LENGTH_LONG);
				}else if(tSubmitTalk==null&&ac.isNetworkConnected(UpgradeAdviceSpeak.this)){
					tSubmitTalk=new TSubmitTalk();
					tSubmitTalk.execute(onlineId+"", content);
				}
			}
		});
	}
	
	private TSubmitTalk tSubmitTalk;

	private void initView(){
		mContent=(EditText) findViewById(R.id.et_content);
	}
	
	private void initData(){
		onlineId=this.getIntent().getIntExtra("onlineId", 0);
	}
	
	/**
	 * Sends RESULT_OK when i is 1 and RESULT_CANCELED for any other value, then closes with
	 * transition type 2.
	 */
	private void goBack(int i){
		Intent intent=new Intent(); 
		if(i==1)
			setResult(RESULT_OK, intent);  
		else
			setResult(RESULT_CANCELED, intent);
		finish();
		UIHelper.myTransitionShow(this, 2);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack(0);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 发布话题
	 */
	private class TSubmitTalk extends AsyncTask<String, Void, AppException>{
		private Result result;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			startProgressDialog(null);
		}

		@Override
		protected AppException doInBackground(String... params) {
			try {
				result=ac.submitTalk(params[0], params[1]);
			} catch (AppException e) {
				return e;
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(AppException e){
			super.onPostExecute(e);
			stopProgressDialog();
			if (e != null) {
				e.makeToast(UpgradeAdviceSpeak.this);
			} else { 
				if(UIHelper.isLogin(UpgradeAdviceSpeak.this, result)){
					if(result.getErrorCode()==-1){
						UIHelper.ToastMessagePic(UpgradeAdviceSpeak.this, result.getErrorMessage(), Toast.LENGTH_LONG);
					}else if(result.getErrorCode()==1){
						// Only a successful post closes the screen with RESULT_OK; with error code
						// -1 the user stays on the screen and keeps the text.
						goBack(1);
					}
				} 
			}
			// Clearing the field allows another send after a failure.
			tSubmitTalk=null;
		}
	}
}
