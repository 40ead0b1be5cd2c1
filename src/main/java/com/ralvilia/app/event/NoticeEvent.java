/*
 * Immutable event carrying a notice count that is fixed at construction.
 */
package com.ralvilia.app.event;

/**
 * IM 私信通知，消息通知等消息
 */
public class NoticeEvent {
    private final int noticeCount;

    public NoticeEvent(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }
}
