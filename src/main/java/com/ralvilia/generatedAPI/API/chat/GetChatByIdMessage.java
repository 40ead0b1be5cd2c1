/*
 * Builds and parses a paged, authenticated GET that returns the content of a chat of a given type
 * and id. getParams requires chat_type, chat_id and page. updateWithJson fills up to three
 * optional detail objects and one required list of messages. Each optional key that is missing
 * resets its field to null, so an instance parsed twice does not keep objects from the earlier
 * response. An empty JSON array in place of an object is read as an empty object, in every place
 * one is parsed. equals also compares parsed results; requestEquals compares only the three
 * request fields.
 */
package com.ralvilia.generatedAPI.API.chat;

import com.ralvilia.generatedAPI.API.enums.ChatType;
import com.ralvilia.generatedAPI.API.model.ChatMessage;
import com.ralvilia.generatedAPI.API.model.ClubBasic;
import com.ralvilia.generatedAPI.API.model.PrivateChat;
import com.ralvilia.generatedAPI.API.model.ShareInfo;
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
 * 返回社群、私聊或者分享的具体内容
 */
public class GetChatByIdMessage extends APIBase implements APIDefinition, Serializable {
	///////////////////////////////////////////////////////////////////////////
	// response fields
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 社群基础信息
	 */
	protected ClubBasic club;
	/**
	 * 私聊信息
	 */
	protected PrivateChat privateChat;
	/**
	 * 分享内容
	 */
	protected ShareInfo shareULab;
	/**
	 * 消息列表
	 */
	protected List<ChatMessage> chatMessages;
	///////////////////////////////////////////////////////////////////////////
	// parse method
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// "club" is optional, and its absence sets club to null.
		if(obj.has("club")) {
			Object club_obj = obj.get("club");
			JSONObject club_value;
			// A server may send [] for an empty object, so a zero-length array becomes an empty
			// JSONObject and a ClubBasic is still built. Any other non-object value fails the cast
			// with ClassCastException.
			if (club_obj instanceof JSONArray && ((JSONArray) club_obj).length() == 0) {
				club_value = new JSONObject();
			} else {
				club_value = (JSONObject)club_obj;
			}
	
			club = new ClubBasic(club_value);
		} else {
			club = null;
		}
		if(obj.has("private_chat")) {
			Object privateChat_obj = obj.get("private_chat");
			JSONObject privateChat_value;
			// The private chat follows the same rules: absent means null, and [] means an empty
			// object.
			if (privateChat_obj instanceof JSONArray && ((JSONArray) privateChat_obj).length() == 0) {
				privateChat_value = new JSONObject();
			} else {
				privateChat_value = (JSONObject)privateChat_obj;
			}
	
			privateChat = new PrivateChat(privateChat_value);
		} else {
			privateChat = null;
		}
		if(obj.has("share_u_lab")) {
			Object shareULab_obj = obj.get("share_u_lab");
			JSONObject shareULab_value;
			// The share content follows the same rules, under the key "share_u_lab".
			if (shareULab_obj instanceof JSONArray && ((JSONArray) shareULab_obj).length() == 0) {
				shareULab_value = new JSONObject();
			} else {
				shareULab_value = (JSONObject)shareULab_obj;
			}
	
			shareULab = new ShareInfo(shareULab_value);
		} else {
			shareULab = null;
		}
		// "chat_messages" is required. Its elements are kept in server order.
		if(obj.has("chat_messages")) {
			JSONArray __chatMessages = obj.getJSONArray("chat_messages");
			// A fresh list is made on each parse, so messages from an earlier page are replaced,
			// not appended.
			this.chatMessages = new ArrayList<ChatMessage>();
			for (int i0 = 0; i0 < __chatMessages.length(); i0 ++) {
				Object chatMessages_obj = __chatMessages.get(i0);
				JSONObject chatMessages_value;
				// Each element is checked separately. For [{...}, []], two ChatMessage objects are
				// built, the second from an empty object.
				if (chatMessages_obj instanceof JSONArray && ((JSONArray) chatMessages_obj).length() == 0) {
					chatMessages_value = new JSONObject();
				} else {
					chatMessages_value = (JSONObject)chatMessages_obj;
				}
	
				ChatMessage __chatMessages_sub = new ChatMessage(chatMessages_value);
				chatMessages.add(__chatMessages_sub);
			}
		} else {
			// By this point club, privateChat and shareULab have already been reassigned. A
			// failure here leaves them updated while chatMessages and _response_at keep their
			// earlier values.
			throw new ParameterCheckFailException("chatMessages is missing in api GetChatById");
		}
		_response_at = new Date();
	}

	///////////////////////////////////////////////////////////////////////////
	// request fields
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 聊天类型
	 */
	protected ChatType chatType;
	/**
	 * 返回社群、分享或者私聊的id
	 */
	protected Long chatId;
	/**
	 * 分页、下拉加载时，传递2, 3, 4...
	 */
	protected Integer page;

	/**
	 * @param chatType 聊天类型
	 * @param chatId 返回社群、分享或者私聊的id
	 * @param page 分页、下拉加载时，传递2, 3, 4...
	 */
	public GetChatByIdMessage(ChatType chatType, Long chatId, Integer page) {
		this.chatType = chatType;
		this.chatId = chatId;
		this.page = page;
	}
	/**
	 * generate parameters
	 */
	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		// The checks run in order: chat type, then chat id, then page. The first null found is the
		// one reported, and no map is returned.
		if (chatType == null) {
			throw new ParameterCheckFailException("chatType is null in " + this.getApi());
		}
		// The enum's value field is sent, not the constant itself.
		params.put("chat_type", this.chatType.value);
		if (chatId == null) {
			throw new ParameterCheckFailException("chatId is null in " + this.getApi());
		}
		params.put("chat_id", this.chatId);
		// Only null is rejected. No range is checked on the number.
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
		return "v3_22/chat/get_chat_by_id";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}
	public ClubBasic getClub() {
		return club;
	}
	public PrivateChat getPrivateChat() {
		return privateChat;
	}
	public ShareInfo getShareULab() {
		return shareULab;
	}
	public List<ChatMessage> getChatMessages() {
		return chatMessages;
	}
	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}
	public void setChatId(Long chatId) {
		this.chatId = chatId;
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
		// Unlike the chat-changing calls, this one is sent as GET.
		return new String[]{"get"};
	}

	@Override
	public boolean equals(Object o) {
		if (o ==null || !(o instanceof GetChatByIdMessage)) {
			return false;
		}
		GetChatByIdMessage that = (GetChatByIdMessage) o;
        // Because the parsed fields are included, two messages with equal parameters stop
        // comparing equal once only one of them has parsed a response.
        return (this.chatType == null && that.chatType == null || this.chatType != null && this.chatType.equals(that.chatType)) &&
            (this.chatId == null && that.chatId == null || this.chatId != null && this.chatId.equals(that.chatId)) &&
            (this.page == null && that.page == null || this.page != null && this.page.equals(that.page)) &&
            (this.club == null && that.club == null || this.club != null && this.club.equals(that.club)) &&
            (this.privateChat == null && that.privateChat == null || this.privateChat != null && this.privateChat.equals(that.privateChat)) &&
            (this.shareULab == null && that.shareULab == null || this.shareULab != null && this.shareULab.equals(that.shareULab)) &&
            (this.chatMessages == null && that.chatMessages == null || this.chatMessages != null && this.chatMessages.equals(that.chatMessages));
	}

	@Override
	public boolean requestEquals(Object o) {
		if (o == null || !(o instanceof GetChatByIdMessage)) {
			return false;
		}
		GetChatByIdMessage that = (GetChatByIdMessage) o;
        // Only chatType, chatId and page are compared, each null-safely.
        return (this.chatType == null && that.chatType == null || this.chatType != null && this.chatType.equals(that.chatType)) &&
            (this.chatId == null && that.chatId == null || this.chatId != null && this.chatId.equals(that.chatId)) &&
            (this.page == null && that.page == null || this.page != null && this.page.equals(that.page));

	}
}
