// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.msg.model.RecentContact: a session with
// its unread message count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {

    String getContactId();

    SessionTypeEnum getSessionType();

    int getUnreadCount();
}
