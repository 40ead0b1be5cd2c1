/*
 * Represents the authenticated "v3_11/user/get_favorite_hrs" call, which takes no parameters and
 * returns a list of ids under "hr_ids". getParams and getFiles always return new empty maps, so
 * the endpoint path alone describes the request. updateWithJson fills hr_ids from the response and
 * records when it arrived. Because there are no request fields, requestEquals treats any two
 * instances as the same request.
 */
package com.ralvilia.generatedAPI.API.user;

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

public class GetFavoriteHrsMessage extends APIBase implements APIDefinition, Serializable {
    protected List<Long> hr_ids;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {

        // A missing "hr_ids" key throws before the earlier list is replaced.
        if (!obj.has("hr_ids"))
            throw new ParameterCheckFailException("hr_ids is missing in api GetFavoriteHrs");
        JSONArray __hr_ids = obj.getJSONArray("hr_ids");
        hr_ids = new ArrayList<Long>();
        for (int i0 = 0; i0 < __hr_ids.length(); i0++) {
            // getLong reads each element as a long and throws JSONException for one it cannot
            // convert. For example, [3, 7] yields a list of 3 and 7.
            Long __hr_ids_sub = __hr_ids.getLong(i0);
            hr_ids.add(__hr_ids_sub);
        }
        _response_at = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        // No parameters are sent, so this map is always empty.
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
        return "v3_11/user/get_favorite_hrs";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<Long> getHr_ids() {
        return this.hr_ids;
    }

    @Override
    public boolean needAuth() {
        // This is the only one of these four calls that returns true here and so requires
        // authentication.
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof GetFavoriteHrsMessage) {
            GetFavoriteHrsMessage other = (GetFavoriteHrsMessage)o;
            // Only the parsed ids are compared, and two unanswered instances, both with null
            // hr_ids, are equal.
            return ((this.hr_ids == null && other.hr_ids == null) || (this.hr_ids != null && this.hr_ids.equals(other.hr_ids)));
        } else {
            return false;
        }
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o != null && o instanceof GetFavoriteHrsMessage) {
            GetFavoriteHrsMessage other = (GetFavoriteHrsMessage)o;
            // With no request fields to compare, any other instance of this class counts as the
            // same request.
            return true;
        } else {
            return false;
        }
    }
}
