// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.msg.MessageBuilder: builds a text message
// of a P2P or team session.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    /**
     * sessionType is ignored: the message built here has no session type, while the SDK's message
     * keeps it.
     */
    public static IMMessage createTextMessage(final String sessionId, SessionTypeEnum sessionType, final String text) {
        return new IMMessage() {
            @Override
            public String getSessionId() {
                return sessionId;
            }

            @Override
            public MsgTypeEnum getMsgType() {
                return MsgTypeEnum.text;
            }

            @Override
            public String getContent() {
                return text;
            }
        };
    }
}
