/*
 * Describes an authenticated POST request to "v3_22/hr/send_torch_request" that carries a single
 * required user_id. getParams rejects a null id, and the reply body is ignored apart from
 * recording when it arrived. No response data is stored, so equals and requestEquals both compare
 * only user_id.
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

public class SendTorchRequestMessage extends APIBase implements APIDefinition, Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// The body is not parsed; a successful call stores only the timestamp.
		_response_at = new Date();
	}

	public SendTorchRequestMessage(Long user_id
	) {
		this.user_id = user_id;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// A null id throws instead of sending the request without it. The constructor and
		// setUser_id both accept null, so this is the only place the id is checked.
		if (user_id == null) {
			throw new ParameterCheckFailException("user_id is null in " + getApi());
		}
		params.put("user_id", user_id);

		return params;
	}

	@Override
	public Map<String, File> getFiles() {
		// No file is uploaded, so the map stays empty.
		Map<String, File> files = new HashMap<String, File>();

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
		return "v3_22/hr/send_torch_request";
	}
	@Override
	public boolean forceHttps() {
		return false;
	}

	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}

	/**
	 * user id
	 */
	protected Long user_id;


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

		if (o instanceof SendTorchRequestMessage) {
			SendTorchRequestMessage other = (SendTorchRequestMessage) o;
			// Long.equals compares values, so two distinct Long objects holding the same id match.
			return (user_id == null && other.user_id == null) || (user_id != null && user_id.equals(other.user_id))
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

		if (o instanceof SendTorchRequestMessage) {
			SendTorchRequestMessage other = (SendTorchRequestMessage) o;
			return (user_id == null && other.user_id == null) || (user_id != null && user_id.equals(other.user_id))
			;
		} else {
			return false;
		}
	}
}
