/*
 * Callback contract the async tasks report to; an implementer must define all four methods, even
 * the ones its task never calls.
 */
package com.ralvilia.app.common.interfaces;

import com.ralvilia.app.api.Response;
import com.ralvilia.app.bean.AsyncResult;

/**
 * Receives the outcome of the async tasks: BaseAsync tasks report through the AsyncResult
 * methods, TCommon tasks hand over the parsed Response.
 */
public interface DataCallBack {

    void successRequest(AsyncResult asyncResult);

    <T extends Response> void successRequest(T t);

    void failRequest(AsyncResult asyncResult);

    void cancelRequest(AsyncResult asyncResult);
}
