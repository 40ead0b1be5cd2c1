// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData: which room
// to enter.
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomData {

    private final String roomId;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
