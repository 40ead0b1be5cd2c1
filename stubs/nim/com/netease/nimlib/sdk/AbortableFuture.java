// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.AbortableFuture.
package com.netease.nimlib.sdk;

/**
 * The SDK's interface also declares abort(); this one declares nothing.
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
}
