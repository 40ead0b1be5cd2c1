/*
 * Parses the JSON "postinfo" array of a Result into a list of Certify objects, tagging each one
 * with its position in the array. The constructor copies the error code, message and data.
 * parseData must run before getCertifyList returns anything.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CertifyList extends Result {
    private List<Certify> certifyList = new ArrayList<Certify>();//所有证书

    public CertifyList(Result result) {
        this.errorCode = result.getErrorCode();
        this.errorMessage = result.getErrorMessage();
        this.data = result.getData();
    }

    /**
     * 解析数据
     */
    public boolean parseData() {
        // Stays false for empty or null data, for a missing or non-array "postinfo", and on a
        // JSONException.
        boolean success = false;
        try {
            if (!StringUtils.isEmptyOrNull(data)) {
                JSONObject jo = new JSONObject(data);
                if (jo != null) {
                    //取得证书列表
                    JSONArray postinfo = jo.optJSONArray("postinfo");
                    if (postinfo == null)
                        return false;
                    else {
                        // 位置标记：0 首项，1 中间，2 末项，3 唯一一项
                        int index = 1;
                        // For a three-item array the markers run 0, 1, 2, and a single item gets 3
                        // from the first branch. An empty array adds nothing and still returns
                        // true.
                        for (int i = 0; i < postinfo.length(); i++) {
                            if (i == 0) {
                                if (postinfo.length() == 1)
                                    index = 3;
                                else
                                    index = 0;
                            } else if (i == postinfo.length() - 1) {
                                index = 2;
                            } else {
                                index = 1;
                            }
                            JSONObject json = (JSONObject) postinfo.get(i);
                            Certify cer = new Certify(json, index);
                            certifyList.add(cer);
                        }
                    }
                }
                // Also reached when "postinfo" is an empty array.
                success = true;
            }
        } catch (JSONException e) {

        }
        return success;
    }

    public List<Certify> getCertifyList() {
        return certifyList;
    }

    public void setCertifyList(List<Certify> certifyList) {
        this.certifyList = certifyList;
    }
}
