// Stand-in for Rong Cloud IM SDK's io.rong.imlib.RongIMClient. No chat server: connecting completes
// locally and succeeds, joining and quitting a chat room are local, and a message sent to a chat
// room this process is in reaches the receive listener set in this process. Callbacks run on the
// main thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Message;

public class RongIMClient {

    public interface OnReceiveMessageListener {
        /** left: how many more received messages follow this one. */
        boolean onReceived(Message message, int left);
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendMessageCallback {
        public abstract void onError(Integer messageId, ErrorCode errorCode);

        public abstract void onSuccess(Integer messageId);
    }

    /** The reasons a request fails. Without a server nothing here fails, so there are none. */
    public enum ErrorCode {
    }

    private static final RongIMClient instance = new RongIMClient();
    private static Handler mainHandler;
    private static OnReceiveMessageListener receiveMessageListener;

    private final List<String> joinedChatRooms = new ArrayList<>();
    private int lastMessageId = 0;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Nothing to set up: there is no server connection to prepare. */
    public static void init(Context context) {
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /**
     * Succeeds with the token as the user id: no server maps tokens to users, and the token is the
     * only identity this process has.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    public void disconnect() {
        joinedChatRooms.clear();
    }

    /** defMessageCount: how many earlier messages to fetch on joining; none are kept here. */
    public void joinChatRoom(String chatRoomId, int defMessageCount, final OperationCallback callback) {
        if (!joinedChatRooms.contains(chatRoomId)) {
            joinedChatRooms.add(chatRoomId);
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void quitChatRoom(String chatRoomId, final OperationCallback callback) {
        joinedChatRooms.remove(chatRoomId);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /** pushContent, pushData: the offline push for the message; no push is sent here. */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final SendMessageCallback callback) {
        final Integer messageId = ++lastMessageId;
        if (joinedChatRooms.contains(message.getTargetId())) {
            post(new Runnable() {
                @Override
                public void run() {
                    OnReceiveMessageListener l = receiveMessageListener;
                    if (l != null) {
                        l.onReceived(message, 0);
                    }
                }
            });
        }
        // Success is reported even when the target chat room was not joined, where the SDK reports
        // an error.
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(messageId);
            }
        });
    }

    private static void post(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }
}
