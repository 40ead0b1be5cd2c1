/*
 * Builds one authenticated POST call that deletes a private chat, sending its id as the single
 * "private_chat_id" parameter. The response body is not read; parsing only records _response_at.
 * With no response fields, equals and requestEquals apply the same test, comparing privateChatId
 * alone.
 */
package com.ralvilia.generatedAPI.API.chat;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 删除私聊
 */
public class DeletePrivateChatMessage extends APIBase implements APIDefinition, Serializable {
	///////////////////////////////////////////////////////////////////////////
	// parse method
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// No key is checked, so any JSON object, even an empty one, is treated as a successful
		// response.
		_response_at = new Date();
	}

	///////////////////////////////////////////////////////////////////////////
	// request fields
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 私聊id
	 */
	protected Long privateChatId;

	/**
	 * @param privateChatId 私聊id
	 */
	public DeletePrivateChatMessage(Long privateChatId) {
		this.privateChatId = privateChatId;
	}
	/**
	 * generate parameters
	 */
	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		// The id may be null in the constructor or the setter, but building the parameters fails
		// with ParameterCheckFailException naming this endpoint.
		if (privateChatId == null) {
			throw new ParameterCheckFailException("privateChatId is null in " + this.getApi());
		}
		params.put("private_chat_id", this.privateChatId);
		return params;
	}
	
	/**
	 * generate files
	 */
	@Override
	public Map<String, File> getFiles() {
		// This call uploads no files, so the map is always empty.
		Map<String,File> files = new HashMap<String, File>();

		return files;
	}
	
	@Override
	public String api() {
		return getApi();
	}

	public static String getApi() {
		// This is the relative endpoint path. It is returned through api() and also appears in the
		// null-check message.
		return "v3_22/chat/delete_private_chat";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}
	
	public void setPrivateChatId(Long privateChatId) {
		this.privateChatId = privateChatId;
	}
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
		if (o ==null || !(o instanceof DeletePrivateChatMessage)) {
			return false;
		}
		DeletePrivateChatMessage that = (DeletePrivateChatMessage) o;
        // Null-safe: two messages both holding a null id compare equal, and a null against any id
        // does not.
        return (this.privateChatId == null && that.privateChatId == null || this.privateChatId != null && this.privateChatId.equals(that.privateChatId));
	}

	@Override
	public boolean requestEquals(Object o) {
		if (o == null || !(o instanceof DeletePrivateChatMessage)) {
			return false;
		}
		DeletePrivateChatMessage that = (DeletePrivateChatMessage) o;
        return (this.privateChatId == null && that.privateChatId == null || this.privateChatId != null && this.privateChatId.equals(that.privateChatId));

	}
}
