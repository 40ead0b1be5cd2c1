/*
 * Describes an authenticated POST that marks one wish detail, given by id, as complete. The id
 * comes from the constructor or setWishDetailId and is the one required parameter, sent as
 * "wish_detail_id". There are no file parts. updateWithJson keeps only the response time, so
 * equals and requestEquals both reduce to comparing the id.
 */
package com.ralvilia.generatedAPI.API.wish;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CompleteUserWishMessage extends APIBase implements APIDefinition, Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		
		// The response body is not read, and only the time it arrived is stored.
		this._response_at = new Date();
	}

	protected Long wishDetailId;

	public CompleteUserWishMessage(Long wishDetailId) {
		
		this.wishDetailId = wishDetailId;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		
		// A null id stops the build with "wishDetailId is null in v3_22/wish/complete_user_wish"
		// rather than posting without the key.
		if (this.wishDetailId == null) {
			throw new ParameterCheckFailException("wishDetailId is null in " + this.getApi());
		}
		params.put("wish_detail_id", this.wishDetailId);
		

		return params;
	}

	@Override
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();
		

		return files;
	}

	@Override
	public String api() {
		String api = getApi();

		return api;
	}
	
	public static String getApi() {
		return "v3_22/wish/complete_user_wish";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}

	

	public void setWishDetailId(Long wishDetailId) {
		this.wishDetailId = wishDetailId;
	}

	@Override
	public boolean needAuth() {
		return true;
	}

	@Override
	public String[] methods() {
		return new String[] { "post" };
	}
	@Override
	public boolean equals(Object o) {
		boolean same = false;

		if (o != null && o instanceof CompleteUserWishMessage) {
			CompleteUserWishMessage other = (CompleteUserWishMessage) o;

			// Null-aware value comparison: null with null is equal, null with 7L is not, and 7L
			// with 7L is equal.
			if ((wishDetailId != null || other.wishDetailId == null)
					&& (wishDetailId == null || wishDetailId
							.equals(other.wishDetailId)))
				same = true;

		}

		return same;
	}
	
	@Override
	public boolean requestEquals(Object o) {
		boolean same = false;

		if (o != null && o instanceof CompleteUserWishMessage) {
			CompleteUserWishMessage other = (CompleteUserWishMessage) o;

			// The same single-field test as equals, since there is no response data to exclude.
			if ((wishDetailId != null || other.wishDetailId == null)
					&& (wishDetailId == null || wishDetailId
							.equals(other.wishDetailId)))
				same = true;

		}

		return same;
	}
	

}
