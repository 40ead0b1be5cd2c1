/*
 * Models an authenticated GET to v3_22/user/my_money that sends no parameters and reads three
 * required strings from the response: all_money, username and avatar_url. Parsing runs in that
 * order and stops at the first missing key. requestEquals matches any two instances because there
 * is no request state, while equals compares the three parsed values.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyMoneyMessage extends APIBase implements APIDefinition,Serializable {
    /**
     * The amount is kept as the string read from the response and is not converted to a number
     * here.
     */
    protected String allMoney;
    protected String username;
    protected String avatarUrl;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // Keys are checked and read one at a time. A body missing only avatar_url therefore still
        // overwrites allMoney and username before throwing ParameterCheckFailException, and
        // _response_at stays as it was.
        if (!obj.has("all_money")){
            throw new ParameterCheckFailException("allMoney is missing in api MyMoney");
        }

        allMoney = obj.getString("all_money");

        if (!obj.has("username")){
            throw new ParameterCheckFailException("username is missing in api MyMoney");
        }

        username = obj.getString("username");

        if (!obj.has("avatar_url")){
            throw new ParameterCheckFailException("avatarUrl is missing in api MyMoney");
        }

        avatarUrl = obj.getString("avatar_url");

        _response_at = new Date();
    }

    public MyMoneyMessage() {
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        return params;
    }
    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }
    public static String getApi() {
        return "v3_22/user/my_money";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public String getAllMoney() {
        return allMoney;
    }
    public String getUsername() {
        return username;
    }
    public String getAvatarUrl() {
        return avatarUrl;
    }
    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof MyMoneyMessage)){
            return false;
        }
        MyMoneyMessage other = (MyMoneyMessage)o;
        // Null-safe comparison of the parsed response values; two messages that have not yet
        // parsed a response compare equal.
        if (this.allMoney == null && other.allMoney != null){
            return false;
        }
        if (this.allMoney != null && !this.allMoney.equals(other.allMoney)){
            return false;
        }
        if (this.username == null && other.username != null){
            return false;
        }
        if (this.username != null && !this.username.equals(other.username)){
            return false;
        }
        if (this.avatarUrl == null && other.avatarUrl != null){
            return false;
        }
        if (this.avatarUrl != null && !this.avatarUrl.equals(other.avatarUrl)){
            return false;
        }
        return true;
    }

    @Override
    public boolean requestEquals(Object o) {
        // Every instance describes the same request, so only the type is checked.
        if (o == null || !(o instanceof MyMoneyMessage)){
            return false;
        }
        MyMoneyMessage other = (MyMoneyMessage)o;
        return true;
    }
}
