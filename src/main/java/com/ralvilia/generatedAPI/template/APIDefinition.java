/*
 * The contract every v3 request fulfils, so that one sender can send any of them. The sender reads
 * the describing methods to build the call, then hands the reply's "response" object to
 * updateWithJson, as BaseManagerTest shows.
 */
package com.ralvilia.generatedAPI.template;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * Describes one request of the v3 API: its path, params, files, auth need and methods, and is
 * filled from the reply's JSON. Unlike the v1 {@link com.obnotro.generatedAPI.template.APIDefinition},
 * param values are objects (numbers, strings, lists, maps), not strings.
 */
public interface APIDefinition {
    public void updateWithJson(JSONObject obj) throws Exception;

    public Map<String, Object> getParams();

    public Map<String, File> getFiles();

    public boolean needAuth();

    public boolean forceHttps();

    /**
     * A relative path: BaseManagerTest requests "user/info" and the server sees /user/info.
     */
    public String api();

    public String[] methods();
}
