// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.chatroom.ChatRoomService. No chat server:
// entering a room is local and succeeds. A message sent to a room reaches the room's other members
// only, none of whom is in this process; a message another member sent (receive) reaches the chat
// room message observers registered in this process while it is in the room.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatRoomService {

    private final List<String> enteredRooms = new ArrayList<>();

    public AbortableFuture<Void> enterChatRoom(EnterChatRoomData data) {
        if (!enteredRooms.contains(data.getRoomId())) {
            enteredRooms.add(data.getRoomId());
        }
        return new LocalFuture<>(null);
    }

    public void exitChatRoom(String roomId) {
        enteredRooms.remove(roomId);
    }

    /**
     * Ignores both arguments and always succeeds, where the SDK sends the message to the chat
     * server and can report a failure code.
     */
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        return new LocalFuture<>(null);
    }

    /** Part of the stand-in (no method of the SDK): a message another member sent to a room. */
    public void receive(ChatRoomMessage message) {
        if (enteredRooms.contains(message.getSessionId())) {
            NIMClient.getService(ChatRoomServiceObserver.class).onReceive(Collections.singletonList(message));
        }
    }
}
