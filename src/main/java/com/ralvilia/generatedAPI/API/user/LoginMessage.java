/*
 * Models an unauthenticated POST to v3_22/user/login. The caller supplies email and/or phone plus
 * a required validCode, getParams builds the body, and updateWithJson turns the required
 * login_info object into a LoginResponse. requestEquals compares only the three inputs, while
 * equals also compares the parsed loginInfo.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.model.LoginResponse;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginMessage extends APIBase implements APIDefinition,Serializable {
    /**
     * Set only by updateWithJson; null before a response arrives.
     */
    protected LoginResponse loginInfo;
    protected String email;
    protected String phone;
    protected Integer validCode;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // login_info must be present; without it, parsing stops with ParameterCheckFailException
        // and loginInfo keeps its earlier value.
        if (!obj.has("login_info")){
            throw new ParameterCheckFailException("loginInfo is missing in api Login");
        }

        Object o = obj.get("login_info");
        // An empty JSON array is swapped for an empty object so the cast below succeeds; a
        // non-empty array or any other non-object value still fails the cast.
        if (o instanceof JSONArray && ((JSONArray) o).length() == 0){
            o = new JSONObject();
        }
        loginInfo = new LoginResponse((JSONObject)o);

        _response_at = new Date();
    }

    public LoginMessage(String email, String phone, Integer validCode) {
        this.email = email;
        this.phone = phone;
        this.validCode = validCode;
    }

    @Override
    public Map<String, Object> getParams() {
        // email and phone are each optional and skipped when null, so both may be absent; only
        // validCode is enforced. For example, (null, a phone, 1234) sends phone and valid_code. A
        // null validCode throws after email and phone have already gone into the local map, which
        // is then discarded.
        Map<String, Object> params = new HashMap<String, Object>();
        if(email != null) {
            params.put("email", email);
        }
        if(phone != null) {
            params.put("phone", phone);
        }
        if(validCode == null) {
            throw new ParameterCheckFailException("validCode is null in " + this.getApi());
        }
        // Sent under the snake_case key valid_code, while the field name is camelCase.
        params.put("valid_code", validCode);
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
        return "v3_22/user/login";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public LoginResponse getLoginInfo() {
        return loginInfo;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setValidCode(Integer validCode) {
        this.validCode = validCode;
    }
    @Override
    public boolean needAuth() {
        return false;
    }

    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof LoginMessage)){
            return false;
        }
        LoginMessage other = (LoginMessage)o;
        if (this.email == null && other.email != null){
            return false;
        }
        if (this.email != null && !this.email.equals(other.email)){
            return false;
        }
        if (this.phone == null && other.phone != null){
            return false;
        }
        if (this.phone != null && !this.phone.equals(other.phone)){
            return false;
        }
        if (this.validCode == null && other.validCode != null){
            return false;
        }
        if (this.validCode != null && !this.validCode.equals(other.validCode)){
            return false;
        }
        // The response side is compared through LoginResponse.equals, with the same null rules as
        // the request fields.
        if (this.loginInfo == null && other.loginInfo != null){
            return false;
        }
        if (this.loginInfo != null && !this.loginInfo.equals(other.loginInfo)){
            return false;
        }
        return true;
    }

    @Override
    public boolean requestEquals(Object o) {
        // Request-only comparison that ignores loginInfo, so a repeated login with the same inputs
        // matches whatever the response was.
        if (o == null || !(o instanceof LoginMessage)){
            return false;
        }
        LoginMessage other = (LoginMessage)o;
        if (this.email == null && other.email != null){
            return false;
        }
        if (this.email != null && !this.email.equals(other.email)){
            return false;
        }
        if (this.phone == null && other.phone != null){
            return false;
        }
        if (this.phone != null && !this.phone.equals(other.phone)){
            return false;
        }
        if (this.validCode == null && other.validCode != null){
            return false;
        }
        if (this.validCode != null && !this.validCode.equals(other.validCode)){
            return false;
        }
        return true;
    }
}
