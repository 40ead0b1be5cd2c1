/*
 * Requests score information for the course id in params[0] on a background thread. It delivers an
 * AsyncResult tagged "score" to the launching activity's DataCallBack, which must be implemented
 * by that activity.
 */
package com.ralvilia.app.async.dis;

import android.app.Activity;
import android.os.AsyncTask;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.CourScoreInfo;
import com.ralvilia.app.common.interfaces.DataCallBack;

/**
 * 课程评分信息
 */
public class AsyncCourScore extends AsyncTask<String, Void, AsyncResult> {
	private DataCallBack dataCallBack;
	private AppContext ac;

	public AsyncCourScore(Activity activity) {
		dataCallBack = (DataCallBack) activity;
		ac = (AppContext) activity.getApplication();
	}

	@Override
	protected AsyncResult doInBackground(String... params) {
		AppException appEx = null;
		CourScoreInfo courScoreInfo = null;
		try {
			courScoreInfo = ac.getCourScoreInfo(params[0]);
		} catch (AppException e) {
			appEx = e;
		}
		String type = "score";
		// appEx is set only when the call throws, and in that case courScoreInfo stays null.
		return new AsyncResult(appEx, courScoreInfo, type);
	}

	@Override
	protected void onPostExecute(AsyncResult asyncResult) {
		if (dataCallBack != null)
			dataCallBack.successRequest(asyncResult);
	}
	
	@Override
	protected void onCancelled(AsyncResult asyncResult) {
		// On cancellation the activity gets cancelRequest instead of successRequest.
		if (dataCallBack != null) {
			dataCallBack.cancelRequest(asyncResult);
		}
	}

}
