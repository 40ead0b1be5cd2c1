/*
 * Describes one POST call that uploads a voice file. voice_file and scope are set through the
 * constructor or the setters, then sent by getParams as the "scope" field and by getFiles as the
 * "voice_file" part. updateWithJson then stores the returned voice URL and a response time. The
 * call needs no auth and does not force HTTPS. equals covers the request fields plus voiceURL,
 * while requestEquals ignores the response field.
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

public class UploadVoiceMessage extends APIBase implements APIDefinition, Serializable {
	/**
	 * Response field, null until a parsed response supplies the "voice_u_r_l" key.
	 */
	protected String voiceURL;

	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// The key check comes before any assignment, so a response without it throws and leaves
		// the earlier state intact.
		if (!obj.has("voice_u_r_l")) {
			throw new ParameterCheckFailException(
					"voiceURL is missing in api UploadVoice");
		}
		this.voiceURL = obj.getString("voice_u_r_l");
		this._response_at = new Date();
	}

	protected File voice_file;
	protected String scope;

	public UploadVoiceMessage(File voice_file, String scope) {
		
		this.voice_file = voice_file;
		this.scope = scope;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		
		// A null scope throws with the endpoint path in the message, e.g. "scope is null in
		// v3_22/util/upload_voice", instead of sending the request without it.
		if (this.scope == null) {
			throw new ParameterCheckFailException("scope is null in " + this.getApi());
		}
		params.put("scope", this.scope);
		

		return params;
	}

	@Override
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();
		// No check is made on the file, and the map keeps whatever voice_file holds under the key
		// "voice_file", null included.
		files.put("voice_file", this.voice_file);
		

		return files;
	}

	@Override
	public String api() {
		String api = getApi();

		return api;
	}
	
	public static String getApi() {
		return "v3_22/util/upload_voice";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}

	
	public String getVoiceURL(){
		return this.voiceURL;
	}
	

	public void setVoice_file(File voice_file) {
		this.voice_file = voice_file;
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

		if (o != null && o instanceof UploadVoiceMessage) {
			UploadVoiceMessage other = (UploadVoiceMessage) o;

			// Null-aware comparison per field: both null matches, one null does not, and otherwise
			// equals decides. For example, the same File path and scope with voiceURL "x" against
			// null gives false.
			if ((voice_file != null || other.voice_file == null)
					&& (voice_file == null || voice_file
							.equals(other.voice_file))
					&& (scope != null || other.scope == null)
					&& (scope == null || scope.equals(other.scope))
					&& (voiceURL != null || other.voiceURL == null)
					&& (voiceURL == null || voiceURL.equals(other.voiceURL)))
				same = true;

		}

		return same;
	}
	
	@Override
	public boolean requestEquals(Object o) {
		boolean same = false;

		if (o != null && o instanceof UploadVoiceMessage) {
			UploadVoiceMessage other = (UploadVoiceMessage) o;

			// Leaves out voiceURL, so two requests built from equal inputs match whether or not
			// either has been answered.
			if ((voice_file != null || other.voice_file == null)
					&& (voice_file == null || voice_file
							.equals(other.voice_file))
					&& (scope != null || other.scope == null)
					&& (scope == null || scope.equals(other.scope)))
				same = true;

		}

		return same;
	}
	

}
