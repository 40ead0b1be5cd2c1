// Stand-in for the WeChat SDK handler (com.tencent.mm.sdk.openapi.IWXAPIEventHandler): the app's
// entry screen, told the requests and responses WeChat hands over.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
