/*
 * Describes an authenticated POST call to v3_22/hr/update_self_introduction that carries a single
 * introduction string, with no file uploads and no data read back. The text is held from the
 * constructor or setIntroduction until getParams validates it and places it under the key
 * introduction. updateWithJson records only the reply time.
 */
package com.ralvilia.generatedAPI.API.hr;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateSelfIntroductionMessage extends APIBase implements
                                                          APIDefinition, Serializable {
    
    protected String introduction;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        _response_at = new Date();
    }
    public UpdateSelfIntroductionMessage(String introduction) {
        this.introduction = introduction;
    }
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Only null is rejected here, so an empty string passes the check and is sent as given.
        if (introduction == null) {
            throw new ParameterCheckFailException("introduction is null in " + getApi());
        } else {
            params.put("introduction", introduction);
        }
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        // No files are uploaded, so a new empty map is returned on each call.
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }
    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/hr/update_self_introduction";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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
		if (o != null && o instanceof UpdateSelfIntroductionMessage) {
			UpdateSelfIntroductionMessage other = (UpdateSelfIntroductionMessage) o;
			// Two null introductions count as equal, but one null and one set do not, whichever
			// side is null. When only other is set, the first clause fails; when only this is set,
			// the equals call receives null and returns false.
			if ((this.introduction != null || other.introduction==null)
					&& (this.introduction == null || this.introduction.equals(other.introduction))) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof UpdateSelfIntroductionMessage) {
			UpdateSelfIntroductionMessage other = (UpdateSelfIntroductionMessage) o;
			if ((this.introduction != null || other.introduction==null)
					&& (this.introduction == null || this.introduction.equals(other.introduction))) {
				result = true;
			}
		}
		return result;
	}
}
