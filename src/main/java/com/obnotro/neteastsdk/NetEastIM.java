/*
 * Wraps the NIM client as a single shared instance. It stores login credentials in
 * SharedPreferences, logs in on demand, keeps one chat room joined at a time and sends queued
 * chat-room messages in order. It also passes incoming messages and recent-contact updates to
 * listeners. Public calls record what is wanted and then run handleSend, which stops at the first
 * unmet need: an async step still running, no work, login, then the right room. If all are met, it
 * sends the queue head. Each SDK callback posts a handler message that updates state, lowers the
 * in-progress count and runs handleSend again, so work moves one step per completion.
 */
package com.obnotro.neteastsdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.obnotro.neteastsdk.custommessage.CustomAttachParser;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class NetEastIM {


    /**
     * Called when no stored credentials exist, or when a login fails with code 302 while this
     * listener is set.
     */
    public interface LoginInfoErrorListerner {
        void onError();
    }

    /**
     * Receives chat-room messages, each tagged with the room joined at the moment it arrives.
     */
    public interface ReciveMsgListerner {
        void onMsgRecived(String roomId, ChatRoomMessage msg);
    }

    public interface ReceiveChatMsgListener {
        void onMsgReceived(IMMessage message);
    }

    public interface P2PChatListListener {
        void onRecentContactReceived(RecentContact contact);
    }

    public interface TeamChatListListener {
        void onRecentContactReceived(RecentContact contact);
    }

    /**
     * Milliseconds to wait before retrying after a failed or throwing room join or message send.
     */
    private static final int RETRY_DELAY_TIME = 500;

    /**
     * Milliseconds to wait before retrying after a failed or throwing login, except the 302 case
     * handled by the listener.
     */
    private static final int RETRY_DELAY_TIME_ON_LOGIN_FAILED = 5000;


    private static final String SP_NET_EAST_IM_LOGIN_INFO_ID_KEY = "sp_neteast_im_login_info_id_key";
    private static final String SP_NET_EAST_IM_LOGIN_INFO_TOKEN_KEY = "sp_neteast_im_login_info_token_key";

    /**
     * Handler message codes, numbered 0 through 7 in order. handler_msg_none changes no state;
     * posted with a delay, it only lowers the in-progress count and reruns handleSend, which makes
     * it the retry signal.
     */
    private static final int handler_msg_none = 0;

    private static final int handler_msg_login = handler_msg_none + 1;
    private static final int handler_msg_on_send_success = handler_msg_login + 1;
    private static final int handler_msg_on_login_success = handler_msg_on_send_success + 1;
    private static final int handler_msg_on_join_chat_room_success = handler_msg_on_login_success + 1;

    private static final int handler_msg_on_quit_chat_room_success = handler_msg_on_join_chat_room_success + 1;
    private static final int handler_msg_reset = handler_msg_on_quit_chat_room_success + 1;
    private static final int handler_msg_on_login_info_error = handler_msg_reset + 1;

    /**
     * Created on the first getInstance call without locking; the no-argument Handler below binds
     * to the looper of the thread that creates the instance.
     */
    private static NetEastIM instance = null;

    /**
     * Returns the live list rather than a copy; queryRecentContacts replaces its contents,
     * updateRecentContacts edits or appends, and clearUnreadCount removes entries.
     */
    public List<NPRecentContact> getRecentContacts() {
        return recentContacts;
    }

    public static NetEastIM getInstance() {
        if (instance == null) {
            instance = new NetEastIM();
        }

        return instance;
    }

    /**
     * Assigned only in init when running in the app's main process; every method that reads or
     * writes credentials needs init to have run there first.
     */
    private SharedPreferences sp;
    /**
     * isLogin becomes true only when the handler processes a login success. shouldReset forces a
     * local logout and fresh login at the next checkLogin. loginInfoError blocks login attempts
     * until setLoginInfo or clearUserInfo clears it.
     */
    private boolean isLogin = false;
    private boolean shouldReset = false;
    private boolean loginInfoError = false;
    /**
     * Makes the recent-contact query run only on the first handled login success in the life of
     * the instance.
     */
    private boolean hasQueryRecentContact = false;
    private LoginInfoErrorListerner loginInfoErrorListerner = null;
    private ReciveMsgListerner reciveMsgListerner = null;
    /**
     * FIFO of outgoing chat-room messages; the head leaves only on send success, so a failing
     * message is retried and blocks the ones behind it.
     */
    private List<MsgInfo> messages = new ArrayList<>();

    private ReceiveChatMsgListener receiveChatListener = null;
    private P2PChatListListener p2PChatListListener = null;
    private TeamChatListListener teamChatListlistener = null;

    /**
     * currentChatRoomId is the room the caller wants open; joinedChatRoomId is the room last
     * joined and not yet quit; joinedChatRooms holds every joined room not yet quit.
     */
    private String currentChatRoomId = null;
    private String joinedChatRoomId = null;
    private List<String> joinedChatRooms = new ArrayList<>();
    /**
     * While this is nonzero, handleSend does nothing. Login, join, quit and send each add one, and
     * the handler takes one off per message it handles, except reset.
     */
    private int inProgressAsyncTaskCount = 0;

    private List<NPRecentContact> recentContacts = new ArrayList<>();
    /**
     * Pairs a queued message with the room it must be sent in.
     */
    private class MsgInfo {
        public String chatRoomId;
        public ChatRoomMessage message;

        public MsgInfo(String id, ChatRoomMessage m) {
            chatRoomId = id;
            message = m;
        }
    }

    /**
     * Writing null for both keys makes getLoginInfo return null. Clearing loginInfoError means the
     * next checkLogin reports a credential error again. This method does not run handleSend.
     */
    public void clearUserInfo() {
        checkMainThread();
        loginInfoError = false;

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SP_NET_EAST_IM_LOGIN_INFO_ID_KEY, null);
        editor.putString(SP_NET_EAST_IM_LOGIN_INFO_TOKEN_KEY, null);
        editor.commit();
    }

    /**
     * Reruns handleSend so work that was waiting can continue.
     */
    public void setLoginInfoErrorListerner(LoginInfoErrorListerner l) {
        checkMainThread();
        loginInfoErrorListerner = l;
        handleSend();
    }

    public void setReciveMsgListerner(ReciveMsgListerner l) {
        checkMainThread();
        reciveMsgListerner = l;
        handleSend();
    }

    /**
     * Calls checkLogin directly and skips handleSend's in-progress and no-work checks, so setting
     * a listener can start a login on its own; the next two setters do the same.
     */
    public void setP2PChatListListener(P2PChatListListener listener) {
        checkMainThread();
        p2PChatListListener = listener;
        checkLogin();
    }

    public void setTeamChatListListener(TeamChatListListener listener) {
        checkMainThread();
        teamChatListlistener = listener;
        checkLogin();
    }

    public void setReceiveChatMsgListener(ReceiveChatMsgListener listener) {
        checkMainThread();
        receiveChatListener = listener;
        checkLogin();
    }


    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every state change from async results happens here, so flags and lists change on the
            // handler's thread and in posting order.
            checkMainThread();
            switch (msg.what) {

                case handler_msg_login: {
                    login();
                } break;

                // Dropping index 0 removes the message send() just sent, because only this case
                // changes the queue head.
                case handler_msg_on_send_success: {
                    messages.remove(0);
                } break;

                case handler_msg_on_login_success:{
                    // A fresh login cancels any pending reset.
                    isLogin = true;
                    shouldReset = false;
                    if (!hasQueryRecentContact) {
                        queryRecentContacts();
                        hasQueryRecentContact = true;
                    }
                } break;

                case handler_msg_on_join_chat_room_success: {
                    // msg.obj carries the room id that joinChatRoomInternal was called with; the
                    // contains check keeps the list free of duplicates.
                    joinedChatRoomId = (String)msg.obj;
                    if (!joinedChatRooms.contains(joinedChatRoomId)) {
                        joinedChatRooms.add(joinedChatRoomId);
                    }
                } break;

                case handler_msg_on_quit_chat_room_success: {
                    String roomId = (String)msg.obj;
                    joinedChatRooms.remove(roomId);
                    // joinedChatRoomId is cleared only when the quit room is the active one; other
                    // stale rooms just leave the list.
                    if (roomId.equals(joinedChatRoomId)) {
                        joinedChatRoomId = null;
                    }
                } break;

                case handler_msg_reset: {
                    // Not counted below because it comes from the status observer, not from a step
                    // that raised inProgressAsyncTaskCount.
                    shouldReset = true;
                } break;

                case handler_msg_on_login_info_error: {
                    loginInfoError = true;
                } break;

                default:
                    break;
            }

            // For example, login raises the count to 1, its success message lowers it to 0, and
            // handleSend then moves on to the room checks. The greater-than-zero guard keeps the
            // count from going negative after logoutManually has set it to 0.
            if (msg.what != handler_msg_reset && inProgressAsyncTaskCount > 0) {
                inProgressAsyncTaskCount--;
            }

            handleSend();
        }
    };

    private NetEastIM() {

    }

    public  void init(Application app) {
        // The SDK is initialised in every process, but observers and preferences are set up only
        // when the process name equals the package name.
        NIMClient.init(app.getApplicationContext(), null, null);

        if (!app.getApplicationInfo().packageName.equals(getProcessName(app.getApplicationContext()))) {
            return;
        }

        sp = app.getSharedPreferences("neteast", Context.MODE_PRIVATE);

        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode o) {
                Log.d("*****NetEastIM*****", "User status changed to: " + o);
                // A status that will not auto-login posts a reset, so the next checkLogin logs out
                // locally and starts a new login.
                if (o.wontAutoLogin()) {
                    Log.d("*****NetEastIM*****", "reset login now !!!");
                    sendInternalCallMsg(handler_msg_reset, null, 0);
                }
            }
        }, true);

        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(new Observer<LoginSyncStatus>() {
            @Override
            public void onEvent(LoginSyncStatus loginSyncStatus) {
                if (loginSyncStatus == LoginSyncStatus.BEGIN_SYNC) {
                    Log.d("*****NetEastIM*****", "login sync data begin");
                }
                else if (loginSyncStatus == LoginSyncStatus.SYNC_COMPLETED) {
                    Log.d("*****NetEastIM*****", "login sync data completed");
                }
            }
        }, true);

        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(new Observer<List<ChatRoomMessage>>() {
            @Override
            public void onEvent(List<ChatRoomMessage> chatRoomMessages) {
                // Every message is passed with joinedChatRoomId as its room; nothing is passed
                // while no room is joined or no listener is set.
                for (ChatRoomMessage msg : chatRoomMessages) {
                    if (reciveMsgListerner != null && joinedChatRoomId != null) {
                        reciveMsgListerner.onMsgRecived(joinedChatRoomId, msg);
                    }
                }
            }
        }, true);

        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> imMessages) {
                for (IMMessage msg : imMessages) {
                    if (receiveChatListener != null) {
                        receiveChatListener.onMsgReceived(msg);
                    }
                }
            }
        }, true);

        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(new Observer<List<RecentContact>>() {
            @Override
            public void onEvent(List<RecentContact> recentContacts) {
                // Contacts go to the P2P or team listener by session type. Each one is then merged
                // into the recentContacts field, since this parameter shadows the field.
                for (RecentContact rc : recentContacts) {
                    if (rc.getSessionType() == SessionTypeEnum.P2P) {
                        if (p2PChatListListener != null) {
                            p2PChatListListener.onRecentContactReceived(rc);
                        }
                    }
                    if (rc.getSessionType() == SessionTypeEnum.Team) {
                        if (teamChatListlistener != null) {
                            teamChatListlistener.onRecentContactReceived(rc);
                        }
                    }

                    updateRecentContacts(rc);
                }
            }
        }, true);

        // Registers the parser used to decode custom message attachments.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
    }

    /**
     * commit writes both keys before returning. Clearing loginInfoError and running handleSend
     * lets a blocked pipeline try to log in with the new credentials.
     */
    public void setLoginInfo(String id, String token) {
        checkMainThread();
        loginInfoError = false;

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SP_NET_EAST_IM_LOGIN_INFO_ID_KEY, id);
        editor.putString(SP_NET_EAST_IM_LOGIN_INFO_TOKEN_KEY, token);
        editor.commit();

        handleSend();
    }

    public void joinChatRoom(String roomId) {
        checkMainThread();
        // Only records the target room; checkChatRoom performs the join. Passing null asks for the
        // joined room to be left once the queue is empty.
        currentChatRoomId = roomId;
        handleSend();
    }

    public void sendMsg(String roomId, ChatRoomMessage msg) {
        checkMainThread();
        // The message is sent after any earlier ones, once the user is logged in and its room is
        // joined.
        messages.add(new MsgInfo(roomId, msg));
        handleSend();
    }

    /**
     * Logs out of the SDK and resets local state, but leaves joinedChatRooms and the queue in
     * place. Setting the count to 0 lets the next handleSend run at once, even if a callback for
     * an earlier step is still to come.
     */
    public void logoutManually() {
        NIMClient.getService(AuthService.class).logout();

        inProgressAsyncTaskCount = 0;
        joinedChatRoomId = null;
        isLogin = false;
        shouldReset = false;
    }

    /**
     * Clears the SDK's unread count and removes the matching entry from recentContacts entirely.
     */
    public void clearUnreadCount(String sessionId, SessionTypeEnum sessionTypeEnum) {
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionTypeEnum);
        clearUnreadCountByContactId(sessionId);
    }

    private void queryRecentContacts() {
        // Replaces recentContacts with the SDK's list. A non-success code or a null list keeps the
        // current contents.
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // recents参数即为最近联系人列表（最近会话列表）
                        if (code != ResponseCode.RES_SUCCESS || recents == null) {
                            return;
                        }
                        if(recentContacts.size()>0)
                        {
                            recentContacts.clear();
                        }
                        for (RecentContact rc : recents)
                        {
                            recentContacts.add(new NPRecentContact(rc.getContactId(), rc.getUnreadCount(), rc.getSessionType()));
                        }
                    }
                });
    }

    private void updateRecentContacts(RecentContact recentContact) {
        // Matches by contact id. For example, with A(3) in the list, an update A(5) sets A to 5,
        // while an update for B appends B with its count and session type.
        synchronized (this) {
            Boolean exist = false;
            NPRecentContact tempContact = null;
            for (int i = 0, size = recentContacts.size(); i < size; i++)
            {
                tempContact = recentContacts.get(i);
                if (tempContact.getContactId().equals(recentContact.getContactId())) {
                    exist = true;
                    break;
                }
            }

            if (exist) {
                tempContact.setUnreadCount(recentContact.getUnreadCount());
            } else {
                recentContacts.add(new NPRecentContact(recentContact.getContactId(), recentContact.getUnreadCount(),
                        recentContact.getSessionType()));
            }
        }
    }

    /**
     * Removes only the first entry with this id and does nothing when none matches.
     */
    private void clearUnreadCountByContactId(String contactId) {
        for (int i = 0, size = recentContacts.size(); i < size; i++)
        {
            if (recentContacts.get(i).getContactId().equals(contactId)) {
                recentContacts.remove(i);
                break;
            }
        }
    }

    /**
     * Every internal transition goes through the handler; even a delay of 0 runs only after the
     * current message finishes.
     */
    private void sendInternalCallMsg(int what, Object obj, long delayMillis) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Each check returns true after starting one async step or finding a reason to stop. A single
     * call therefore starts at most one step, and the send happens only when all checks pass.
     */
    private void handleSend() {
        if (checkIsAsyncTaskInProcess()) {
            return;
        }

        if (checkHasNoWorkToDo()) {
            return;
        }

        if (checkLogin()) {
            return;
        }

        if (checkChatRoom()) {
            return;
        }

        send();
    }

    private boolean checkIsAsyncTaskInProcess() {
        if (inProgressAsyncTaskCount != 0) {
            Log.d("*****NetEastIM*****", "async task in process !!!");
        }

        return inProgressAsyncTaskCount != 0;
    }

    private boolean checkHasNoWorkToDo() {
        // Example: empty queue, no target room and no joined rooms gives true. If logged in,
        // logout runs, which clears local flags only and does not end the SDK session.
        if (messages.isEmpty() && currentChatRoomId == null && joinedChatRoomId == null && joinedChatRooms.isEmpty()) {
            if (isLogin) {
                Log.d("*****NetEastIM*****", "has no work to do , logout now !!!");
                logout();
            }

            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns true when the pipeline must stop. With a pending reset while logged in, it logs out
     * locally and recurses, which then starts a login. Stored credentials start a login; missing
     * ones set loginInfoError and notify the listener, and later calls stop at the loginInfoError
     * branch.
     */
    private boolean checkLogin() {
        if (shouldReset && isLogin) {
            logout();
            return checkLogin();
        }
        else {
            if (loginInfoError) {
                return true;
            }

            if (isLogin) {
                return false;
            }
            else {
                LoginInfo loginInfo = getLoginInfo();
                if (loginInfo != null) {
                    login();
                }
                else {
                    loginInfoError = true;
                    if (loginInfoErrorListerner != null) {
                        loginInfoErrorListerner.onError();
                    }
                }
                return true;
            }
        }
    }

    private boolean checkChatRoom() {
        // First quits one joined room that is neither the target nor the active room; further such
        // rooms are quit on later passes.
        for (String roomId : joinedChatRooms) {
            if (!roomId.equals(currentChatRoomId) && !roomId.equals(joinedChatRoomId)) {
                quitChatRoom(roomId);
                return true;
            }
        }

        // With no active room, the queue head's room comes before the target room, so queued
        // messages are delivered before the caller's requested room is opened.
        if (joinedChatRoomId == null) {
            String roomId = null;
            if (!messages.isEmpty()) {
                roomId = messages.get(0).chatRoomId;
            }
            else {
                roomId = currentChatRoomId;
            }

            if (roomId == null) {
                throw new RuntimeException("something is wrong here");
            }

            joinChatRoomInternal(roomId);

            return true;
        }
        else {
            // With nothing queued, the joined room stays open while it is currentChatRoomId, and is
            // left once that is cleared or names another room.
            if (messages.isEmpty()) {
                // With nothing queued, the joined room stays open while it is currentChatRoomId,
                // and is left once that is cleared or names another room.
                if (currentChatRoomId == null || !currentChatRoomId.equals(joinedChatRoomId)) {
                    quitChatRoom(joinedChatRoomId);
                }
                return true;
            }

            // Example: R1 is joined and the head is for R2. R1 is quit, the handler clears
            // joinedChatRoomId, the next pass joins R2, and the pass after that sends.
            if (!messages.get(0).chatRoomId.equals(joinedChatRoomId)) {
                quitChatRoom(joinedChatRoomId);
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * Reads the credentials again from preferences. A 302 failure with a listener set notifies it
     * and posts the error flag; any other failure or exception retries after 5000 ms through a
     * no-op message.
     */
    public void login()  {
        inProgressAsyncTaskCount++;
        AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(getLoginInfo());
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Log.d("*****NetEastIM*****", "login result : success !!!");
                sendInternalCallMsg(handler_msg_on_login_success, null, 0);
            }

            @Override
            public void onFailed(int code) {
                Log.d("*****NetEastIM*****", "login result : failed !!!");
                if (code == 302 && loginInfoErrorListerner != null) {
                    Log.d("*****NetEastIM*****", "Login info error, notify listener now !!!");
                    loginInfoErrorListerner.onError();
                    sendInternalCallMsg(handler_msg_on_login_info_error, null, 0);
                }
                else {
                    sendInternalCallMsg(handler_msg_none, null, RETRY_DELAY_TIME_ON_LOGIN_FAILED);
                }
            }

            @Override
            public void onException(Throwable exception) {
                sendInternalCallMsg(handler_msg_none, null, RETRY_DELAY_TIME_ON_LOGIN_FAILED);
            }
        });
    }

    /**
     * Resets local flags only, so checkLogin logs in again on its next pass.
     */
    private void logout() {
        joinedChatRoomId = null;
        isLogin = false;
        shouldReset = false;
    }

    private void joinChatRoomInternal(String roomId) {
        Log.d("*****NetEastIM*****", "start join chat room now !!! room id = " + roomId);
        // The count rises before the request; success posts the room id for bookkeeping, and
        // failure or exception posts a retry after 500 ms.
        inProgressAsyncTaskCount++;
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        NIMClient.getService(ChatRoomService.class).enterChatRoom(data).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                Log.d("*****NetEastIM*****", "join chat room result : success !!! room id = " + roomId);
                sendInternalCallMsg(handler_msg_on_join_chat_room_success, roomId, 0);
            }

            @Override
            public void onFailed(int code) {
                Log.d("*****NetEastIM*****", "join chat room result : failed !!! room id = " + roomId);
                sendInternalCallMsg(handler_msg_none, null, RETRY_DELAY_TIME);
            }

            @Override
            public void onException(Throwable exception) {
                sendInternalCallMsg(handler_msg_none, null, RETRY_DELAY_TIME);
            }
        });
    }

    private void quitChatRoom(String roomId) {
        Log.d("*****NetEastIM*****", "quit join chat room now !!! room id = " + roomId);
        // exitChatRoom is given no callback here; the quit is reported to the handler after 1 ms,
        // whatever the SDK's result.
        inProgressAsyncTaskCount++;
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        sendInternalCallMsg(handler_msg_on_quit_chat_room_success, roomId, 1);
    }

    private void send() {
        // Sends the head without removing it; removal waits for the success message, and failures
        // retry the same head after 500 ms.
        inProgressAsyncTaskCount++;

        MsgInfo info = messages.get(0);

        Log.d("*****NetEastIM*****", "send message now !!! room id = " + info.chatRoomId);

        ChatRoomService crs = NIMClient.getService(ChatRoomService.class);
        crs.sendMessage(info.message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("*****NetEastIM*****", "send message result : success !!!");
                        sendInternalCallMsg(handler_msg_on_send_success, null, 0);
                    }

                    @Override
                    public void onFailed(int i) {
                        Log.d("*****NetEastIM*****", "send message result : failed !!!");
                        sendInternalCallMsg(handler_msg_none, null, RETRY_DELAY_TIME);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        sendInternalCallMsg(handler_msg_none, null, RETRY_DELAY_TIME);
                    }
                });
    }

    private LoginInfo getLoginInfo() {
        // A missing or empty id or token gives null, which checkLogin treats as a credential
        // error.
        String id = sp.getString(SP_NET_EAST_IM_LOGIN_INFO_ID_KEY, "");
        String token = sp.getString(SP_NET_EAST_IM_LOGIN_INFO_TOKEN_KEY, "");

        if (id.isEmpty() || token.isEmpty()) {
            return null;
        }

        return new LoginInfo(id, token);
    }

    private static void checkMainThread() {
        // Public entry points and the handler call this check, so they throw when used off the
        // main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("should call in main thread");
        }
    }

    private static final String getProcessName(Context context) {
        String processName = null;

        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // Polls the running processes every 100 ms until one with this pid has a non-empty name.
        // An interrupt is printed and polling continues.
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }

            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
