/*
 * Deletes a certificate in the background: the first parameter goes to ac.delOldCertify, and the
 * outcome or caught AppException is returned in an AsyncResult tagged "delete_certify".
 */
package com.ralvilia.app.async.exp;

import android.app.Activity;

import com.ralvilia.app.AppException;
import com.ralvilia.app.async.BaseAsync;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;

/**
 * @(#)AsyncDeleteCertify.java
 * 
 * @道：异步请求删除证书
 */
public class AsyncDeleteCertify extends BaseAsync {

    public AsyncDeleteCertify(Activity activity) {
        super(activity);
    }

    @Override
    protected AsyncResult doInBackground(String... params) {
        AppException appEx = null;
        Result result = null;
        try {
            result = ac.delOldCertify(params[0]);
        } catch (AppException e) {
            appEx = e;
        }

        // params[0] is passed back in the string array alongside the result.
        return new AsyncResult(appEx, result, "delete_certify", false, new String[]{params[0]});
    }

}
