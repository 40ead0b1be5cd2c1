/*
 * Describes an authenticated POST request to "v3_22/hr/update_hr_avatar" that uploads one file
 * under "avatar_file". The reply must include "avatar_url", which updateWithJson stores for
 * getAvatar_url. equals compares both the file and the returned URL, while requestEquals compares
 * only the file.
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

public class UpdateHrAvatarMessage extends APIBase implements APIDefinition, Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// A reply without the key throws, and the previously stored URL is kept.
		if (!obj.has("avatar_url")) {
			throw new ParameterCheckFailException("avatar_url is missing in api UpdateHrAvatar");
		}
		avatar_url 	 = obj.getString("avatar_url");
		_response_at = new Date();
	}

	public UpdateHrAvatarMessage(File avatar_file
	) {
		this.avatar_file = avatar_file;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();

		return params;
	}

	@Override
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();

		// There is no null check, so a null avatar_file yields an entry whose value is null.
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
		return "v3_22/hr/update_hr_avatar";
	}
	@Override
	public boolean forceHttps() {
		return false;
	}

	/**
	 * Avatar URL
	 */
	protected String avatar_url;

	public String getAvatar_url() {
		return avatar_url;
	}
	public void setAvatar_file(File avatar_file) {
		this.avatar_file = avatar_file;
	}

	protected File avatar_file;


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

		if (o instanceof UpdateHrAvatarMessage) {
			UpdateHrAvatarMessage other = (UpdateHrAvatarMessage) o;
			// Including avatar_url means a request that has been answered and an identical one
			// that has not are unequal under equals.
			return ((avatar_file == null && other.avatar_file == null) || (avatar_file != null && avatar_file.equals(other.avatar_file)))
				&& ((avatar_url == null && other.avatar_url == null) || (avatar_url != null && avatar_url.equals(other.avatar_url)))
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

		if (o instanceof UpdateHrAvatarMessage) {
			UpdateHrAvatarMessage other = (UpdateHrAvatarMessage) o;
			// Only the uploaded file's path decides whether two requests are the same.
			return (avatar_file == null && other.avatar_file == null) || (avatar_file != null && avatar_file.equals(other.avatar_file))
			;
		} else {
			return false;
		}
	}
}
