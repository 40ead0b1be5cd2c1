/*
 * Loads the posts of one company in the background from two string arguments and returns them to
 * the launching Activity, which must implement DataCallBack.
 */
package com.ralvilia.app.async.emp;

import android.app.Activity;
import android.os.AsyncTask;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.ActivityCompanyPosts;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.common.interfaces.DataCallBack;

public class AsyncActivtyCompanyPosts extends AsyncTask<String, Void, AsyncResult> {

	private AppContext ac;
	private DataCallBack dataCallBack;

	public AsyncActivtyCompanyPosts(Activity activity) {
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
		ActivityCompanyPosts acd = null;
		try {
			acd = ac.queryActivityOneCompany(params[0], params[1]);
		} catch (AppException e) {
			appEx = e;
		}

		// A failed query still produces an AsyncResult with null data and the caught AppException.
		// onPostExecute hands that to successRequest like any other result.
		return new AsyncResult(appEx, acd, "asyncactivtycompanyposts");
	}

	@Override
	protected void onPostExecute(AsyncResult asyncResult) {
		if (dataCallBack != null) {
			dataCallBack.successRequest(asyncResult);
		}
	}

	@Override
	protected void onCancelled(AsyncResult asyncResult) {
		// Android calls this instead of onPostExecute after the task has been cancelled.
		if (dataCallBack != null) {
			dataCallBack.cancelRequest(asyncResult);
		}
	}
}
