/*
 * Fetches the details of one post from two string arguments in the background. It then delivers
 * them on the main thread to the launching Activity through DataCallBack.
 */
package com.ralvilia.app.async.emp;

import android.app.Activity;
import android.os.AsyncTask;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.ActivityPostDInfo;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.common.interfaces.DataCallBack;

/**
 * 招聘职位的异步请求
 * */
public class AsyncActivtyPostDetail extends
		AsyncTask<String, Void, AsyncResult> {

	private AppContext ac;
	private DataCallBack dataCallBack;
	
	public AsyncActivtyPostDetail(Activity activity) {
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
		ActivityPostDInfo aPostD = null;
		try {
			// params[0] and params[1] are passed in the order given. A failure leaves aPostD null
			// and keeps the AppException for the result.
			aPostD = ac.queryActivityOnePost(params[0], params[1]);
		} catch (AppException e) {
			appEx = e;
		}

		return new AsyncResult(appEx, aPostD, "asyncactivtypostdetail");
	}

	@Override
	protected void onPostExecute(AsyncResult asyncResult) {		
		if (dataCallBack != null) {
			dataCallBack.successRequest(asyncResult);
		}
	}

	@Override
	protected void onCancelled(AsyncResult asyncResult) {
		// Android runs this instead of onPostExecute once the task has been cancelled.
		if (dataCallBack != null) {
			dataCallBack.cancelRequest(asyncResult);
		}
	}
}
