/*
 * Fetches one course's details off the UI thread and returns them to the launching activity. The
 * activity must implement DataCallBack. Its successRequest receives an AsyncResult tagged
 * "cour_detail" that carries either the CourDetail or the caught AppException.
 */
package com.ralvilia.app.async.dis;

import android.app.Activity;
import android.os.AsyncTask;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.CourDetail;
import com.ralvilia.app.common.interfaces.DataCallBack;

/**
 * 课程详细
 */
public class AsyncCourDetail extends AsyncTask<String, Void, AsyncResult> {
	private DataCallBack dataCallBack;
	private AppContext ac;

	public AsyncCourDetail(Activity activity) {
		// The cast throws ClassCastException if the activity does not implement DataCallBack.
		dataCallBack = (DataCallBack) activity;
		ac = (AppContext) activity.getApplication();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected AsyncResult doInBackground(String... params) {
		AppException appEx = null;
		CourDetail courDetail = null;
		try {
			//课程Id
			String courId = params[0];
			courDetail = ac.getCourseDetail(courId);
		} catch (AppException e) {
			appEx = e;
		}
		AsyncResult asyncResult = new AsyncResult(appEx, courDetail,
				"cour_detail");
		return asyncResult;
	}

	@Override
	protected void onPostExecute(AsyncResult asyncResult) {
		// successRequest is called even when the request failed, because the exception travels
		// inside the result.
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
