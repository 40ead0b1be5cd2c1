/*
 * Calls collectCompany with three string arguments in the background and reports the Result to the
 * launching Activity, which must implement DataCallBack. The outcome, or the caught AppException,
 * is wrapped under the label "asyncactivtycompanycollect".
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
 * 收藏企业的异步请求
 * */
public class AsyncActivtyCompanyCollect extends AsyncTask<String, Void, AsyncResult> {

	private AppContext ac;
	private DataCallBack dataCallBack;

	public AsyncActivtyCompanyCollect(Activity activity) {
		dataCallBack = (DataCallBack) activity;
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
			// execute needs at least three strings, passed in the order given. Fewer throw
			// ArrayIndexOutOfBoundsException, which the AppException catch does not handle.
			result = ac.collectCompany(params[0], params[1], params[2]);
		} catch (AppException e) {
			appEx = e;
		}

		return new AsyncResult(appEx, result, "asyncactivtycompanycollect");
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
