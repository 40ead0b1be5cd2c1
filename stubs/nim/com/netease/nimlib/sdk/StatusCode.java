// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.StatusCode: the online status of the
// local login (no server: logged in or not).
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINED;

    /**
     * True for a status after which the SDK will not log in again by itself. Neither local
     * status is one: a logout is asked for, and a login cannot be refused without a server.
     */
    public boolean wontAutoLogin() {
        // Always false; the SDK returns true after a kick-out or a wrong password.
        return false;
    }
}
