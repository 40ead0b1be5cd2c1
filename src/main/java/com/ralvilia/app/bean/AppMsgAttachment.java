/*
 * Writes a chat message attachment as a JSON object that holds only its type, meeting the chat
 * SDK's MsgAttachment contract.
 */
package com.ralvilia.app.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Body of an app-defined chat-room message that carries only its type, e.g.
 * "JZNimCustomAttachmentTypeHeart"; written as {"type": type}.
 */
public class AppMsgAttachment implements MsgAttachment {

    private final String type;

    public AppMsgAttachment(String type) {
        this.type = type;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            o.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }
}
