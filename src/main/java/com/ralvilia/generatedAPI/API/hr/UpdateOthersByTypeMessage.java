/*
 * Describes an authenticated POST call to v3_22/hr/update_others_by_type that sends an integer
 * type and a list of strings and reads nothing back from the reply. Callers set both values
 * through the constructor or the setters. getParams then checks them and builds the request map.
 * api, methods, needAuth and forceHttps report the endpoint path, the single verb, that
 * authentication is required and that HTTPS is not forced. updateWithJson only records in
 * _response_at when a reply arrived.
 */
package com.ralvilia.generatedAPI.API.hr;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UpdateOthersByTypeMessage extends APIBase implements APIDefinition,
                                                                  Serializable {
    protected Integer type;

    protected List<String> infos;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        _response_at = new Date();
    }

    public UpdateOthersByTypeMessage(Integer type,List<String> infos) {
        this.type = type;
        this.infos = infos;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Each required value is checked before it is added. A null type stops the build with
        // ParameterCheckFailException, whose message names the endpoint path, so no partly filled
        // map is returned.
        if (type == null) {
            throw new ParameterCheckFailException("type is null in " + getApi());
        } else {
            params.put("type", type);
        }
        if (infos == null) {
            throw new ParameterCheckFailException("infos is null in " + getApi());
        } else {
            // HashMap.put stores the caller's list reference itself. Changes made to that list
            // later are seen by anyone holding this map.
            params.put("infos", infos);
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
        return "v3_22/hr/update_others_by_type";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setInfos(List<String> infos) {
        this.infos = infos;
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
		if (o != null && o instanceof UpdateOthersByTypeMessage) {
			UpdateOthersByTypeMessage other = (UpdateOthersByTypeMessage) o;
			// A pair of fields matches when both are null, or when the first is non-null and
			// equals the second. For example, type 3 against null fails the first test, while null
			// against null passes both tests.
			if ((this.type != null || other.type==null)
					&& (this.type == null || this.type.equals(other.type))			
			&& (this.infos != null || other.infos==null)
					&& (this.infos == null || this.infos.equals(other.infos))) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof UpdateOthersByTypeMessage) {
			UpdateOthersByTypeMessage other = (UpdateOthersByTypeMessage) o;
			if ((this.type != null || other.type==null)
					&& (this.type == null || this.type.equals(other.type))			
			&& (this.infos != null || other.infos==null)
					&& (this.infos == null || this.infos.equals(other.infos))) {
				result = true;
			}
		}
		return result;
	}
}
