/*
 * Builds a company record from a JSON object, including its banner URL list and its nested Post
 * list. Most scalar keys are mandatory, and the JSON constructor throws
 * ParameterCheckFailException on the first one missing. desc and phone fall back to null, and the
 * two lists fall back to null when their keys are absent. Each element of the posts array is
 * handed to the Post constructor, so a flaw inside any post fails the whole company.
 */
package com.obnotro.generatedAPI.API.v1.model;

import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Company implements Serializable {
	/**
	 * Changing this number invalidates Company instances already serialized with it.
	 */
	private static final long serialVersionUID = -1263321268550840718L;
	protected Long company_id;
	protected String name;
	protected String summary;
	protected String desc;
	protected String logo;
	protected String site;
	protected String city;
	protected String phone;
	protected String address;
	protected Boolean status;
	protected List<String> bannerUrls;
	protected List<Post> posts;
	
	public Company() {
	}
	
	/**
	 * Required keys are company_id, name, summary, logo, site, city, address and status, checked
	 * in that order. For example, an object lacking both summary and city fails with the message
	 * about summary.
	 */
	public Company(JSONObject obj) throws Exception {
		if(obj.has("company_id")) {
			this.company_id = obj.getLong("company_id");
		} else {
			throw new ParameterCheckFailException(
				"company_id is missing in model Company");
		}
		if(obj.has("name")) {
			this.name = obj.getString("name");
		} else {
			throw new ParameterCheckFailException(
				"name is missing in model Company");
		}
		if(obj.has("summary")) {
			this.summary = obj.getString("summary");
		} else {
			throw new ParameterCheckFailException(
				"summary is missing in model Company");
		}
		if(obj.has("desc")) {
			this.desc = obj.getString("desc");
		} else {
			this.desc = null;
		}
		if(obj.has("logo")) {
			this.logo = obj.getString("logo");
		} else {
			throw new ParameterCheckFailException(
				"logo is missing in model Company");
		}
		if(obj.has("site")) {
			this.site = obj.getString("site");
		} else {
			throw new ParameterCheckFailException(
				"site is missing in model Company");
		}
		if(obj.has("city")) {
			this.city = obj.getString("city");
		} else {
			throw new ParameterCheckFailException(
				"city is missing in model Company");
		}
		if(obj.has("phone")) {
			this.phone = obj.getString("phone");
		} else {
			this.phone = null;
		}
		if(obj.has("address")) {
			this.address = obj.getString("address");
		} else {
			throw new ParameterCheckFailException(
				"address is missing in model Company");
		}
		if(obj.has("status")) {
			// The integer status maps to a boolean by positivity: 1 yields true, 0 yields false.
			this.status = obj.getInt("status") > 0;
		} else {
			throw new ParameterCheckFailException(
				"status is missing in model Company");
		}
		// The JSON key banner_urls fills the bannerUrls field. Absence gives null, while [] gives
		// an empty list. Entries keep their array order.
		if(obj.has("banner_urls")) {
			JSONArray __bannerUrls = obj.getJSONArray("banner_urls");
			this.bannerUrls = new ArrayList<String>();
			for(int i0 = 0; i0 < __bannerUrls.length(); i0++) {
				String __bannerUrls_sub = __bannerUrls.getString(i0);
				this.bannerUrls.add(__bannerUrls_sub);
			}
		} else {
			this.bannerUrls = null;
		}
		// Each array element must be a JSON object; it is parsed by the Post constructor. A post
		// missing one of its own required keys, such as annual_salary, propagates its
		// ParameterCheckFailException out of this constructor, and no partial Company is returned.
		if(obj.has("posts")) {
			JSONArray __posts = obj.getJSONArray("posts");
			this.posts = new ArrayList<Post>();
			for(int i0 = 0; i0 < __posts.length(); i0++) {
				Post __posts_sub =
					new Post(__posts.getJSONObject(i0));
				this.posts.add(__posts_sub);
			}
		} else {
			this.posts = null;
		}
		}
	
	public Long getCompany_id() {
		return company_id;
	}
	public String getName() {
		return name;
	}
	public String getSummary() {
		return summary;
	}
	public String getDesc() {
		return desc;
	}
	public String getLogo() {
		return logo;
	}
	public String getSite() {
		return site;
	}
	public String getCity() {
		return city;
	}
	public String getPhone() {
		return phone;
	}
	public String getAddress() {
		return address;
	}
	/**
	 * Can return null only for instances built by the no-argument constructor or set through
	 * setStatus, since the JSON constructor requires status.
	 */
	public Boolean isStatus() {
		return status;
	}
	public List<String> getBannerUrls() {
		return bannerUrls;
	}
	public List<Post> getPosts() {
		return posts;
	}
	public void setCompany_id(Long company_id) {
		this.company_id = company_id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setSite(String site) {
		this.site = site;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setStatus(Boolean status) {
		this.status = status;
	}
	public void setBannerUrls(List<String> bannerUrls) {
		this.bannerUrls = bannerUrls;
	}
	public void setPosts(List<Post> posts) {
		this.posts = posts;
	}
}
