/*
 * Fetches one page of the current user's private chats with an authenticated GET. The page number
 * is the single required parameter. The response's "chats" array is parsed, in order, into
 * PrivateChat objects held in chats. chats stays null until a parse succeeds. equals compares the
 * page and the list; requestEquals compares only the page.
 */
package com.ralvilia.generatedAPI.API.chat;

import com.ralvilia.generatedAPI.API.model.PrivateChat;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取当前用户所有私聊
 */
public class GetMyPrivateChatsMessage extends APIBase implements APIDefinition, Serializable {
	///////////////////////////////////////////////////////////////////////////
	// response fields
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 当前分页的私聊列表
	 */
	protected List<PrivateChat> chats;
	///////////////////////////////////////////////////////////////////////////
	// parse method
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// "chats" is required. Without it, ParameterCheckFailException is thrown and neither chats
		// nor _response_at is changed.
		if(obj.has("chats")) {
			JSONArray __chats = obj.getJSONArray("chats");
			// The list is rebuilt on every parse, so reusing an instance for another page replaces
			// the earlier results.
			this.chats = new ArrayList<PrivateChat>();
			for (int i0 = 0; i0 < __chats.length(); i0 ++) {
				Object chats_obj = __chats.get(i0);
				JSONObject chats_value;
				// An empty JSON array element is read as an empty object, so [] still yields one
				// PrivateChat. Any other non-object element fails the cast.
				if (chats_obj instanceof JSONArray && ((JSONArray) chats_obj).length() == 0) {
					chats_value = new JSONObject();
				} else {
					chats_value = (JSONObject)chats_obj;
				}
	
				// An empty "chats" array is valid and leaves an empty, non-null list.
				PrivateChat __chats_sub = new PrivateChat(chats_value);
				chats.add(__chats_sub);
			}
		} else {
			throw new ParameterCheckFailException("chats is missing in api GetMyPrivateChats");
		}
		_response_at = new Date();
	}

	///////////////////////////////////////////////////////////////////////////
	// request fields
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 分页，下拉加载时，传递2, 3, 4...
	 */
	protected Integer page;

	/**
	 * @param page 分页，下拉加载时，传递2, 3, 4...
	 */
	public GetMyPrivateChatsMessage(Integer page) {
		this.page = page;
	}
	/**
	 * generate parameters
	 */
	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		// The page may be null in the constructor or the setter. It fails only when parameters are
		// built, and no range is checked.
		if (page == null) {
			throw new ParameterCheckFailException("page is null in " + this.getApi());
		}
		params.put("page", this.page);
		return params;
	}
	
	/**
	 * generate files
	 */
	@Override
	public Map<String, File> getFiles() {
		Map<String,File> files = new HashMap<String, File>();

		return files;
	}
	
	@Override
	public String api() {
		return getApi();
	}

	public static String getApi() {
		return "v3_22/chat/get_my_private_chats";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}
	public List<PrivateChat> getChats() {
		return chats;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	@Override
	public boolean needAuth() {
		return true;
	}

	@Override
	public String[] methods() {
		// Sent as GET.
		return new String[]{"get"};
	}

	@Override
	public boolean equals(Object o) {
		if (o ==null || !(o instanceof GetMyPrivateChatsMessage)) {
			return false;
		}
		GetMyPrivateChatsMessage that = (GetMyPrivateChatsMessage) o;
        // Null-safe comparison of the page and then the parsed list. List equality depends on how
        // PrivateChat defines equals.
        return (this.page == null && that.page == null || this.page != null && this.page.equals(that.page)) &&
            (this.chats == null && that.chats == null || this.chats != null && this.chats.equals(that.chats));
	}

	@Override
	public boolean requestEquals(Object o) {
		if (o == null || !(o instanceof GetMyPrivateChatsMessage)) {
			return false;
		}
		GetMyPrivateChatsMessage that = (GetMyPrivateChatsMessage) o;
        // Only the page is compared, so two messages for the same page match regardless of any
        // parsed results.
        return (this.page == null && that.page == null || this.page != null && this.page.equals(that.page));

	}
}
