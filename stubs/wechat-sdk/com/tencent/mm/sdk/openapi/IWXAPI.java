// Stand-in for the WeChat SDK API (com.tencent.mm.sdk.openapi.IWXAPI).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Here sendReq takes only a PayReq, while the SDK's takes any BaseReq.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    /** Hands a request to WeChat; false when it was not sent. */
    boolean sendReq(PayReq req);

    /**
     * Reads a request or response WeChat put in the intent and tells handler; false when the
     * intent carries none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
