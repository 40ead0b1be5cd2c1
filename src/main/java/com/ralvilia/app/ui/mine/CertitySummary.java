/*
 * Lists the user's certificates. The cached copy is shown first, then fresh data is loaded in a
 * background task; tapping a row opens the detail for that position. onRestart reloads from the
 * network only.
 */
package com.ralvilia.app.ui.mine;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.CertifyAdapter;
import com.ralvilia.app.bean.Certify;
import com.ralvilia.app.bean.MyCertify;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnItemClickListener;
import com.ralvilia.app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 证书信息：显示自己的证书信息
 */
public class CertitySummary extends BaseActivity {

	private MyCertify myCertify;
	private ListView mList;
	private CertifyAdapter certifyAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_certify_list);
		initTitle();
		initView();
		initData();
	}
	
	//titleBar
	private void initTitle() {
		initBaseHeader(1, 0);
		setHeaderTxt(null, R.string.txt_mine_certify_having,null);
		setHeaderListener(UIHelper.finish(this),null);
	}
	
	//init view
	private void initView(){
		mList = (ListView) findViewById(R.id.lv_list);
		List<Certify> list = new ArrayList<Certify>();
		certifyAdapter = new CertifyAdapter(list, this);
		certifyAdapter.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onClick(String msg) {
			}

			@Override
			public void onClick(int position) {
				UIHelper.showCertifyDetail(CertitySummary.this, myCertify, position);
			}
		});
		mList.setAdapter(certifyAdapter);
	}
	
	//init data
	private void initData(){
		getCertifyMsg(true);
	}

	//网络请求，获取证书信息
	private TGetCertifyMsg tGetCertifyMsg;
	/**
	 * With isReadCache, a result is read synchronously and shown before the task starts;
	 * exceptions there are only printed. The null check lets only one TGetCertifyMsg run at a
	 * time.
	 */
	private void getCertifyMsg(boolean isReadCache){
		if(isReadCache){
			try {
				myCertify = ac.getCertifyMsg(true);
				if(myCertify != null){
					certifyAdapter.setListData(myCertify.getCertifyList());
				}
			} catch (AppException e) {e.printStackTrace();}
		}
		if(tGetCertifyMsg==null){
			tGetCertifyMsg = new TGetCertifyMsg();
			tGetCertifyMsg.execute();
		}
	}
	private class TGetCertifyMsg extends AsyncTask<String, Void, AppException>{
		private MyCertify data;
	
		@Override
		protected AppException doInBackground(String... params) {
			AppException appEx = null;
			try{
				data = ac.getCertifyMsg(false);
			}catch(AppException e){
				appEx = e;
			}
			return appEx;
		}

		@Override
		protected void onPostExecute(AppException result) {
			super.onPostExecute(result);
			 // An exception is shown as a toast. Otherwise, once UIHelper.isLogin accepts data,
			 // code -1 shows the error message and code 1 replaces myCertify and the list; any
			 // other code changes nothing.
			 if (result != null) result.makeToast(CertitySummary.this);
			 else if(UIHelper.isLogin(CertitySummary.this, data)){
				//失败
				 if(data.getErrorCode() == -1){
					 UIHelper.ToastMessagePic(CertitySummary.this, data.getErrorMessage(), 1);
				 }
				//成功
				 else if(data.getErrorCode() == 1){
					 myCertify = data;
					 certifyAdapter.setListData(myCertify.getCertifyList());
				 }
			 }
			 // Cleared on every outcome so the next getCertifyMsg call can start a new task.
			 tGetCertifyMsg = null;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen skips the cache read and only starts a network refresh.
		getCertifyMsg(false);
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
