/*
 * Submits answers in the background by handing the whole parameter array to ac.submitAnswer. It
 * returns the outcome, or the caught AppException, in an AsyncResult tagged "AsyncSubmitSubject".
 */
package com.ralvilia.app.async.exp;

import android.app.Activity;

import com.ralvilia.app.AppException;
import com.ralvilia.app.async.BaseAsync;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;

/**
 * @(#)AsyncSubmitSubject.java
 * 
 * $<p>Description:提交选择题目异步
 */
public class AsyncSubmitSubject extends BaseAsync {
    public AsyncSubmitSubject(Activity activity) {
        super(activity);
    }

    @Override
    protected AsyncResult doInBackground(String... params) {
        AppException appEx = null;
        Result result = null;
        try {
            result = ac.submitAnswer(params);
        } catch (AppException e) {
            appEx = e;
        }

        // Reading params[4] means the task needs at least five parameters; params[4] is also
        // passed back with the result.
        return new AsyncResult(appEx, result, "AsyncSubmitSubject", false, new String[]{params[4]});
    }

}
