// Part of the NetEase NIM SDK stand-in (no class of the SDK): the result of a request that this
// process completes itself, since no chat server is reached. The callback runs on the main thread,
// after what the request posted before it (a delivery, an event).
package com.netease.nimlib.sdk;

public class LocalFuture<T> implements AbortableFuture<T> {

    private final T result;

    public LocalFuture(T result) {
        this.result = result;
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        LocalDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }
}
