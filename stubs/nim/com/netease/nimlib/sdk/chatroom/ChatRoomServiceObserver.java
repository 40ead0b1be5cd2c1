// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver: the
// observers of chat room messages.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.LocalDelivery;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomServiceObserver {

    private final List<Observer<List<ChatRoomMessage>>> messageObservers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        LocalDelivery.observe(messageObservers, observer, register);
    }

    /**
     * Posts the messages to each observer registered now; the NIM SDK's interface has no such
     * method.
     */
    void onReceive(List<ChatRoomMessage> messages) {
        LocalDelivery.notify(messageObservers, messages);
    }
}
