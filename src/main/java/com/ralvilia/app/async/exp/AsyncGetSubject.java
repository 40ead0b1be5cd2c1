/*
 * Loads a Subject off the main thread from two string parameters via ac.getSubject and returns it,
 * or the caught AppException, in an AsyncResult tagged "AsyncGetSubject".
 */
package com.ralvilia.app.async.exp;

import android.app.Activity;

import com.ralvilia.app.AppException;
import com.ralvilia.app.async.BaseAsync;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Subject;

/**
 * @(#)AsyncGetSubject.java
 * 
 * $<p>Description:获取题目异步
 */
public class AsyncGetSubject extends BaseAsync {

    public AsyncGetSubject(Activity activity, boolean needShowException) {
        // needShowException is handed only to BaseAsync.
        super(activity, needShowException);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected AsyncResult doInBackground(String... params) {
        AppException appEx = null;
        Subject sub = null;
        try {
            sub = ac.getSubject(params[0], params[1]);
        } catch (AppException e) {
            appEx = e;
        }
        // The AsyncResult gets false for its boolean argument, whatever flag the constructor
        // received.
        return new AsyncResult(appEx, sub, "AsyncGetSubject", false, new String[]{});
    }

}
