// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.msg.model.IMMessage: a message of a session
// (its id), its type and text content.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public interface IMMessage {

    String getSessionId();

    MsgTypeEnum getMsgType();

    String getContent();
}
