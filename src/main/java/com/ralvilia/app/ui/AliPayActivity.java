/*
 * A base screen for paying through Alipay. A subclass registers a receiver with registerReceiver
 * and then calls pay, and the result comes back only as a broadcast on SDK_PAY_ACTION. The
 * receiver must be registered before pay is called. The broadcast is delivered asynchronously, so
 * the result arrives after pay returns.
 */
package com.ralvilia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 支付宝支付的公共父类：子类调用 pay 发起支付，结果以 SDK_PAY_ACTION 广播（字符串 extra "code"）送回。
 * The Alipay SDK is not in this build, so no payment is made: every pay answers unpaid with the
 * SDK's "order payment failed" status 4000.
 */
public class AliPayActivity extends BaseActivity {
    public static final String SDK_PAY_ACTION = "com.ralvilia.app.SDK_PAY_ACTION";

    /** 订单支付失败 */
    private static final String STATUS_UNPAID = "4000";

    /** 注册支付结果广播 */
    protected void registerReceiver(BroadcastReceiver receiver) {
        // From API 33 the variant with a flag is used, and RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out of the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, new IntentFilter(SDK_PAY_ACTION), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(SDK_PAY_ACTION));
        }
    }

    /**
     * 发起支付
     *
     * @param outTradeNo 订单号
     * @param subject    商品名称
     * @param body       商品详情
     * @param price      金额
     */
    protected void pay(String outTradeNo, String subject, String body, String price) {
        Intent intent = new Intent(SDK_PAY_ACTION);
        // Setting the package limits delivery to this app, which matches the receiver that is not
        // exported.
        intent.setPackage(getPackageName());
        intent.putExtra("code", STATUS_UNPAID);
        sendBroadcast(intent);
    }
}
