/*
 * Loads the certificate list in the background with ac.getCertifyList and wraps the outcome, or
 * the caught AppException, in an AsyncResult tagged "AsyncQueryCertify".
 */
package com.ralvilia.app.async.exp;

import android.app.Activity;

import com.ralvilia.app.AppException;
import com.ralvilia.app.async.BaseAsync;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;

/**
 * @(#)AsyncQueryCertify.java
 * 
 * @道：异步请求证书列表
 */
public class AsyncQueryCertify extends BaseAsync {

    public AsyncQueryCertify(Activity activity) {
        super(activity);
    }

    @Override
    protected AsyncResult doInBackground(String... params) {
        AppException appEx = null;
        Result result = null;
        try {
            // Takes no input, so any execute parameters are ignored.
            result = ac.getCertifyList();
        } catch (AppException e) {
            appEx = e;
        }

        // Uses the three-argument AsyncResult constructor, with no boolean or string array.
        return new AsyncResult(appEx, result, "AsyncQueryCertify");
    }

}
