// Stand-in for the Umeng social SDK WeChat handler (com.umeng.socialize.weixin.controller
// .UMWXHandler), for WeChat friends or, set to circle, WeChat Moments.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(10086);
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
