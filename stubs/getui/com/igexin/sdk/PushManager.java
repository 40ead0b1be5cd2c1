// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager). No push service is started, so no
// message ever arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }
}
