/*
 * Holds one certificate group read from a JSON object: its "name" and the Certify items in its
 * "postlist" array.
 */
package com.ralvilia.app.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CertifyType extends Entity {
    private static final long serialVersionUID = 2081569533064516517L;
    private String certifyType;
    private List<Certify> certifyList = new ArrayList<Certify>();

    public CertifyType(JSONObject data) throws JSONException {
        // optString yields an empty string when "name" is absent.
        this.certifyType = data.optString("name");
        JSONArray postlist = data.optJSONArray("postlist");
        // A missing or non-array "postlist" leaves the list empty. Each item is built with
        // position value 0.
        if (postlist != null) {
            for (int i = 0; i < postlist.length(); i++) {
                Certify cer = new Certify(postlist.getJSONObject(i), 0);
                certifyList.add(cer);
            }
        }
    }

    public String getCertifyType() {
        return certifyType;
    }

    public void setCertifyType(String certifyType) {
        this.certifyType = certifyType;
    }

    public List<Certify> getCertifyList() {
        return certifyList;
    }

    public void setCertifyList(List<Certify> certifyList) {
        this.certifyList = certifyList;
    }
}
