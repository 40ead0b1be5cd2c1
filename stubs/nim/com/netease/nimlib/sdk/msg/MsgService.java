// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.msg.MsgService. No server keeps P2P or
// team sessions for this process, so there are no recent contacts and no unread counts; a message
// sent to a session reaches the message observers registered in this process.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgService {

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The SDK sends to the server and does not hand the sender its own message as received.
        // Here, instead, this process's receive observers are told at once, on the calling thread.
        NIMClient.getService(MsgServiceObserve.class).onReceive(Collections.singletonList(message));
        return new LocalFuture<>(null);
    }

    /**
     * Custom messages reach this process's observers as sent, attachment object and all, so no
     * JSON body is ever parsed back.
     */
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return new LocalFuture<List<RecentContact>>(new ArrayList<RecentContact>());
    }

    public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
    }
}
