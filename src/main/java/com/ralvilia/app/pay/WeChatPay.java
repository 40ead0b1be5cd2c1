/*
 * Starts a WeChat in-app payment from order data sent by the server. weChatPayReq registers the
 * app with the WeChat SDK and fills a PayReq with the fixed app id, partner id and package value.
 * It adds the prepay id, nonce, timestamp and signature from WxPayInfo, sends the request and logs
 * only whether sending worked.
 */
package com.ralvilia.app.pay;

import android.content.Context;
import android.util.Log;

import com.ralvilia.generatedAPI.API.model.WxPayInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatPay {
	//微信appId
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    //商户号
    public static final String WX_APP_PARTNER_ID = "YOUR_WX_PARTNER_ID";
    //固定值
    public static final String WX_APP_PACKAGE_VALUE = "Sign=WXPay";

    public static void weChatPayReq(Context context, WxPayInfo wxPayInfo) {
        //APP注册到微信
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        wxAPI.registerApp(WX_APP_ID);
        //调起微信支付
        PayReq payReq = new PayReq();
        payReq.appId = WX_APP_ID;
        payReq.partnerId = WX_APP_PARTNER_ID;
        payReq.packageValue = WX_APP_PACKAGE_VALUE;
        payReq.prepayId = wxPayInfo.getPrepayId();
        payReq.nonceStr = wxPayInfo.getNonceStr();
        // PayReq takes the timestamp as a String, so the numeric value is converted.
        payReq.timeStamp = String.valueOf(wxPayInfo.getTimestamp());
        payReq.sign = wxPayInfo.getSign();
        //将支付请求发送给微信，调起微信支付页面
        Log.d("WeChatPay SendReq == ",String.valueOf(wxAPI.sendReq(payReq)));
    }
}
