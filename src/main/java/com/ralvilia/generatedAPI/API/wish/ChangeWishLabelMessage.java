/*
 * Describes an authenticated POST that swaps a current wish label id for another one. Both ids are
 * required: getParams throws before returning if either is null, and sends them as
 * "current_wish_label_id" and "wish_label_id". No files are attached. updateWithJson ignores the
 * body and only stamps the response time, so equals and requestEquals compare the same two ids.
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

public class ChangeWishLabelMessage extends APIBase implements APIDefinition, Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		
		// Nothing in the body is stored, and only the time of the response is recorded.
		this._response_at = new Date();
	}

	protected Long currentWishLabelId;
	protected Long wishLabelId;

	public ChangeWishLabelMessage(Long currentWishLabelId, Long wishLabelId) {
		
		this.currentWishLabelId = currentWishLabelId;
		this.wishLabelId = wishLabelId;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		
		// The checks run in field order, so when both ids are null the message names only
		// currentWishLabelId, e.g. "currentWishLabelId is null in v3_22/wish/change_wish_label".
		if (this.currentWishLabelId == null) {
			throw new ParameterCheckFailException("currentWishLabelId is null in " + this.getApi());
		}
		params.put("current_wish_label_id", this.currentWishLabelId);
		
		// This is reached only after the first id has passed, so params is never returned with
		// just one of the two keys.
		if (this.wishLabelId == null) {
			throw new ParameterCheckFailException("wishLabelId is null in " + this.getApi());
		}
		params.put("wish_label_id", this.wishLabelId);
		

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
		return "v3_22/wish/change_wish_label";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}

	

	public void setCurrentWishLabelId(Long currentWishLabelId) {
		this.currentWishLabelId = currentWishLabelId;
	}

	public void setWishLabelId(Long wishLabelId) {
		this.wishLabelId = wishLabelId;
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

		if (o != null && o instanceof ChangeWishLabelMessage) {
			ChangeWishLabelMessage other = (ChangeWishLabelMessage) o;

			// Long.equals compares values, so two separately boxed 5L ids match even when they are
			// different objects. A null id matches only another null.
			if ((currentWishLabelId != null || other.currentWishLabelId == null)
					&& (currentWishLabelId == null || currentWishLabelId
							.equals(other.currentWishLabelId))
					&& (wishLabelId != null || other.wishLabelId == null)
					&& (wishLabelId == null || wishLabelId
							.equals(other.wishLabelId)))
				same = true;

		}

		return same;
	}
	
	@Override
	public boolean requestEquals(Object o) {
		boolean same = false;

		if (o != null && o instanceof ChangeWishLabelMessage) {
			ChangeWishLabelMessage other = (ChangeWishLabelMessage) o;

			// Identical to equals, because the response adds no field to tell requests apart.
			if ((currentWishLabelId != null || other.currentWishLabelId == null)
					&& (currentWishLabelId == null || currentWishLabelId
							.equals(other.currentWishLabelId))
					&& (wishLabelId != null || other.wishLabelId == null)
					&& (wishLabelId == null || wishLabelId
							.equals(other.wishLabelId)))
				same = true;

		}

		return same;
	}
	

}
