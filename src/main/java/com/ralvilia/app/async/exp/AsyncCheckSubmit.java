/*
 * Performs a submit check off the main thread by passing three string parameters to ac.checkSubmit
 * and returning the outcome, or the caught AppException, in an AsyncResult tagged
 * "AsyncCheckSubmit".
 */
package com.ralvilia.app.async.exp;

import android.app.Activity;

import com.ralvilia.app.AppException;
import com.ralvilia.app.async.BaseAsync;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;

/**
 * @(#)AsyncCheckSubmit.java
 * 
 * $<p>Description:异步检查是否提交
 */
public class AsyncCheckSubmit extends BaseAsync {
    public AsyncCheckSubmit(Activity activity) {
        super(activity);
    }

    @Override
    protected AsyncResult doInBackground(String... params) {
        AppException appEx = null;
        Result result = null;
        try {
            // Needs at least three parameters, and only AppException is caught here.
            result = ac.checkSubmit(params[0], params[1], params[2]);
        } catch (AppException e) {
            appEx = e;
        }

        return new AsyncResult(appEx, result, "AsyncCheckSubmit", false, new String[]{});
    }

}
