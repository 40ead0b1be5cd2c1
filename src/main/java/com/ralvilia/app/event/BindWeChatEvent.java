/*
 * One-constant enum posted as a signal; it carries no data.
 */
package com.ralvilia.app.event;

public enum BindWeChatEvent {
    /**绑定微信成功通知*/
    BIND_WE_CHAT_EVENT;
}
