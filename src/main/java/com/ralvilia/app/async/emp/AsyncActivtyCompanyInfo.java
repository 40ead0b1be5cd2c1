/*
 * Queries the companies of an activity in the background and passes the array to a DataCallBack
 * given directly. It therefore needs no Activity and reaches AppContext through its static
 * instance.
 */
package com.ralvilia.app.async.emp;

import android.os.AsyncTask;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.ActivityCompanyArray;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.common.interfaces.DataCallBack;

public class AsyncActivtyCompanyInfo extends AsyncTask<String, Void, AsyncResult> {
	private DataCallBack dataCallBack;

	public AsyncActivtyCompanyInfo(DataCallBack dataCallBack) {
		this.dataCallBack = dataCallBack;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected AsyncResult doInBackground(String... params) {
		AppException appEx = null;
		ActivityCompanyArray aca = null;
		try {
			// Needs at least four strings: indexes 0, 1 and 3 go to the query with a fixed false
			// flag. Index 2 is not queried and is only echoed back together with index 3 in the
			// result.
			aca = AppContext.getInstance()
					.queryActivityCompanys(false,
							params[0],
							params[1],
							params[3]);
		} catch (AppException e) {
			appEx = e;
		}

		return new AsyncResult(appEx, aca, "AsyncActivtyCompanyInfo",
				new String[]{params[2], params[3]});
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
