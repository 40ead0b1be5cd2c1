/*
 * Parses the JSON "postinfo" array of a Result into certificate groups, each built by CertifyType
 * from one array element. The constructor copies the error code, message and data. parseData fills
 * the list that getCertifyList returns.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CertifyManager extends Result {
    private List<CertifyType> certifyList = new ArrayList<CertifyType>();//所有类型的证书

    public CertifyManager(Result result) {
        this.errorCode = result.getErrorCode();
        this.errorMessage = result.getErrorMessage();
        this.data = result.getData();
    }

    /**
     * 解析数据
     */
    public boolean parseData() {
        // True only when data is non-empty and nothing throws. The catch takes every Exception,
        // and groups added before a failure stay in the list.
        boolean success = false;
        try {
            if (!StringUtils.isEmptyOrNull(data)) {
                JSONObject jo = new JSONObject(data);
                if (jo != null) {
                    //取得证书类型列表
                    JSONArray postinfo = jo.optJSONArray("postinfo");
                    // A missing "postinfo" is not an error here: the list stays empty and the
                    // method still returns true.
                    if (postinfo != null) {
                        for (int i = 0; i < postinfo.length(); i++) {
                            CertifyType ct = new CertifyType(postinfo.getJSONObject(i));
                            certifyList.add(ct);
                        }
                    }
                }
                success = true;
            }
        } catch (Exception e) {

        }
        return success;
    }

    public List<CertifyType> getCertifyList() {
        return certifyList;
    }

    public void setCertifyList(List<CertifyType> certifyList) {
        this.certifyList = certifyList;
    }
}
