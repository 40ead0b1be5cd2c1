/*
 * Carries a task's outcome to a DataCallBack. The three constructors differ only in their defaults
 * and all end in the five-argument one.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.AppException;

/**
 * What an async task hands to its DataCallBack: the exception (or null), the result (or null),
 * a type tag telling which task answered, and the request parameters echoed back.
 */
public class AsyncResult {

    private AppException appEx;
    private Result result;
    private String type;
    /**
     * Tells the receiver whether appEx should be shown to the user; it is true unless the
     * five-argument constructor is given false.
     */
    private boolean needShowException;
    /**
     * Tags echoed back; TCommon passes its typeParams here.
     */
    private String[] params;

    public AsyncResult(AppException appEx, Result result, String type) {
        // Defaults are needShowException true and an empty params array rather than null.
        this(appEx, result, type, true, new String[]{});
    }

    public AsyncResult(AppException appEx, Result result, String type, String[] params) {
        this(appEx, result, type, true, params);
    }

    public AsyncResult(AppException appEx, Result result, String type, boolean needShowException, String[] params) {
        this.appEx = appEx;
        this.result = result;
        this.type = type;
        this.needShowException = needShowException;
        this.params = params;
    }

    public AppException getAppEx() {
        return appEx;
    }

    public Result getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public boolean isNeedShowException() {
        return needShowException;
    }

    public String[] getParams() {
        return params;
    }
}
