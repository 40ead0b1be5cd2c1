/*
 * Builds and parses one authenticated POST call that opens a private chat with a given user. The
 * target id comes from the constructor or setToUserId and is turned into the single "to_user_id"
 * parameter by getParams. After the call, updateWithJson reads the returned "chat_id" into chatId
 * and stamps _response_at. chatId stays null until a response has been parsed. equals compares
 * both the request and response fields, while requestEquals compares only the request field.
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
 * 通过用户id创建私聊
 */
public class CreatePrivateChatMessage extends APIBase implements APIDefinition, Serializable {
	///////////////////////////////////////////////////////////////////////////
	// response fields
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 私聊id
	 */
	protected Long chatId;
	///////////////////////////////////////////////////////////////////////////
	// parse method
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// "chat_id" is required. A response without it raises ParameterCheckFailException before
		// _response_at is set, so the timestamp is only recorded for a parse that succeeded.
		if(obj.has("chat_id")) {
			this.chatId = obj.getLong("chat_id");
		} else {
			throw new ParameterCheckFailException("chatId is missing in api CreatePrivateChat");
		}
		_response_at = new Date();
	}

	///////////////////////////////////////////////////////////////////////////
	// request fields
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 目标用户id
	 */
	protected Long toUserId;

	/**
	 * @param toUserId 目标用户id
	 */
	public CreatePrivateChatMessage(Long toUserId) {
		this.toUserId = toUserId;
	}
	/**
	 * generate parameters
	 */
	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		// A null target is accepted by the constructor and the setter, and fails only here, when
		// the parameters are built.
		if (toUserId == null) {
			throw new ParameterCheckFailException("toUserId is null in " + this.getApi());
		}
		params.put("to_user_id", this.toUserId);
		return params;
	}
	
	/**
	 * generate files
	 */
	@Override
	public Map<String, File> getFiles() {
		// This call uploads nothing, so a new empty map is returned each time.
		Map<String,File> files = new HashMap<String, File>();

		return files;
	}
	
	@Override
	public String api() {
		return getApi();
	}

	public static String getApi() {
		// The endpoint path is static so callers can name it without an instance. The null-check
		// messages in getParams also use it.
		return "v3_22/chat/create_private_chat";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}
	public Long getChatId() {
		return chatId;
	}
	public void setToUserId(Long toUserId) {
		this.toUserId = toUserId;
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
		if (o ==null || !(o instanceof CreatePrivateChatMessage)) {
			return false;
		}
		CreatePrivateChatMessage that = (CreatePrivateChatMessage) o;
        // Each pair is compared null-safely: two nulls match, and a null and a value do not. For
        // example, toUserId 5 and 5 with chatId null and 42 gives false.
        return (this.toUserId == null && that.toUserId == null || this.toUserId != null && this.toUserId.equals(that.toUserId)) &&
            (this.chatId == null && that.chatId == null || this.chatId != null && this.chatId.equals(that.chatId));
	}

	@Override
	public boolean requestEquals(Object o) {
		if (o == null || !(o instanceof CreatePrivateChatMessage)) {
			return false;
		}
		CreatePrivateChatMessage that = (CreatePrivateChatMessage) o;
        // chatId is left out, so two messages built for the same target match whether or not
        // either has parsed a response.
        return (this.toUserId == null && that.toUserId == null || this.toUserId != null && this.toUserId.equals(that.toUserId));

	}
}
