// Stand-in for the Umeng social SDK sign-in handler (com.umeng.socialize.sso.UMSsoHandler). A
// handler registers itself in the configuration under its request code. No platform app is
// started, so no sign-in result ever comes back to it.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    /** Takes an activity result for this handler's request code; there is no sign-in to finish. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
