/*
 * Declares an activity that inherits all its behavior from WXCallbackActivity and adds nothing.
 */
package com.ralvilia.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
