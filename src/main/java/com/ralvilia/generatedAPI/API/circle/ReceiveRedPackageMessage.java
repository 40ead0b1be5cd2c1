/*
 * Sends an authenticated POST to the circle receive_red_package endpoint for one package id and
 * keeps the reply's red package, amount and list of items. The package id is request state that
 * getParams validates and requestEquals compares. updateWithJson fills the three response fields,
 * which equals also compares. Of the response fields only red_package is required; the other two
 * become null when absent.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.RedPackage;
import com.ralvilia.generatedAPI.API.model.UserPackageItem;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceiveRedPackageMessage extends APIBase implements APIDefinition, Serializable {

    protected RedPackage redPackage;
    protected Double amount;
    protected List<UserPackageItem> items;

    /**
     * A missing red_package throws before any field is changed. Once that check passes, amount and
     * items are overwritten on every call and set to null when absent, so values from an earlier
     * reply do not linger.
     */
    public void updateWithJson(JSONObject obj) throws Exception {
        Object __redPackage;

        if(!obj.has("red_package")) {
            throw new ParameterCheckFailException("redPackage is missing in api ReceiveRedPackage");
        }

        __redPackage = obj.get("red_package");
        // the server sends an empty array for an empty object
        if(__redPackage instanceof JSONArray && ((JSONArray) __redPackage).length() == 0) { __redPackage = new JSONObject(); }
        this.redPackage = new RedPackage((JSONObject) __redPackage);
        if(obj.has("amount")) {
            this.amount = obj.getDouble("amount");
        }
        else {
            this.amount = null;
        }
        // An absent "items" key gives null, while an empty array gives an empty list, so callers
        // can tell the two apart.
        if(obj.has("items")) {
            JSONArray __items = obj.getJSONArray("items");
            this.items = new ArrayList<UserPackageItem>();
            for(int i0 = 0; i0 < __items.length(); i0++) {
                Object __items_sub = __items.get(i0);
                // Each element gets the same treatment as red_package: an empty array becomes an
                // empty object, and any other non-object element fails the cast.
                if(__items_sub instanceof JSONArray && ((JSONArray) __items_sub).length() == 0) { __items_sub = new JSONObject(); }
                // Elements are appended in reply order, so index i of the list matches index i of
                // the JSON array.
                UserPackageItem ___items_sub = new UserPackageItem((JSONObject) __items_sub);
        this.items.add(___items_sub);
            }
        }
        else {
            this.items = null;
        }
        this._response_at = new Date();
    }

    protected Long packageId;

    public ReceiveRedPackageMessage(Long packageId) {

        this.packageId = packageId;
    }

    /**
     * packageId must be non-null; a packageId of 9 yields {package_id=9}.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        if(packageId == null) { throw new ParameterCheckFailException("packageId is null in " + getApi()); }

        params.put("package_id", packageId);

        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();

        return files;
    }

    public String api(){
        return ReceiveRedPackageMessage.getApi();
    }

    public static String getApi() {
        return "v3_22/circle/receive_red_package";
    }

    public boolean forceHttps() {
        return false;
    }

    public RedPackage getRedPackage(){return redPackage;}
    public Double getAmount(){return amount;}
    public List<UserPackageItem> getItems(){return items;}

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public boolean needAuth() {
        return true;
    }

    public String[] methods() {
        return new String[] {"post" };
    }

    public boolean equals(Object o) {
        if(o == null || !(o instanceof ReceiveRedPackageMessage)) { return false; }

        ReceiveRedPackageMessage other = (ReceiveRedPackageMessage) o;

        if(packageId == null && other.packageId != null || packageId != null && !packageId.equals(other.packageId)) { return false; }
        if(redPackage == null && other.redPackage != null || redPackage != null && !redPackage.equals(other.redPackage)) { return false; }
        if(amount == null && other.amount != null || amount != null && !amount.equals(other.amount)) { return false; }
        // The lists are compared element by element in order, so the same items in a different
        // order are not equal.
        if(items == null && other.items != null || items != null && !items.equals(other.items)) { return false; }
        return true;
    }

    public boolean requestEquals(Object o) {
        if(o == null || !(o instanceof ReceiveRedPackageMessage)) { return false; }

        ReceiveRedPackageMessage other = (ReceiveRedPackageMessage) o;

        if(packageId == null && other.packageId != null || packageId != null && !packageId.equals(other.packageId)) { return false; }
        return true;
    }
}
