/*
 * Starts a TCommon request that parses the reply as a plain Response and reports to the given
 * DataCallBack. tCommonPost differs only in setting TCommon.Op.POST before execute; tCommonGet
 * leaves TCommon's default operation.
 */
package com.ralvilia.app.common;

import com.ralvilia.app.api.Response;
import com.ralvilia.app.async.TCommon;
import com.ralvilia.app.common.interfaces.DataCallBack;

import java.util.HashMap;

public class ATHelper {

    public static void tCommonGet(DataCallBack ats, String url, HashMap<String, Object> params) {
        TCommon<Response> t = new TCommon<>(ats, url, Response.class);
        t.setParams(params);
        t.execute();
    }

    public static void tCommonPost(DataCallBack ats, String url, HashMap<String, Object> params) {
        TCommon<Response> t = new TCommon<>(ats, url, Response.class);
        t.setParams(params);
        t.setOperation(TCommon.Op.POST);
        t.execute();
    }
}
