/*
 * Fetches a job fair list from v3_22/jobfair/favorites with an authenticated GET that sends no
 * parameters. updateWithJson requires a jobfairs array in the reply and builds a Jobfair for each
 * element. getJobfairs then returns that list, or null before any reply has been parsed. equals
 * compares the parsed lists, while requestEquals matches any two instances because the request
 * carries nothing.
 */
package com.ralvilia.generatedAPI.API.jobfair;

import com.ralvilia.generatedAPI.API.model.Jobfair;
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

public class FavoritesMessage extends APIBase implements APIDefinition,
                                                         Serializable {

    protected List<Jobfair> jobfairs;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A reply without jobfairs throws before anything is assigned, so the previous list and
        // _response_at stay as they were.
        if (!obj.has("jobfairs")) {
            throw new ParameterCheckFailException(
                "jobfairs is missing in api Favorites");
        } else {
            JSONArray __jobfairs = obj.getJSONArray("jobfairs");
            this.jobfairs = new ArrayList<Jobfair>();
            for (int i0 = 0; i0 < __jobfairs.length(); i0++) {
                Object o = __jobfairs.get(i0);
                // An empty nested array is treated as an empty object, so the Jobfair constructor
                // still receives a JSONObject. Other non-object elements fail the cast with
                // ClassCastException.
                if (o instanceof JSONArray
                    && ((JSONArray)o).length() == 0) {
                    o = new JSONObject();
                }
                Jobfair __jobfairs_sub = new Jobfair((JSONObject)o);
                this.jobfairs.add(__jobfairs_sub);
            }
        }
        _response_at = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        // No parameters are sent, so a new empty map is returned on each call.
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
        return "v3_22/jobfair/favorites";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<Jobfair> getJobfairs() {
        return this.jobfairs;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        String[] ret = {"get"};
        return ret;
    }

    @Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof FavoritesMessage) {
			FavoritesMessage other = (FavoritesMessage) o;
			if ((this.jobfairs != null || other.jobfairs==null)
					&& (this.jobfairs == null || this.jobfairs.equals(other.jobfairs))) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof FavoritesMessage) {
			FavoritesMessage other = (FavoritesMessage) o;
			result = true;
		}
		return result;
	}
}
