/*
 * Puts the app into a signed-in state for the server tests by writing the access token to
 * SPreferences and setting the login uid on the AppContext singleton, then returns that instance.
 * closedAddress gives a loopback address that refuses connections.
 */
package com.ralvilia.app.shared;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.common.SPreferences;

/** A signed-in student as Login leaves it in the preferences the server layers read. */
final class SignedIn {

    private SignedIn() {
    }

    static AppContext as(String uid, String token) {
        AppContext app = AppContext.getInstance();
        SPreferences sp = new SPreferences(app);
        sp.updateSp(SPreferences.ACCESS_TOKEN, token);
        app.setLoginUid(uid);
        return app;
    }

    /** An address on 127.0.0.1 where nothing listens. */
    static String closedAddress() {
        // Port 0 lets the system choose a free port. try-with-resources closes the socket before
        // the address is returned.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0, 1,
                java.net.InetAddress.getByName("127.0.0.1"))) {
            return "127.0.0.1:" + s.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
