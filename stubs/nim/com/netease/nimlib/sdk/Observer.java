// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.Observer (no NIM SDK is served by a registry).
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
