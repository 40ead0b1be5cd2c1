// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.auth.AuthServiceObserver: the observers of
// the local login's status.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.LocalDelivery;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceObserver {

    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private final List<Observer<LoginSyncStatus>> syncObservers = new ArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        LocalDelivery.observe(statusObservers, observer, register);
    }

    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        LocalDelivery.observe(syncObservers, observer, register);
    }

    /**
     * Posts the status to each observer registered now, on the main thread; the NIM SDK's
     * AuthServiceObserver is an interface with no such method, its events coming from the SDK's
     * own connection.
     */
    void onStatus(StatusCode code) {
        LocalDelivery.notify(statusObservers, code);
    }

    void onSync(LoginSyncStatus status) {
        LocalDelivery.notify(syncObservers, status);
    }
}
