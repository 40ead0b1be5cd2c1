// Stand-in for the WeChat SDK request (com.tencent.mm.sdk.modelbase.BaseReq): a request WeChat
// makes of the app's entry screen.
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here, unlike the WeChat SDK's BaseReq, which carries a transaction id and getType.
 */
public abstract class BaseReq {
}
