// Stand-in for Rong Cloud IM SDK's io.rong.imlib.model.Message: a content sent to a target (a chat
// room id for CHATROOM).
package io.rong.imlib.model;

public class Message {

    private final String targetId;
    /**
     * Kept but never read back: there is no getConversationType, unlike the SDK's Message.
     */
    private final Conversation.ConversationType conversationType;
    private final MessageContent content;

    private Message(String targetId, Conversation.ConversationType conversationType, MessageContent content) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.content = content;
    }

    public static Message obtain(String targetId, Conversation.ConversationType conversationType, MessageContent content) {
        return new Message(targetId, conversationType, content);
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }
}
