/*
 * Receives the intents WeChat sends back after a payment and passes them to the WeChat API, which
 * calls onReq or onResp on this screen. A pay response is turned into one of three
 * WXPayResultEvent values and posted on the default EventBus. The screen closes after any
 * response, or at once if WeChat's API does not handle the intent.
 */
package com.ralvilia.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvilia.app.event.WXPayResultEvent;
import com.ralvilia.app.pay.WeChatPay;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat opens this screen with the outcome of a payment started by WeChatPay. The outcome is
 * posted as a WXPayResultEvent, which the paying screen receives, and this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both handleIntent calls need this object, so onNewIntent relies on onCreate having set
        // it first.
        api = WXAPIFactory.createWXAPI(this, WeChatPay.WX_APP_ID);
        // An intent that carries nothing from WeChat leaves nothing to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent makes a later getIntent return this new intent rather than
        // the one that first started the screen.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * Requests are ignored, and nothing here finishes the screen for them.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0: paid; -2: the user gave up; anything else: the payment failed.
            WXPayResultEvent event;
            if (resp.errCode == 0) {
                event = WXPayResultEvent.SUCCESS;
            } else if (resp.errCode == -2) {
                event = WXPayResultEvent.CANCEL;
            } else {
                event = WXPayResultEvent.FAIL;
            }
            EventBus.getDefault().post(event);
        }
        // finish runs for every response type, so a response that is not a payment also closes the
        // screen, but posts nothing.
        finish();
    }
}
