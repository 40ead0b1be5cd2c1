/*
 * Adds a certificate in the background: doInBackground hands the first parameter to
 * ac.saveNewCertify and packs the result, or the AppException it throws, into an AsyncResult
 * tagged "add_certify".
 */
package com.ralvilia.app.async.exp;

import android.app.Activity;

import com.ralvilia.app.AppException;
import com.ralvilia.app.async.BaseAsync;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;

/**
 * @(#)AsyncAddCertify.java
 * 
 * @道：异步请求添加新证书
 */
public class AsyncAddCertify extends BaseAsync {

    public AsyncAddCertify(Activity activity) {
        super(activity);
    }

    @Override
    protected AsyncResult doInBackground(String... params) {
        AppException appEx = null;
        Result result = null;
        try {
            result = ac.saveNewCertify(params[0]);
        } catch (AppException e) {
            appEx = e;
        }

        // params[0] is passed back in the string array alongside the result.
        return new AsyncResult(appEx, result, "add_certify", false, new String[]{params[0]});
    }

}
