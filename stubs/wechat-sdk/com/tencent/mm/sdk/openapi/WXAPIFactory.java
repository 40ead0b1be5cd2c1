// Stand-in for the WeChat SDK factory (com.tencent.mm.sdk.openapi.WXAPIFactory). There is no WeChat
// app to talk to: registration fails and no request is sent, so a payment stays unpaid; no intent
// carries anything from WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Every method does nothing and returns false, unlike the SDK's, which talks to WeChat.
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
