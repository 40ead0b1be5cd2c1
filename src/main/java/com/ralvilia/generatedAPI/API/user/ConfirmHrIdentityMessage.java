/*
 * Builds the request for a POST to the v3_22 user confirm_hr_identity endpoint; needAuth reports
 * true. The request takes no parameters and no files. updateWithJson ignores the reply body and
 * only stamps _response_at. Because the class has no fields, equals and requestEquals return true
 * for any other instance of this class and false for null or any other type.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfirmHrIdentityMessage extends APIBase implements APIDefinition, Serializable {
    public void updateWithJson(JSONObject obj) throws java.lang.Exception {
        _response_at = new Date();
    }

    public ConfirmHrIdentityMessage() {
    }

    public Map<String,Object> getParams() {
        Map<String, Object> params = new HashMap<>();
		
        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<>();
		
        return files;
    }

    public String api() {
        return getApi();
    }

    /**
     * Static endpoint path, also returned by api().
     */
    public static String getApi() {
        return "v3_22/user/confirm_hr_identity";
    }

    public boolean forceHttps() {
        return false;
    }

	public boolean needAuth(){
		return true;
	}
	
	public String[] methods(){
		return new String[]{"post"};
	}
	
	@Override
	public boolean equals(Object object){
		boolean _rst = false;
		if(object!=null&&object instanceof ConfirmHrIdentityMessage) {
			ConfirmHrIdentityMessage _message = (ConfirmHrIdentityMessage) object;
			
			_rst = true;
		}
		return _rst;
	}
	
	public boolean requestEquals(Object object) {

		boolean _rst = false;

		if (object != null && object instanceof ConfirmHrIdentityMessage) {
			ConfirmHrIdentityMessage _message = (ConfirmHrIdentityMessage) object;
			
			_rst = true;

		}

		return _rst;
	}

}
