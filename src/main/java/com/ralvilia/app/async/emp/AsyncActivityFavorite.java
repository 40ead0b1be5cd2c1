/*
 * Loads the favorite list for one activity id off the main thread and hands it to the launching
 * Activity. The constructor takes the callback and AppContext from that Activity. doInBackground
 * runs the query and wraps the outcome under the label "favorite_list". onPostExecute or
 * onCancelled then forwards it on the main thread.
 */
package com.ralvilia.app.async.emp;

import android.app.Activity;
import android.os.AsyncTask;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.ActivityCompanyArray;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.common.interfaces.DataCallBack;

/**
 * 用于收藏的异步获取请求
 * */
public class AsyncActivityFavorite extends AsyncTask<String, Void, AsyncResult> {

	private AppContext ac;
	private DataCallBack dataCallBack;

	public AsyncActivityFavorite(Activity activity) {
		// The Activity must implement DataCallBack, or this cast throws ClassCastException when
		// the task is built.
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
		ActivityCompanyArray info = null;
		try {
			String activityId = params[0];
			info = ac.getMyFavoriteList(activityId);
		} catch (AppException e) {
			appEx = e;
		}
		return new AsyncResult(appEx, info, "favorite_list");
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
