// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.msg.attachment.MsgAttachment: the body of a
// custom message, written as JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
