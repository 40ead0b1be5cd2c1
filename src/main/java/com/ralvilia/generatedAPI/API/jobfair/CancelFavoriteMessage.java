/*
 * Describes an authenticated POST to v3_22/jobfair/cancel_favorite that sends one job fair id and
 * ignores the reply body. The id is set by the constructor or setJobfairId. getParams checks it
 * and writes it under the snake_case key jobfair_id. updateWithJson only stamps _response_at.
 */
package com.ralvilia.generatedAPI.API.jobfair;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CancelFavoriteMessage extends APIBase implements APIDefinition,
                                                              Serializable {
    
    protected Long jobfairId;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        _response_at = new Date();
    }
    public CancelFavoriteMessage(Long jobfairId) {
        this.jobfairId = jobfairId;
    }
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The field jobfairId is sent under the key jobfair_id. A null id throws
        // ParameterCheckFailException with a message such as "jobfairId is null in
        // v3_22/jobfair/cancel_favorite".
        if (jobfairId == null) {
            throw new ParameterCheckFailException("jobfairId is null in " + getApi());
        } else {
            params.put("jobfair_id", jobfairId);
        }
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
        return "v3_22/jobfair/cancel_favorite";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public void setJobfairId(Long jobfairId) {
        this.jobfairId = jobfairId;
    }


    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        String[] ret = {"post"};
        return ret;
    }

    @Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof CancelFavoriteMessage) {
			CancelFavoriteMessage other = (CancelFavoriteMessage) o;
			// Long.equals compares values, so two messages built with separate Long objects
			// holding 42 are equal. A null id only matches another null id.
			if ((this.jobfairId != null || other.jobfairId==null)
					&& (this.jobfairId == null || this.jobfairId.equals(other.jobfairId))) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof CancelFavoriteMessage) {
			CancelFavoriteMessage other = (CancelFavoriteMessage) o;
			if ((this.jobfairId != null || other.jobfairId==null)
					&& (this.jobfairId == null || this.jobfairId.equals(other.jobfairId))) {
				result = true;
			}
		}
		return result;
	}
}
