/*
 * Describes the unauthenticated GET to the templated path v1/user/{x}/test2. It sends integers x
 * and y and reads an email and a string list back. The constructor fixes x and y; getParams sends
 * both as parameters, and api() also writes x into the path. updateWithJson needs both email and
 * aaa in the reply and stores them for getEmail and getAaa.
 */
package com.obnotro.generatedAPI.API.v1.user;

import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Test2Message implements APIDefinition, Serializable {

    private static final long serialVersionUID = -390751229847313246L;

    protected String email;

    protected List<String> aaa;

/**
 * parameters
 */
    protected final Integer x;

    protected final Integer y;

    /**
     * email is checked and stored before aaa is looked at, so a reply that lacks aaa has already
     * replaced the email when the exception is raised.
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        if (!obj.has("email")) {
            throw new ParameterCheckFailException("email is missing in api Test2");
        }
        this.email = obj.getString("email");

        if (!obj.has("aaa")) {
            throw new ParameterCheckFailException("aaa is missing in api Test2");
        }
        JSONArray __aaa = obj.getJSONArray("aaa");
        // A new list is built on each call, so earlier aaa values are replaced. An empty array
        // yields an empty list.
        this.aaa = new ArrayList<>();
        for (int i0 = 0; i0 < __aaa.length(); i0++) {
            String __aaa_sub = __aaa.getString(i0);
            this.aaa.add(__aaa_sub);
        }

    }

    public Test2Message(
            Integer x

            ,
            Integer y

    ) {

        this.x = x;

        this.y = y;

    }



    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        if (x == null) {
            throw new ParameterCheckFailException("x is null in " + getApi());
        }
        params.put("x", "" + x);


        if (y == null) {
            throw new ParameterCheckFailException("y is null in " + getApi());
        }
        params.put("y", "" + y);


        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();


        return files;
    }

    @Override
    public String api() {
        // getApi returns the template, and the replace call below turns it into a concrete path.
        // For example, x = 7 gives v1/user/7/test2, while y stays a plain parameter only.
        String api = getApi();
        // fill the {x} path placeholder
        api = api.replace("{x}", "" + x);


        return api;
    }

    public static String getApi() {
        return "v1/user/{x}/test2";
    }

    /**
     * return data definitions
     */

    public String getEmail() {
        return this.email;
    }


    public List<String> getAaa() {
        return this.aaa;
    }

    /**
     * @return true if this api needs auth
     */
    @Override
    public boolean needAuth() {
        return false;
    }

    @Override
    public String[] methods() {
        String[] methods = {"get"};
        return methods;
    }

}
