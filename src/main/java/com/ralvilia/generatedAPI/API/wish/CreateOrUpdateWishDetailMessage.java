/*
 * Describes an authenticated POST that writes a wish detail from six fields given to the
 * constructor or the setters. getParams checks and converts them: two ids are optional and are
 * left out when null, four fields are required, the WishTime enum is sent through its value field,
 * and the Boolean flag is sent as 1 or 0. No files are attached. updateWithJson reads nothing but
 * the response time, so equals and requestEquals compare the same six fields.
 */
package com.ralvilia.generatedAPI.API.wish;

import com.ralvilia.generatedAPI.API.enums.WishTime;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CreateOrUpdateWishDetailMessage extends APIBase implements APIDefinition, Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		
		// Only the response time is recorded, and nothing from the body is kept.
		this._response_at = new Date();
	}

	/**
	 * Optional, like wishGroupId: when null, the key is absent from the parameters rather than
	 * sent empty.
	 */
	protected Long wishDetailId;
	protected Long wishLabelId;
	protected Long wishGroupId;
	protected String content;
	protected WishTime wishTime;
	/**
	 * Required, and must be set before getParams, which unboxes it only after the null check.
	 */
	protected Boolean isPublic;

	public CreateOrUpdateWishDetailMessage(Long wishDetailId, Long wishLabelId, Long wishGroupId, String content, WishTime wishTime, Boolean isPublic) {
		
		this.wishDetailId = wishDetailId;
		this.wishLabelId = wishLabelId;
		this.wishGroupId = wishGroupId;
		this.content = content;
		this.wishTime = wishTime;
		this.isPublic = isPublic;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		
		// The key is added only when an id is present, so a null wishDetailId leaves
		// "wish_detail_id" out of the map entirely.
		if (this.wishDetailId != null) {
			params.put("wish_detail_id", this.wishDetailId);
		}
		
		// Required fields are checked in the order wishLabelId, content, wishTime, isPublic, and
		// the first null one names itself in the exception. For example, null content and null
		// wishTime report only content.
		if (this.wishLabelId == null) {
			throw new ParameterCheckFailException("wishLabelId is null in " + this.getApi());
		}
		params.put("wish_label_id", this.wishLabelId);
		
		// Optional, like wishDetailId, so a null group id sends no "wish_group_id" key.
		if (this.wishGroupId != null) {
			params.put("wish_group_id", this.wishGroupId);
		}
		
		if (this.content == null) {
			throw new ParameterCheckFailException("content is null in " + this.getApi());
		}
		params.put("content", this.content);
		
		if (this.wishTime == null) {
			throw new ParameterCheckFailException("wishTime is null in " + this.getApi());
		}
		// The enum's value field is sent, not the constant itself, so the server receives whatever
		// value that WishTime constant carries.
		params.put("wish_time", this.wishTime.value);
		
		if (this.isPublic == null) {
			throw new ParameterCheckFailException("isPublic is null in " + this.getApi());
		}
		// The flag is sent as an integer: Boolean.TRUE becomes 1 and Boolean.FALSE becomes 0. The
		// null check above keeps the unboxing from throwing NullPointerException.
		params.put("is_public", this.isPublic ? 1:0);
		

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
		return "v3_22/wish/create_or_update_wish_detail";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}

	

	public void setWishDetailId(Long wishDetailId) {
		this.wishDetailId = wishDetailId;
	}

	public void setWishLabelId(Long wishLabelId) {
		this.wishLabelId = wishLabelId;
	}

	public void setWishGroupId(Long wishGroupId) {
		this.wishGroupId = wishGroupId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setWishTime(WishTime wishTime) {
		this.wishTime = wishTime;
	}

	public void setIsPublic(Boolean isPublic) {
		this.isPublic = isPublic;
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

		if (o != null && o instanceof CreateOrUpdateWishDetailMessage) {
			CreateOrUpdateWishDetailMessage other = (CreateOrUpdateWishDetailMessage) o;

			// All six fields are compared null-aware, with the enum compared through equals. For
			// example, two messages that differ only in isPublic (TRUE against FALSE) are not
			// equal.
			if ((wishDetailId != null || other.wishDetailId == null)
					&& (wishDetailId == null || wishDetailId
							.equals(other.wishDetailId))
					&& (wishLabelId != null || other.wishLabelId == null)
					&& (wishLabelId == null || wishLabelId
							.equals(other.wishLabelId))
					&& (wishGroupId != null || other.wishGroupId == null)
					&& (wishGroupId == null || wishGroupId
							.equals(other.wishGroupId))
					&& (content != null || other.content == null)
					&& (content == null || content.equals(other.content))
					&& (wishTime != null || other.wishTime == null)
					&& (wishTime == null || wishTime.equals(other.wishTime))
					&& (isPublic != null || other.isPublic == null)
					&& (isPublic == null || isPublic.equals(other.isPublic)))
				same = true;

		}

		return same;
	}
	
	@Override
	public boolean requestEquals(Object o) {
		boolean same = false;

		if (o != null && o instanceof CreateOrUpdateWishDetailMessage) {
			CreateOrUpdateWishDetailMessage other = (CreateOrUpdateWishDetailMessage) o;

			// Same six-field test as equals, since this message has no response field.
			if ((wishDetailId != null || other.wishDetailId == null)
					&& (wishDetailId == null || wishDetailId
							.equals(other.wishDetailId))
					&& (wishLabelId != null || other.wishLabelId == null)
					&& (wishLabelId == null || wishLabelId
							.equals(other.wishLabelId))
					&& (wishGroupId != null || other.wishGroupId == null)
					&& (wishGroupId == null || wishGroupId
							.equals(other.wishGroupId))
					&& (content != null || other.content == null)
					&& (content == null || content.equals(other.content))
					&& (wishTime != null || other.wishTime == null)
					&& (wishTime == null || wishTime.equals(other.wishTime))
					&& (isPublic != null || other.isPublic == null)
					&& (isPublic == null || isPublic.equals(other.isPublic)))
				same = true;

		}

		return same;
	}
	

}
