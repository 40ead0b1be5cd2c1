/*
 * Callback that passes the unread count as a plain int.
 */
package com.ralvilia.app.common.interfaces;

public interface OnUnreadCountChangedListener {

    void onUnreadCountChanged(int unreadCount);
}
