/*
 * Calls submitPostEmp with two string arguments off the main thread and reports the Result to the
 * launching Activity, which must implement DataCallBack.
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
 * 投递职位的异步请求
 * */
public class AsyncActivtyPostEmp extends AsyncTask<String, Void, AsyncResult> {

	private AppContext ac;
	private DataCallBack dataCallBack;
	
	/**
	 * The Activity's Application must be an AppContext, otherwise the cast throws
	 * ClassCastException here rather than when the task runs.
	 */
	public AsyncActivtyPostEmp(Activity activity) {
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
			result = ac.submitPostEmp(params[0], params[1]);
		} catch (AppException e) {
			appEx = e;
		}

		return new AsyncResult(appEx, result, "asyncactivtypostemp");
	}

	@Override
	protected void onPostExecute(AsyncResult asyncResult) {		
		// successRequest receives failed submissions too, so the receiver must check the
		// AsyncResult for an exception.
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
