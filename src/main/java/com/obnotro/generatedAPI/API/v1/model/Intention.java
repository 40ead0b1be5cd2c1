/*
 * Parses a JSON object into a wish post, job type, first wish city and a list of other wish
 * cities. Every key is optional and becomes null when absent, so an empty object yields an
 * instance with all four fields null.
 */
package com.obnotro.generatedAPI.API.v1.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Intention implements Serializable {
	private static final long serialVersionUID = -4470014125423150586L;
	protected String wish_post;
	protected String job_type;
	protected String first_wish_city;
	protected List<String> other_wish_city;
	
	public Intention() {
	}
	
	public Intention(JSONObject obj) throws Exception {
		if(obj.has("wish_post")) {
			this.wish_post = obj.getString("wish_post");
		} else {
			this.wish_post = null;
		}
		if(obj.has("job_type")) {
			this.job_type = obj.getString("job_type");
		} else {
			this.job_type = null;
		}
		if(obj.has("first_wish_city")) {
			this.first_wish_city = obj.getString("first_wish_city");
		} else {
			this.first_wish_city = null;
		}
		// An absent key leaves the list null, whereas an empty array gives an empty list, so
		// callers must tell these cases apart. Elements keep the JSON array's order, and an
		// element getString cannot read makes construction throw.
		if(obj.has("other_wish_city")) {
			JSONArray __other_wish_city = obj.getJSONArray("other_wish_city");
			this.other_wish_city = new ArrayList<String>();
			for(int i0 = 0; i0 < __other_wish_city.length(); i0++) {
				String __other_wish_city_sub = __other_wish_city.getString(i0);
				this.other_wish_city.add(__other_wish_city_sub);
			}
		} else {
			this.other_wish_city = null;
		}
		}
	
	public String getWish_post() {
		return wish_post;
	}
	public String getJob_type() {
		return job_type;
	}
	public String getFirst_wish_city() {
		return first_wish_city;
	}
	public List<String> getOther_wish_city() {
		return other_wish_city;
	}
	public void setWish_post(String wish_post) {
		this.wish_post = wish_post;
	}
	public void setJob_type(String job_type) {
		this.job_type = job_type;
	}
	public void setFirst_wish_city(String first_wish_city) {
		this.first_wish_city = first_wish_city;
	}
	public void setOther_wish_city(List<String> other_wish_city) {
		this.other_wish_city = other_wish_city;
	}
}
