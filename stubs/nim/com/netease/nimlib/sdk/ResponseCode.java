// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.ResponseCode: the result codes of requests.
package com.netease.nimlib.sdk;

public class ResponseCode {

    /** Result code of a request that succeeded. */
    public static final short RES_SUCCESS = 200;
}
