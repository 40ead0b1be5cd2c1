/*
 * Describes an authenticated POST that accepts a list of wish groups by id. The ids come from the
 * constructor or setWishGroupIds, getParams sends them as "wish_group_ids", and no files are
 * attached. updateWithJson reads nothing from the response body and only records when it arrived.
 * With no response fields, equals and requestEquals test the same thing.
 */
package com.ralvilia.generatedAPI.API.wish;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AcceptWishesMessage extends APIBase implements APIDefinition, Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		
		// Only the arrival time is kept, and the body's contents are not read.
		this._response_at = new Date();
	}

	protected List<Long> wishGroupIds;

	public AcceptWishesMessage(List<Long> wishGroupIds) {
		
		this.wishGroupIds = wishGroupIds;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		
		// The list must be set, but an empty list passes this check; the list object itself goes
		// into the map.
		if (this.wishGroupIds == null) {
			throw new ParameterCheckFailException("wishGroupIds is null in " + this.getApi());
		}
		params.put("wish_group_ids", this.wishGroupIds);
		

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
		return "v3_22/wish/accept_wishes";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}

	

	public void setWishGroupIds(List<Long> wishGroupIds) {
		this.wishGroupIds = wishGroupIds;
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

		if (o != null && o instanceof AcceptWishesMessage) {
			AcceptWishesMessage other = (AcceptWishesMessage) o;

			// Both null counts as equal. Otherwise List.equals compares element by element in
			// order, so [1, 2] and [2, 1] differ.
			if ((wishGroupIds != null || other.wishGroupIds == null)
					&& (wishGroupIds == null || wishGroupIds
							.equals(other.wishGroupIds)))
				same = true;

		}

		return same;
	}
	
	@Override
	public boolean requestEquals(Object o) {
		boolean same = false;

		if (o != null && o instanceof AcceptWishesMessage) {
			AcceptWishesMessage other = (AcceptWishesMessage) o;

			// Matches equals exactly, since this message has no response field to leave out.
			if ((wishGroupIds != null || other.wishGroupIds == null)
					&& (wishGroupIds == null || wishGroupIds
							.equals(other.wishGroupIds)))
				same = true;

		}

		return same;
	}
	

}
