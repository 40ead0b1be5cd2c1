/*
 * Models the unauthenticated GET call that returns the post type map. It sends no parameters and
 * no files. updateWithJson stores the type_map value as a string, readable through getTypeMap.
 * Because there are no request fields, any two instances count as the same request, while equals
 * compares the stored string.
 */
package com.ralvilia.generatedAPI.API.post;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetTypesMessage extends APIBase implements APIDefinition, java.io.Serializable {

    /* parameter */

    /* response */
    protected String typeMap;

    /** API get_types 获取所有岗位分类
    /** V3.22 */
	@Override
	public void updateWithJson(JSONObject obj) throws java.lang.Exception {
		// The type_map key must be present or the parse fails before the response time is set; its
		// value is kept as a raw string, not turned into a map.
		if (obj.has("type_map"))
        typeMap = obj.getString("type_map");
        else
        throw new ParameterCheckFailException("typeMap is missing in api GetTypes");
		this._response_at = new Date();
	}

	public GetTypesMessage() {
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		return params;
	}

	@Override
	public Map<String, java.io.File> getFiles() {
		Map<String, java.io.File> files = new HashMap<String, java.io.File>();
		return files;
	}

	@Override
	public String api() {
		String api = getApi();
        return api;
	}

	public static String getApi() {
		return "v3_22/post/get_types";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}
	/** Getters:
	 type_map: 岗位分类 
	*/
	public String getTypeMap() { return 		 typeMap		; }
	
    /* override for auth and methods */
	@Override
	public boolean needAuth() { return false; }
    @Override
    public String[] methods() { return new String[]{"get"}; }
	
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof GetTypesMessage)) {
			GetTypesMessage other = (GetTypesMessage) o;
			result = (((typeMap == null) && (other.typeMap == null)) || ((typeMap != null) && typeMap.equals(other.typeMap)))	 ;
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof GetTypesMessage)) {
			GetTypesMessage other = (GetTypesMessage) o;
			// With no parameters to compare, every GetTypesMessage is the same request, even when
			// their stored replies differ.
			result = true;
		}
		return result;
	}

}
