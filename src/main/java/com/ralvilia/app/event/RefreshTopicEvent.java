/*
 * Mutable event telling listeners to refresh every topic, or to act on the given DiscussMessage,
 * with isRemove marking removal.
 */
package com.ralvilia.app.event;

import com.ralvilia.generatedAPI.API.model.DiscussMessage;

/**
 * 动态刷新
 */

public class RefreshTopicEvent {

    public boolean isRefreshAll;

    public boolean isRemove;

    public DiscussMessage topic;

    public RefreshTopicEvent(boolean isRefreshAll, DiscussMessage topic, boolean isRemove) {
        this.isRefreshAll = isRefreshAll;
        this.topic = topic;
        this.isRemove = isRemove;
    }

}
