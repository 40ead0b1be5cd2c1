/*
 * Fetches user messages via ac.getUserMsg(false) in the background, ignoring its parameters. It
 * returns the outcome, or the caught AppException, in an AsyncResult tagged "AsyncGetUserMsg".
 */
package com.ralvilia.app.async.mine;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.async.BaseAsync;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.interfaces.DataCallBack;

/**
 * @(#)AsyncGetUserMsg.java
 * 
 * $<p>Description:获取用户消息异步
 */
public class AsyncGetUserMsg extends BaseAsync {

    public AsyncGetUserMsg(AppContext app, DataCallBack dataCallBack, boolean needShowException) {
        // This variant takes an AppContext and a DataCallBack instead of an Activity.
        super(app, dataCallBack, needShowException);
    }

    @Override
    protected AsyncResult doInBackground(String... params) {
        AppException appEx = null;
        Result result = null;
        try {
            result = ac.getUserMsg(false);
        } catch (AppException e) {
            appEx = e;
        }

        // Forwards the inherited needShowException flag into the AsyncResult.
        return new AsyncResult(appEx, result, "AsyncGetUserMsg", needShowException, new String[]{});
    }

}
