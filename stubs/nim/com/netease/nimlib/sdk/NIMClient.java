// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.NIMClient. No chat server: the services
// work in this process (login completes locally, a message sent to a session reaches the observers
// registered here, one sent to a chat room only the room's other members).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        start();
    }

    /** The services of a newly started SDK: logged out, in no room, with no observers. */
    private static void start() {
        services.put(AuthService.class, new AuthService());
        services.put(AuthServiceObserver.class, new AuthServiceObserver());
        services.put(ChatRoomService.class, new ChatRoomService());
        services.put(ChatRoomServiceObserver.class, new ChatRoomServiceObserver());
        services.put(MsgService.class, new MsgService());
        services.put(MsgServiceObserve.class, new MsgServiceObserve());
    }

    /** Called once as the application starts; there is no server connection to prepare. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        // Ignores all three arguments and replaces every service, so observers registered earlier
        // are dropped; the SDK logs in by itself when info is not null.
        start();
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }
}
