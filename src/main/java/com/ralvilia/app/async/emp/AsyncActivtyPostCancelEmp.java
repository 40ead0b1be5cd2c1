/*
 * Runs cancelEmp for one id off the main thread and reports the Result to the launching Activity.
 * That Activity must implement DataCallBack, and its Application must be the AppContext.
 */
package com.ralvilia.app.async.emp;

import android.app.Activity;
import android.os.AsyncTask;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.interfaces.DataCallBack;

/**
 * 取消报名的异步请求
 * */
public class AsyncActivtyPostCancelEmp extends
		AsyncTask<String, Void, AsyncResult> {

	private AppContext ac;
	private DataCallBack dataCallBack;
	
	public AsyncActivtyPostCancelEmp(Activity activity) {
		dataCallBack = (DataCallBack)activity;		
		ac = ((AppContext) activity.getApplication());
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected AsyncResult doInBackground(String... params) {
		AppException appEx = null;
		Result result = null;
		try {
			// Only AppException is caught; any other exception from the call, or a missing
			// params[0], escapes doInBackground.
			result = ac.cancelEmp(params[0]);
		} catch (AppException e) {
			appEx = e;
		}

		// The label lets a callback shared by several requests tell this result apart.
		return new AsyncResult(appEx, result, "asyncactivtypostcancelemp");
	}

	@Override
	protected void onPostExecute(AsyncResult asyncResult) {		
		if (dataCallBack != null) {
			dataCallBack.successRequest(asyncResult);
		}
	}

	@Override
	protected void onCancelled(AsyncResult asyncResult) {
		if (dataCallBack != null) {
			dataCallBack.cancelRequest(asyncResult);
		}
	}
}
