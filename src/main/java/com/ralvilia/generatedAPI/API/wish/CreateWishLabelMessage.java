/*
 * Describes an authenticated POST that creates a wish label from a title. getParams sends the
 * title as "title" and throws if it is null. updateWithJson then builds the returned label from
 * the "label" key and stamps the response time, and getLabel exposes the result. equals compares
 * title and label, while requestEquals compares the title alone.
 */
package com.ralvilia.generatedAPI.API.wish;

import com.ralvilia.generatedAPI.API.model.WishLabel;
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

public class CreateWishLabelMessage extends APIBase implements APIDefinition, Serializable {
	/**
	 * Response field, null until updateWithJson has parsed a response.
	 */
	protected WishLabel label;

	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// A response without "label" throws before any field is set.
		if (!obj.has("label")) {
			throw new ParameterCheckFailException(
					"label is missing in api CreateWishLabel");
		}
		Object labelObj = obj.get("label");
		// An empty JSON array is replaced by an empty object, so a label sent as [] still yields a
		// WishLabel built from {}. Any other value that is not a JSONObject makes the cast below
		// throw ClassCastException.
		if (labelObj instanceof JSONArray) {
			if (((JSONArray) labelObj).length() == 0) {
				labelObj = new JSONObject();
			}
		}
		this.label = new WishLabel((JSONObject)labelObj);
		this._response_at = new Date();
	}

	protected String title;

	public CreateWishLabelMessage(String title) {
		
		this.title = title;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		
		// The title is the only parameter, and a null one throws "title is null in
		// v3_22/wish/create_wish_label".
		if (this.title == null) {
			throw new ParameterCheckFailException("title is null in " + this.getApi());
		}
		params.put("title", this.title);
		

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
		return "v3_22/wish/create_wish_label";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}

	
	public WishLabel getLabel(){
		return this.label;
	}
	

	public void setTitle(String title) {
		this.title = title;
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

		if (o != null && o instanceof CreateWishLabelMessage) {
			CreateWishLabelMessage other = (CreateWishLabelMessage) o;

			// The label is compared with WishLabel's own equals, after the same null-aware pairing
			// used for the title.
			if ((title != null || other.title == null)
					&& (title == null || title.equals(other.title))
					&& (label != null || other.label == null)
					&& (label == null || label.equals(other.label)))
				same = true;

		}

		return same;
	}
	
	@Override
	public boolean requestEquals(Object o) {
		boolean same = false;

		if (o != null && o instanceof CreateWishLabelMessage) {
			CreateWishLabelMessage other = (CreateWishLabelMessage) o;

			// Only the title is compared, so requests with the same title match before and after a
			// label has been received.
			if ((title != null || other.title == null)
					&& (title == null || title.equals(other.title)))
				same = true;

		}

		return same;
	}
	

}
