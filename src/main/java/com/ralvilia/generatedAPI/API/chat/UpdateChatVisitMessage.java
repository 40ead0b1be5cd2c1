/*
 * Builds one authenticated POST call that records a visit to a chat, identified by chat type and
 * chat id. Both are required and sent as "chat_type", which is the enum's value field, and
 * "chat_id". The response body is ignored; parsing only stamps _response_at. With no response
 * fields, equals and requestEquals compare the same two fields.
 */
package com.ralvilia.generatedAPI.API.chat;

import com.ralvilia.generatedAPI.API.enums.ChatType;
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
 * 更新社群或私聊查看时间
 */
public class UpdateChatVisitMessage extends APIBase implements APIDefinition, Serializable {
	///////////////////////////////////////////////////////////////////////////
	// parse method
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// No key is read, so any JSON object, including an empty one, counts as success.
		_response_at = new Date();
	}

	///////////////////////////////////////////////////////////////////////////
	// request fields
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 聊天类型（社群或私聊）
	 */
	protected ChatType chatType;
	/**
	 * 社群和私聊id
	 */
	protected Long chatId;

	/**
	 * @param chatType 聊天类型（社群或私聊）
	 * @param chatId 社群和私聊id
	 */
	public UpdateChatVisitMessage(ChatType chatType, Long chatId) {
		this.chatType = chatType;
		this.chatId = chatId;
	}
	/**
	 * generate parameters
	 */
	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		// Chat type is checked before chat id. If both are null, only the chat type is reported.
		if (chatType == null) {
			throw new ParameterCheckFailException("chatType is null in " + this.getApi());
		}
		// The enum's value field is placed in the map, not the enum constant.
		params.put("chat_type", this.chatType.value);
		if (chatId == null) {
			throw new ParameterCheckFailException("chatId is null in " + this.getApi());
		}
		params.put("chat_id", this.chatId);
		return params;
	}
	
	/**
	 * generate files
	 */
	@Override
	public Map<String, File> getFiles() {
		// No files are attached, so an empty map is returned.
		Map<String,File> files = new HashMap<String, File>();

		return files;
	}
	
	@Override
	public String api() {
		return getApi();
	}

	public static String getApi() {
		// This is the relative endpoint path, also used in the null-check messages.
		return "v3_22/chat/update_chat_visit";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}
	
	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}
	public void setChatId(Long chatId) {
		this.chatId = chatId;
	}
	@Override
	public boolean needAuth() {
		return true;
	}

	@Override
	public String[] methods() {
		// Sent as POST.
		return new String[]{"post"};
	}

	@Override
	public boolean equals(Object o) {
		if (o ==null || !(o instanceof UpdateChatVisitMessage)) {
			return false;
		}
		UpdateChatVisitMessage that = (UpdateChatVisitMessage) o;
        // Both fields are compared null-safely. A ChatType of null against a set one, with equal
        // ids, gives false.
        return (this.chatType == null && that.chatType == null || this.chatType != null && this.chatType.equals(that.chatType)) &&
            (this.chatId == null && that.chatId == null || this.chatId != null && this.chatId.equals(that.chatId));
	}

	@Override
	public boolean requestEquals(Object o) {
		if (o == null || !(o instanceof UpdateChatVisitMessage)) {
			return false;
		}
		UpdateChatVisitMessage that = (UpdateChatVisitMessage) o;
        // This matches equals exactly, since the class has no parsed fields to leave out.
        return (this.chatType == null && that.chatType == null || this.chatType != null && this.chatType.equals(that.chatType)) &&
            (this.chatId == null && that.chatId == null || this.chatId != null && this.chatId.equals(that.chatId));

	}
}
