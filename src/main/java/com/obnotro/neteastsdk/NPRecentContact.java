/*
 * Keeps a session's contact id, unread count and session type, all set in the constructor. Only
 * the unread count can change afterwards, through setUnreadCount, so one instance can follow new
 * messages while its id stays fixed.
 */
package com.obnotro.neteastsdk;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * NetEastIM's own copy of a recent contact (session): its id, unread count and session type.
 */
public class NPRecentContact {

    private String contactId;
    private int unreadCount;
    private SessionTypeEnum sessionType;

    public NPRecentContact(String contactId, int unreadCount, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.unreadCount = unreadCount;
        this.sessionType = sessionType;
    }

    public String getContactId() {
        return contactId;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
