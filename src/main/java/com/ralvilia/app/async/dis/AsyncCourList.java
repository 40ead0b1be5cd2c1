/*
 * Loads course list data in the background for the given city value and id, then reports back to
 * the launching activity through DataCallBack. The result tag tells the callback whether this was
 * a refresh or a request for more items.
 */
package com.ralvilia.app.async.dis;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.CourList;
import com.ralvilia.app.common.interfaces.DataCallBack;

/**
 * 课程列表
 */
public class AsyncCourList extends AsyncTask<String, Void, AsyncResult> {
	private DataCallBack dataCallBack;
	private AppContext ac;

	public AsyncCourList(Activity activity) {
		dataCallBack = (DataCallBack) activity;
		ac = (AppContext) activity.getApplication();
	}

	@Override
	protected AsyncResult doInBackground(String... params) {
		AppException appEx = null;
		CourList courList = null;
		// Two parameters are expected: the city value first, then the id.
		String citys = params[0];
		String id = params[1];
		Log.e("", "id" + id+","+citys);
		try {
			courList = ac.getCourseList(citys, id);
		} catch (AppException e) {
			appEx = e;
		}

		// An empty id marks a refresh and any other id a request for more. A null id throws
		// NullPointerException here.
		String s = id.equals("")?"refresh":"more";
		
		return new AsyncResult(appEx, courList, s);
	}

	@Override
	protected void onPostExecute(AsyncResult asyncResult) {
		if (dataCallBack != null)
			dataCallBack.successRequest(asyncResult);
	}
	
	@Override
	protected void onCancelled(AsyncResult asyncResult) {
		if (dataCallBack != null) {
			dataCallBack.cancelRequest(asyncResult);
		}
	}

}
