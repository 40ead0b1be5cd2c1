// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser: reads a
// custom message's JSON body back into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
