/*
 * Fetches the post list for one activity id in the background and returns it to the launching
 * Activity under the label "mypost_list". It follows the same construct, query, wrap and deliver
 * path as the favorite list task.
 */
package com.ralvilia.app.async.emp;

import android.app.Activity;
import android.os.AsyncTask;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.MyPostList;
import com.ralvilia.app.common.interfaces.DataCallBack;

/**
 * 我投过的简历的异步获取请求
 * */
public class AsyncMyPost extends AsyncTask<String, Void, AsyncResult> {

	private AppContext ac;
	private DataCallBack dataCallBack;

	public AsyncMyPost(Activity activity) {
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
		MyPostList info = null;
		try {
			// The activity id is the first execute argument. Without one, the index throws
			// ArrayIndexOutOfBoundsException, which the AppException catch does not handle.
			String activityId = params[0];
			info = ac.getMyPostList(activityId);
		} catch (AppException e) {
			appEx = e;
		}
		return new AsyncResult(appEx, info, "mypost_list");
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
