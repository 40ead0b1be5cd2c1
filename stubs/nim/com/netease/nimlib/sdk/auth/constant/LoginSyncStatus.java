// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.auth.constant.LoginSyncStatus.
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
    BEGIN_SYNC,
    SYNC_COMPLETED
}
