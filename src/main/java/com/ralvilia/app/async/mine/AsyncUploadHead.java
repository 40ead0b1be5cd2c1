/*
 * Uploads a portrait image in the background: the file comes from the constructor and the uid from
 * params[0], both passed to AppContext.updatePortrait, and the AsyncResult goes to a DataCallBack.
 */
package com.ralvilia.app.async.mine;

import android.os.AsyncTask;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.interfaces.DataCallBack;

import java.io.File;

/**
 * @(#)AsyncUploadHead.java
 * 
 * $<p>Description:上传头像数据初始化
 */
public class AsyncUploadHead extends AsyncTask<String, Void, AsyncResult> {

    private AppContext ac;
    private DataCallBack dataCallBack;

    /**
     * Fixed at construction, so each instance uploads only this file.
     */
    private File file;

    public AsyncUploadHead(AppContext ac, DataCallBack dataCallBack, File file) {
        this.ac = ac;
        this.dataCallBack = dataCallBack;
        this.file = file;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected AsyncResult doInBackground(String... params) {
        AppException appEx = null;
        Result result = null;
        try {
            String uid = params[0];
            result = ac.updatePortrait(file, uid);
        } catch (AppException e) {
            appEx = e;
        }

        return new AsyncResult(appEx, result, "AsyncUploadHead");
    }

    @Override
    protected void onPostExecute(AsyncResult asyncResult) {
        // Called for failures too, and a null callback drops the result. Nothing is delivered if
        // the task is cancelled, since onCancelled is not overridden.
        if (dataCallBack != null) {
            dataCallBack.successRequest(asyncResult);
        }
    }

}
