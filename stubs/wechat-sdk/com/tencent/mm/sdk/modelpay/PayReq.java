// Stand-in for the WeChat SDK pay request (com.tencent.mm.sdk.modelpay.PayReq): the fields of a
// payment order handed to WeChat.
package com.tencent.mm.sdk.modelpay;

/**
 * Unlike the SDK's PayReq, this does not extend BaseReq.
 */
public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
