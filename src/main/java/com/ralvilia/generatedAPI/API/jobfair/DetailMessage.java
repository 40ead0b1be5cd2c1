/*
 * Loads one job fair's details with an authenticated GET to v3_22/jobfair/detail, sending its id
 * as jobfair_id. updateWithJson requires the reply to hold companies, groups and post_group
 * arrays. It turns their elements into JobfairCompany, JobfairGroup and PostGroup objects, which
 * the getters then return; the getters return null before a reply is parsed. equals weighs the id
 * and all three lists, while requestEquals looks only at the id, so two requests for the same fair
 * match even when their replies differ.
 */
package com.ralvilia.generatedAPI.API.jobfair;

import com.ralvilia.generatedAPI.API.model.JobfairCompany;
import com.ralvilia.generatedAPI.API.model.JobfairGroup;
import com.ralvilia.generatedAPI.API.model.PostGroup;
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

public class DetailMessage extends APIBase implements APIDefinition,
                                                      Serializable {
    
    /**
     * Only updateWithJson fills this field and the next two lists; the constructor sets just
     * jobfairId.
     */
    protected List<JobfairCompany> companies;

    protected List<JobfairGroup> groups;

    protected List<PostGroup> postGroup;

    protected Long jobfairId;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The three keys are read in this order. A missing key throws ParameterCheckFailException
        // after the earlier lists have already been replaced, and _response_at is left unchanged.
        if (!obj.has("companies")) {
            throw new ParameterCheckFailException(
                "companies is missing in api Detail");
        } else {
            JSONArray __companies = obj.getJSONArray("companies");
            this.companies = new ArrayList<JobfairCompany>();
            // Reply order is kept because each model is appended as it is read. An empty array
            // yields an empty list, not null.
            for (int i0 = 0; i0 < __companies.length(); i0++) {
                Object o = __companies.get(i0);
                // An empty JSON array in place of an object is read as an empty JSONObject, so the
                // model is built from no fields. An element of any other non-object type makes the
                // cast throw ClassCastException.
                if (o instanceof JSONArray
                    && ((JSONArray)o).length() == 0) {
                    o = new JSONObject();
                }
                JobfairCompany __companies_sub = new JobfairCompany((JSONObject)o);
                this.companies.add(__companies_sub);
            }
        }
        if (!obj.has("groups")) {
            throw new ParameterCheckFailException(
                "groups is missing in api Detail");
        } else {
            JSONArray __groups = obj.getJSONArray("groups");
            this.groups = new ArrayList<JobfairGroup>();
            for (int i0 = 0; i0 < __groups.length(); i0++) {
                Object o = __groups.get(i0);
                if (o instanceof JSONArray
                    && ((JSONArray)o).length() == 0) {
                    o = new JSONObject();
                }
                JobfairGroup __groups_sub = new JobfairGroup((JSONObject)o);
                this.groups.add(__groups_sub);
            }
        }
        // The reply key post_group fills the field postGroup. The error message uses the field
        // name rather than the key.
        if (!obj.has("post_group")) {
            throw new ParameterCheckFailException(
                "postGroup is missing in api Detail");
        } else {
            JSONArray __postGroup = obj.getJSONArray("post_group");
            this.postGroup = new ArrayList<PostGroup>();
            for (int i0 = 0; i0 < __postGroup.length(); i0++) {
                Object o = __postGroup.get(i0);
                if (o instanceof JSONArray
                    && ((JSONArray)o).length() == 0) {
                    o = new JSONObject();
                }
                PostGroup __postGroup_sub = new PostGroup((JSONObject)o);
                this.postGroup.add(__postGroup_sub);
            }
        }
        _response_at = new Date();
    }
    public DetailMessage(Long jobfairId) {
        this.jobfairId = jobfairId;
    }
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // A null id is refused before any request is built, and the exception text names the
        // endpoint path.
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
        return "v3_22/jobfair/detail";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<JobfairCompany> getCompanies() {
        return this.companies;
    }

    public List<JobfairGroup> getGroups() {
        return this.groups;
    }

    public List<PostGroup> getPostGroup() {
        return this.postGroup;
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
        String[] ret = {"get"};
        return ret;
    }

    @Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof DetailMessage) {
			DetailMessage other = (DetailMessage) o;
			// Each of the four pairs must be both null or equal. List equality compares the parsed
			// models element by element, in order, using their own equals.
			if ((this.jobfairId != null || other.jobfairId==null)
					&& (this.jobfairId == null || this.jobfairId.equals(other.jobfairId))			
			&& (this.companies != null || other.companies==null)
					&& (this.companies == null || this.companies.equals(other.companies))			
			&& (this.groups != null || other.groups==null)
					&& (this.groups == null || this.groups.equals(other.groups))			
			&& (this.postGroup != null || other.postGroup==null)
					&& (this.postGroup == null || this.postGroup.equals(other.postGroup))) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof DetailMessage) {
			DetailMessage other = (DetailMessage) o;
			// Only the id is a request input. A fresh instance and one that has already parsed a
			// reply count as the same request when their ids match.
			if ((this.jobfairId != null || other.jobfairId==null)
					&& (this.jobfairId == null || this.jobfairId.equals(other.jobfairId))) {
				result = true;
			}
		}
		return result;
	}
}
