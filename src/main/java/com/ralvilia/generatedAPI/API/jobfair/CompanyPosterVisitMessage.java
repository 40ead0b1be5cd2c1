/*
 * Describes an authenticated POST to v3_22/jobfair/company_poster_visit that identifies a job fair
 * and a company by their Long ids, with nothing read back beyond the reply time. Both ids come
 * from the constructor or the setters. getParams validates them together and sends them as
 * jobfair_id and company_id. equals and requestEquals use the same rule, since both ids are
 * request inputs.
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

public class CompanyPosterVisitMessage extends APIBase implements APIDefinition,
                                                                  Serializable {
    
    protected Long jobfairId;

    protected Long companyId;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        _response_at = new Date();
    }

    public CompanyPosterVisitMessage(Long jobfairId, Long companyId) {
        this.jobfairId = jobfairId;
        this.companyId = companyId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The checks run in declaration order, so when both ids are null the exception reports
        // jobfairId. If either check throws, the local map is discarded and never returned partly
        // filled.
        if (jobfairId == null) {
            throw new ParameterCheckFailException("jobfairId is null in " + getApi());
        } else {
            params.put("jobfair_id", jobfairId);
        }
        if (companyId == null) {
            throw new ParameterCheckFailException("companyId is null in " + getApi());
        } else {
            params.put("company_id", companyId);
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
        return "v3_22/jobfair/company_poster_visit";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    /**
     * The setters allow either id to be changed after construction, so one instance can be pointed
     * at another visit before getParams is called again.
     */
    public void setJobfairId(Long jobfairId) {
        this.jobfairId = jobfairId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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
		if (o != null && o instanceof CompanyPosterVisitMessage) {
			CompanyPosterVisitMessage other = (CompanyPosterVisitMessage) o;
			// Each id pair must be both null or equal in value. For example, (7, 9) matches (7,
			// 9), but not (7, null) or (null, 9).
			if ((this.jobfairId != null || other.jobfairId==null)
					&& (this.jobfairId == null || this.jobfairId.equals(other.jobfairId))			
			&& (this.companyId != null || other.companyId==null)
					&& (this.companyId == null || this.companyId.equals(other.companyId))) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof CompanyPosterVisitMessage) {
			CompanyPosterVisitMessage other = (CompanyPosterVisitMessage) o;
			if ((this.jobfairId != null || other.jobfairId==null)
					&& (this.jobfairId == null || this.jobfairId.equals(other.jobfairId))			
			&& (this.companyId != null || other.companyId==null)
					&& (this.companyId == null || this.companyId.equals(other.companyId))) {
				result = true;
			}
		}
		return result;
	}
}
