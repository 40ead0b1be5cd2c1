// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.auth.AuthService. No server: a login
// completes locally and succeeds; the online status and data sync events go to the observers.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

public class AuthService {

    /**
     * Reports only LOGINED, without the connecting and logging-in statuses the SDK reports first.
     */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        AuthServiceObserver observer = NIMClient.getService(AuthServiceObserver.class);
        observer.onStatus(StatusCode.LOGINED);
        // There is nothing to sync from a server.
        observer.onSync(LoginSyncStatus.BEGIN_SYNC);
        observer.onSync(LoginSyncStatus.SYNC_COMPLETED);
        return new LocalFuture<>(info);
    }

    public void logout() {
        NIMClient.getService(AuthServiceObserver.class).onStatus(StatusCode.UNLOGIN);
    }
}
