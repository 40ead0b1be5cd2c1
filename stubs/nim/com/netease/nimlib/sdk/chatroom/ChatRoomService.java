// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.chatroom.ChatRoomService. No chat server:
// entering a room is local and succeeds, and a message sent to a room this process is in reaches
// the chat room message observers registered in this process.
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

    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        if (enteredRooms.contains(message.getSessionId())) {
            NIMClient.getService(ChatRoomServiceObserver.class).onReceive(Collections.singletonList(message));
        }
        return new LocalFuture<>(null);
    }
}
