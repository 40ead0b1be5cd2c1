/*
 * Base for AsyncTasks that return an AsyncResult. A subclass implements doInBackground, and the
 * result reaches dataCallBack on the UI thread: through successRequest when the task finishes,
 * through cancelRequest when it is cancelled.
 */
package com.ralvilia.app.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.common.interfaces.DataCallBack;

/**
 * Task of the old API: a subclass fetches in doInBackground through ac; the AsyncResult goes to
 * dataCallBack, also on failure (the exception is inside it).
 */
public abstract class BaseAsync extends AsyncTask<String, Void, AsyncResult> {

    protected AppContext ac;
    protected DataCallBack dataCallBack;
    /**
     * Defaults to true; it is kept for subclasses, and the callbacks below never read it.
     */
    protected boolean needShowException = true;

    public BaseAsync(AppContext ac, DataCallBack dataCallBack) {
        this.ac = ac;
        this.dataCallBack = dataCallBack;
    }

    public BaseAsync(AppContext ac, DataCallBack dataCallBack, boolean needShowException) {
        this(ac, dataCallBack);
        this.needShowException = needShowException;
    }

    /**
     * The activity must implement DataCallBack and its application must be AppContext.
     */
    public BaseAsync(Activity activity) {
        // Throws ClassCastException when the activity or its application is not of those types.
        this((AppContext) activity.getApplication(), (DataCallBack) activity);
    }

    public BaseAsync(Activity activity, boolean needShowException) {
        this(activity);
        this.needShowException = needShowException;
    }

    @Override
    protected void onPostExecute(AsyncResult asyncResult) {
        // With a null callback the result is dropped.
        if (dataCallBack != null) {
            dataCallBack.successRequest(asyncResult);
        }
    }

    @Override
    protected void onCancelled(AsyncResult asyncResult) {
        if (dataCallBack != null) {
            dataCallBack.cancelRequest(asyncResult);
        }
    }
}
