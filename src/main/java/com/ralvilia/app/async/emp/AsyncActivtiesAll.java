/*
 * Fetches all activities using the BaseAsync plumbing, which supplies the ac field and delivery to
 * the callback.
 */
package com.ralvilia.app.async.emp;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.async.BaseAsync;
import com.ralvilia.app.bean.AllActivity;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.common.interfaces.DataCallBack;

public class AsyncActivtiesAll extends BaseAsync {

	public AsyncActivtiesAll(AppContext ac, DataCallBack dataCallBack) {
		super(ac, dataCallBack);
	}

	@Override
	protected AsyncResult doInBackground(String... params) {
		AppException appEx = null;
		AllActivity result = null;
		try {
			// Only the exact string "yes" selects true; "Yes", "no" or any other value gives
			// false.
			result = ac.getAllActivities(params[0].equals("yes"));
		} catch (AppException e) {
			appEx = e;
		}

		return new AsyncResult(appEx, result, "AsyncActivtiesAll",
				new String[]{params[0]});
	}
}
