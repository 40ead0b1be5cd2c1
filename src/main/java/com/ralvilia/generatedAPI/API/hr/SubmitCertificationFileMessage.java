/*
 * Describes an authenticated POST request to "v3_22/hr/submit_certification_file" whose only input
 * is a file sent through getFiles. There are no text parameters, and the reply body is ignored
 * apart from recording when it arrived. equals and requestEquals both compare just the file.
 */
package com.ralvilia.generatedAPI.API.hr;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SubmitCertificationFileMessage extends APIBase implements APIDefinition, Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// No reply fields exist, so only the arrival time is kept.
		_response_at = new Date();
	}

	public SubmitCertificationFileMessage(File certificate_file
	) {
		this.certificate_file = certificate_file;
	}

	@Override
	public Map<String, Object> getParams() {
		// All input goes through getFiles, so the parameter map is always empty.
		Map<String, Object> params = new HashMap<String, Object>();

		return params;
	}

	@Override
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();

		// The file is added without a null check. A null certificate_file still produces a key
		// with a null value.
		files.put("certificate_file", certificate_file);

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
		return "v3_22/hr/submit_certification_file";
	}
	@Override
	public boolean forceHttps() {
		return false;
	}

	public void setCertificate_file(File certificate_file) {
		this.certificate_file = certificate_file;
	}

	protected File certificate_file;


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

		if (o instanceof SubmitCertificationFileMessage) {
			SubmitCertificationFileMessage other = (SubmitCertificationFileMessage) o;
			// File.equals compares abstract path names. Two instances pointing at the same path
			// match even if the file's contents differ.
			return (certificate_file == null && other.certificate_file == null) || (certificate_file != null && certificate_file.equals(other.certificate_file))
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

		if (o instanceof SubmitCertificationFileMessage) {
			SubmitCertificationFileMessage other = (SubmitCertificationFileMessage) o;
			return (certificate_file == null && other.certificate_file == null) || (certificate_file != null && certificate_file.equals(other.certificate_file))
			;
		} else {
			return false;
		}
	}
}
