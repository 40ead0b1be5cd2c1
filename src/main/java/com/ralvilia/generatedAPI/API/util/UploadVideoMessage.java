/*
 * Describes one POST call that uploads a video file. The constructor or the setters fill
 * video_file and scope, and getParams and getFiles turn them into the form parameter and the file
 * part. updateWithJson later stores the returned video URL and the response time. needAuth and
 * forceHttps both report false for this call. Request and response fields share one object, so
 * equals compares all three fields, while requestEquals compares only the two request fields.
 */
package com.ralvilia.generatedAPI.API.util;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadVideoMessage extends APIBase implements APIDefinition, Serializable {
	/**
	 * Stays null until updateWithJson succeeds, and is then read from the "video_u_r_l" key of the
	 * response.
	 */
	protected String videoURL;

	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// A response without the key is rejected before anything is written, so a failed parse
		// leaves videoURL and _response_at unchanged.
		if (!obj.has("video_u_r_l")) {
			throw new ParameterCheckFailException(
					"videoURL is missing in api UploadVideo");
		}
		this.videoURL = obj.getString("video_u_r_l");
		this._response_at = new Date();
	}

	protected File video_file;
	protected String scope;

	public UploadVideoMessage(File video_file, String scope) {
		
		this.video_file = video_file;
		this.scope = scope;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		
		// scope is the only checked parameter, and a null one stops the build with a message that
		// carries the path, e.g. "scope is null in v3_22/util/upload_video".
		if (this.scope == null) {
			throw new ParameterCheckFailException("scope is null in " + this.getApi());
		}
		params.put("scope", this.scope);
		

		return params;
	}

	@Override
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();
		// The file is not null-checked here, so a null video_file goes into the HashMap as a null
		// value under "video_file".
		files.put("video_file", this.video_file);
		

		return files;
	}

	@Override
	public String api() {
		String api = getApi();

		return api;
	}
	
	public static String getApi() {
		return "v3_22/util/upload_video";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}

	
	public String getVideoURL(){
		return this.videoURL;
	}
	

	public void setVideo_file(File video_file) {
		this.video_file = video_file;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	@Override
	public boolean needAuth() {
		return false;
	}

	@Override
	public String[] methods() {
		return new String[] { "post" };
	}
	@Override
	public boolean equals(Object o) {
		boolean same = false;

		if (o != null && o instanceof UploadVideoMessage) {
			UploadVideoMessage other = (UploadVideoMessage) o;

			// Each pair of clauses means: if this field is null, the other must be null too;
			// otherwise the two must be equal. For example, scope "a" against null gives false,
			// and null against null passes.
			if ((video_file != null || other.video_file == null)
					&& (video_file == null || video_file
							.equals(other.video_file))
					&& (scope != null || other.scope == null)
					&& (scope == null || scope.equals(other.scope))
					&& (videoURL != null || other.videoURL == null)
					&& (videoURL == null || videoURL.equals(other.videoURL)))
				same = true;

		}

		return same;
	}
	
	@Override
	public boolean requestEquals(Object o) {
		boolean same = false;

		if (o != null && o instanceof UploadVideoMessage) {
			UploadVideoMessage other = (UploadVideoMessage) o;

			// This is the same null-aware test as equals without videoURL, so a request still
			// matches a copy of itself that has received its response.
			if ((video_file != null || other.video_file == null)
					&& (video_file == null || video_file
							.equals(other.video_file))
					&& (scope != null || other.scope == null)
					&& (scope == null || scope.equals(other.scope)))
				same = true;

		}

		return same;
	}
	

}
