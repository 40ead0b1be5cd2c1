/*
 * Sends a user search by keywords and page, both required, as a get call with auth, and parses the
 * reply's users array into a list of CommonUserInfo. getUsers returns null until updateWithJson
 * has run. The list it returns keeps the order of the array. requestEquals compares only keywords
 * and page, while equals also compares the parsed list.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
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

public class SearchUserMessage extends APIBase implements APIDefinition , Serializable {
	protected List<CommonUserInfo> users;
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if (!obj.has("users"))
			throw new ParameterCheckFailException("users is missing in api SearchUser");
			// getJSONArray throws if users is not an array; the list is rebuilt rather than
			// appended to, so a second parse drops earlier results, and an empty array gives an
			// empty list, not null.
			JSONArray users_array = obj.getJSONArray("users");
			this.users = new ArrayList<CommonUserInfo>();
			for(int i = 0; i < users_array.length(); i++) {
				Object users_obj = users_array.get(i);
				// An empty array element becomes a CommonUserInfo built from an empty object; any
				// other non-object element makes the cast throw ClassCastException.
				if (users_obj instanceof JSONArray && ((JSONArray) users_obj).length() == 0) {
					users_obj = new JSONObject();
				}
				CommonUserInfo obj_obj = new CommonUserInfo((JSONObject)users_obj);
				this.users.add(obj_obj);
			}
		this._response_at = new Date();
	}
	protected String keywords;
	/**
	 * No range check is made, so zero or negative pages go into the params unchanged.
	 */
	protected Integer page;
	public SearchUserMessage( String keywords,  Integer page){
		this.keywords = keywords;
		this.page = page;
	}
	@Override
	public  Map<String, Object> getParams() {
        Map<String , Object> params = new HashMap<String , Object>(); 
        //checking all parameters are not null
		if (this.keywords == null)
			throw new ParameterCheckFailException("keywords is null in " + getApi());
		params.put("keywords", this.keywords);
		if (this.page == null)
			throw new ParameterCheckFailException("page is null in " + getApi());
		params.put("page", this.page);
        return params;
	}
	@Override
	public  Map<String, File> getFiles() {
		Map<String , File> files = new HashMap<String , File>(); 
		
		return files;
	}
	@Override
	public String api() {
		String api = getApi();
		return api;
	}
	public static String getApi() {
		return "v3_22/user/search_user";
	}
	@Override
	public boolean forceHttps() {
		return false;
	}
	public List<CommonUserInfo> getUsers() {
		return this.users;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	@Override
	public boolean needAuth() {
		return true;
	}
	@Override
	public String[] methods() {
		return new String[]{"get",
		};
	}
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof SearchUserMessage){
			SearchUserMessage another = (SearchUserMessage)o;
			// users is compared with List.equals, so both the order and each element's equals must
			// match.
			if ((this.keywords != null || another.keywords == null) && (this.keywords == null || this.keywords.equals(another.keywords)) && 
(this.page != null || another.page == null) && (this.page == null || this.page.equals(another.page)) && 
(this.users != null || another.users == null) && (this.users == null || this.users.equals(another.users)))
				result = true;
		}
		return result;
	}
	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof SearchUserMessage){
			SearchUserMessage another = (SearchUserMessage)o;
			if ((this.keywords != null || another.keywords == null) && (this.keywords == null || this.keywords.equals(another.keywords)) && 
(this.page != null || another.page == null) && (this.page == null || this.page.equals(another.page)))
				result = true;
		}
		return result;
	}
}
