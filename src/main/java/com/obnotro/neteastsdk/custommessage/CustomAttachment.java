/*
 * Base of the custom message bodies. It owns the type number and the outer JSON envelope, while
 * subclasses supply parseData and packData for the inner data object.
 */
package com.obnotro.neteastsdk.custommessage;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A NIM custom message body of one CustomAttachmentType value. Its JSON is
 * {"type": value, "data": {...}}; subclasses read and write the data object.
 */
public abstract class CustomAttachment implements MsgAttachment {

    private final int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    /** Reads the data object of a received message. */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            o.put("type", type);
            JSONObject data = packData();
            // A null from packData leaves out the data key. The parser then reads back null data,
            // so parseData is not called on receipt.
            if (data != null) {
                o.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
