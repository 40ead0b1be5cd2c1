// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.msg.MsgServiceObserve: the observers of
// P2P and team messages and of recent contacts. Nothing in this process sends to a P2P or team
// session (the app's server would), so no such event ever comes.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgServiceObserve {

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
    }
}
