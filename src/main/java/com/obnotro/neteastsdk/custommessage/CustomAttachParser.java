/*
 * Reads the type number first and maps it through CustomAttachmentType to a concrete attachment.
 * Only after that is the attachment handed its data object.
 */
package com.obnotro.neteastsdk.custommessage;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONObject;

/**
 * Turns a custom message's JSON ({"type": value, "data": {...}}, see CustomAttachment) into the
 * attachment of its CustomAttachmentType. A body that is not such JSON, or of an unknown type,
 * gives null.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            // Any failure in this block ends in a null return after the stack trace is printed.
            // Examples are text that is not JSON, or a type key that is missing or not an integer.
            JSONObject o = new JSONObject(json);
            int type = o.getInt("type");
            switch (CustomAttachmentType.fromValue(type)) {
                case NimCustomTypeOnlineExam:
                    attachment = new OnlineExamAttachment(type);
                    break;
                default:
                    break;
            }
            if (attachment != null) {
                // optJSONObject gives null when data is absent, and fromJson then skips parsing,
                // so the attachment keeps its defaults.
                attachment.fromJson(o.optJSONObject("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }
}
