/*
 * Describes an authenticated POST request to "v3_22/hr/submit_basic_info". It sends three required
 * text fields, name, position and company_name, through getParams, and an avatar file through
 * getFiles. The reply must contain "user_info", which updateWithJson parses into a UserInfo that
 * getUser_info returns. The text fields are checked only when getParams builds the map, not when
 * they are set. equals includes the parsed reply, whereas requestEquals compares only the four
 * inputs.
 */
package com.ralvilia.generatedAPI.API.hr;

import com.ralvilia.generatedAPI.API.model.UserInfo;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitBasicInfoMessage extends APIBase implements APIDefinition, Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// A missing key throws before user_info changes, so any earlier reply is kept.
		if (!obj.has("user_info")) {
			throw new ParameterCheckFailException("user_info is missing in api SubmitBasicInfo");
		}
		UserInfo __user_info;
		{
			Object o = obj.get("user_info");
			// an empty array stands for an empty object
			if (o instanceof JSONArray && ((JSONArray)o).length() == 0) {
				o = new JSONObject();
			}
			// A value that is neither an object nor an empty array fails this cast. Because the
			// field is assigned only afterwards, user_info then keeps its previous value.
			__user_info = new UserInfo((JSONObject)o);
		}
		// Assignment happens only after parsing succeeds, so a failed parse never leaves a
		// half-built value in the field.
		user_info 	= __user_info;
		_response_at = new Date();
	}

	public SubmitBasicInfoMessage(File avatar_file
								  ,String name
								  ,String position
								  ,String company_name
	) {
		this.avatar_file = avatar_file;
		this.name = name;
		this.position = position;
		this.company_name = company_name;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();

		// avatar_file is not checked here. The text fields are checked in the order name,
		// position, company_name, and the first null one throws.
		if (name == null) {
			throw new ParameterCheckFailException("name is null in " + getApi());
		}
		params.put("name", name);
		if (position == null) {
			throw new ParameterCheckFailException("position is null in " + getApi());
		}
		params.put("position", position);
		if (company_name == null) {
			throw new ParameterCheckFailException("company_name is null in " + getApi());
		}
		params.put("company_name", company_name);

		return params;
	}

	@Override
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();

		// There is no null check, so a null avatar still produces an "avatar_file" entry whose
		// value is null.
		files.put("avatar_file", avatar_file);

		return files;
	}

	/**
	 * @return Current API path
	 */
	@Override
	public String api() {
		String api = getApi();
		return api;
	}
	/**
	 * @return the API path
	 */
	public static String getApi() {
		return "v3_22/hr/submit_basic_info";
	}
	@Override
	public boolean forceHttps() {
		return false;
	}

	protected UserInfo user_info;

	public UserInfo getUser_info() {
		return user_info;
	}
	/**
	 * The setters only replace fields. A null passed here is caught by getParams when the request
	 * is built, except for avatar_file.
	 */
	public void setAvatar_file(File avatar_file) {
		this.avatar_file = avatar_file;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	protected File avatar_file;
	protected String name;
	protected String position;
	protected String company_name;


	@Override
	public boolean needAuth() {
		return true;
	}
	@Override
	public String[] methods() {
		return new String[]{"post"};
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (o instanceof SubmitBasicInfoMessage) {
			SubmitBasicInfoMessage other = (SubmitBasicInfoMessage) o;
			// File.equals compares path names, not file contents. Two requests naming the same
			// path are therefore equal even if the file changed in between.
			return ((avatar_file == null && other.avatar_file == null) || (avatar_file != null && avatar_file.equals(other.avatar_file)))
				&& ((name == null && other.name == null) || (name != null && name.equals(other.name)))
				&& ((position == null && other.position == null) || (position != null && position.equals(other.position)))
				&& ((company_name == null && other.company_name == null) || (company_name != null && company_name.equals(other.company_name)))
				&& ((user_info == null && other.user_info == null) || (user_info != null && user_info.equals(other.user_info)))
			;
		} else {
			return false;
		}
	}

	/**
	 * @param o
	 *          the object to compare
	 * @return true when o describes the same request
	 */
	@Override
	public boolean requestEquals(Object o) {
		if (o == null) {
			return false;
		}

		if (o instanceof SubmitBasicInfoMessage) {
			SubmitBasicInfoMessage other = (SubmitBasicInfoMessage) o;
			// The same input comparison as equals, without user_info, so a request matches its
			// earlier unanswered copy.
			return ((avatar_file == null && other.avatar_file == null) || (avatar_file != null && avatar_file.equals(other.avatar_file)))
				&& ((name == null && other.name == null) || (name != null && name.equals(other.name)))
				&& ((position == null && other.position == null) || (position != null && position.equals(other.position)))
				&& ((company_name == null && other.company_name == null) || (company_name != null && company_name.equals(other.company_name)))
			;
		} else {
			return false;
		}
	}
}
