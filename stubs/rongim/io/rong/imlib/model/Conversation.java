// Stand-in for Rong Cloud IM SDK's io.rong.imlib.model.Conversation (its conversation types).
package io.rong.imlib.model;

public class Conversation {

    /**
     * Only CHATROOM is defined; the SDK's enum also has PRIVATE, GROUP and other types.
     */
    public enum ConversationType {
        CHATROOM
    }
}
