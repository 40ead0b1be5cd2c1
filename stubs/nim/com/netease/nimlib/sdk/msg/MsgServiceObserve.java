// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.msg.MsgServiceObserve: the observers of
// P2P and team messages and of recent contacts. A message sent to a P2P or team session in this
// process (MsgService.sendMessage: the app's server, or another member, in a run) reaches the
// message observers registered here.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalDelivery;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {

    private final List<Observer<List<IMMessage>>> messageObservers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        LocalDelivery.observe(messageObservers, observer, register);
    }

    void onReceive(List<IMMessage> messages) {
        LocalDelivery.notify(messageObservers, messages);
    }

    /**
     * The observer is ignored and never called, where the SDK calls it as recent sessions change.
     */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
    }
}
