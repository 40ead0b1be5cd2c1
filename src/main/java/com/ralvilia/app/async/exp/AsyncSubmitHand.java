/*
 * Uploads through ac.submitHand in the background, passing the first parameter. It returns the
 * outcome, or the caught AppException, in an AsyncResult tagged "AsyncSubmitHand" with an empty
 * string array.
 */
package com.ralvilia.app.async.exp;

import android.app.Activity;

import com.ralvilia.app.AppException;
import com.ralvilia.app.async.BaseAsync;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;

/**
 * @(#)AsyncSubmitHand.java
 * 
 * $<p>Description:上传手写异步
 */
public class AsyncSubmitHand extends BaseAsync {
    public AsyncSubmitHand(Activity activity) {
        super(activity);
    }

    @Override
    protected AsyncResult doInBackground(String... params) {
        AppException appEx = null;
        Result result = null;
        try {
            // Only params[0] is used, and extra parameters are ignored.
            result = ac.submitHand(params[0]);
        } catch (AppException e) {
            appEx = e;
        }

        return new AsyncResult(appEx, result, "AsyncSubmitHand", false, new String[]{});
    }

}
