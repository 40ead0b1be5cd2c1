// Stand-in for the WeChat SDK response (com.tencent.mm.sdk.modelbase.BaseResp): what WeChat hands
// back to the app's entry screen, with the outcome code (0 done, -2 cancelled by the user).
package com.tencent.mm.sdk.modelbase;

/**
 * Only errCode here; the SDK's BaseResp also has errStr and transaction.
 */
public abstract class BaseResp {

    public int errCode;

    /** The kind of request answered, one of ConstantsAPI's COMMAND_ values. */
    public abstract int getType();
}
