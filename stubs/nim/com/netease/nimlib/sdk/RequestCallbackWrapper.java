// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.RequestCallbackWrapper: the three outcomes
// of RequestCallback in one onResult(code, result, exception).
package com.netease.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    /** Result code of a request that succeeded. */
    static final int CODE_SUCCESS = 200;

    /** Result code handed to onResult with an exception. */
    static final int CODE_EXCEPTION = 1000;

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T result) {
        onResult(CODE_SUCCESS, result, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(CODE_EXCEPTION, null, exception);
    }
}
