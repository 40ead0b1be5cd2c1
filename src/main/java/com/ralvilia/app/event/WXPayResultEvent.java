package com.ralvilia.app.event;

/**
 * 微信支付结果EVENT
 */
public enum WXPayResultEvent {
    /**微信支付成功*/
    SUCCESS,
    /**微信支付取消*/
    CANCEL,
    /**微信支付失败*/
    FAIL
}
