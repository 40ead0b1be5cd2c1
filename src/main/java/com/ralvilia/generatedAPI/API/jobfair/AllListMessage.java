/*
 * Fetches the list of job fairs with an authenticated GET to v3_22/jobfair/all_list, sending no
 * parameters. updateWithJson fills jobfairs and timestamp from the reply, which must contain both
 * keys. The getters then expose the parsed values and return null until a reply has been parsed.
 * equals compares these response fields, while requestEquals treats any two instances as the same
 * request because there is nothing to send.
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

public class AllListMessage extends APIBase implements APIDefinition,
                                                       Serializable {

    protected List<Jobfair> jobfairs;

    protected Long timestamp;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        if (!obj.has("jobfairs")) {
            throw new ParameterCheckFailException(
                "jobfairs is missing in api AllList");
        } else {
            JSONArray __jobfairs = obj.getJSONArray("jobfairs");
            this.jobfairs = new ArrayList<Jobfair>();
            for (int i0 = 0; i0 < __jobfairs.length(); i0++) {
                Object o = __jobfairs.get(i0);
                // An element that is an empty JSON array is swapped for an empty JSONObject before
                // the cast. Any other element that is not an object makes the cast throw
                // ClassCastException.
                if (o instanceof JSONArray
                    && ((JSONArray)o).length() == 0) {
                    o = new JSONObject();
                }
                Jobfair __jobfairs_sub = new Jobfair((JSONObject)o);
                this.jobfairs.add(__jobfairs_sub);
            }
        }
        // Fields are set in order. If timestamp is missing, the jobfairs list has already been
        // replaced, while timestamp and _response_at keep their earlier values.
        if (!obj.has("timestamp")) {
            throw new ParameterCheckFailException(
                "timestamp is missing in api AllList");
        } else {
            // JSONObject.getLong throws JSONException when the value cannot be read as a number.
            this.timestamp = obj.getLong("timestamp");
        }
        _response_at = new Date();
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
        return "v3_22/jobfair/all_list";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<Jobfair> getJobfairs() {
        return this.jobfairs;
    }

    public Long getTimestamp() {
        return this.timestamp;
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
		if (o != null && o instanceof AllListMessage) {
			AllListMessage other = (AllListMessage) o;
			if ((this.jobfairs != null || other.jobfairs==null)
					&& (this.jobfairs == null || this.jobfairs.equals(other.jobfairs))			
			&& (this.timestamp != null || other.timestamp==null)
					&& (this.timestamp == null || this.timestamp.equals(other.timestamp))) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof AllListMessage) {
			AllListMessage other = (AllListMessage) o;
			// The class has no request fields, so the type check alone decides the match.
			result = true;
		}
		return result;
	}
}
