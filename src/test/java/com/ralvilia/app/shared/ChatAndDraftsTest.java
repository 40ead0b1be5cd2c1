/*
 * Checks three shared layers against their in-process services. NetEastIM delivers chat room
 * messages to a listener, AppContext replaces the chat token after a token error, and Draft rows
 * are saved, updated, listed and deleted through LitePal. setUp signs in as user 7 and keeps the
 * AppContext that the token test drives. The room test undoes its listener and room at the end.
 */
package com.ralvilia.app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.obnotro.neteastsdk.NetEastIM;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.bean.AppMsgAttachment;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.litepalmodel.Draft;
import com.ralvilia.app.testing.ApiStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The chat layers over their in-process stand-ins, and topic drafts over LitePal. */
@RunWith(RobolectricTestRunner.class)
public class ChatAndDraftsTest {

    AppContext app;

    @Before
    public void setUp() {
        ApiStub.clear();
        // Signs in as user 7; the drafts test lists rows for this same user id.
        app = SignedIn.as("7", "tk");
    }

    /**
     * As CirclePostDetail sends a heart to the lecture's room and shows those it receives: its own
     * does not come back, another member's does.
     */
    @Test
    public void roomMessageOfAnotherMemberReachesTheListener() {
        NetEastIM im = NetEastIM.getInstance();
        // Logs out first so no login, room or listener carried over from another test affects this
        // one.
        im.logoutManually();
        final List<String> rooms = new ArrayList<>();
        final List<ChatRoomMessage> got = new ArrayList<>();
        im.setLoginInfo("7", "nim-token");
        im.setReciveMsgListerner((roomId, msg) -> { rooms.add(roomId); got.add(msg); });
        im.joinChatRoom("88");
        im.sendMsg("88", ChatRoomMessageBuilder.createChatRoomCustomMessage("88",
                new AppMsgAttachment("JZNimCustomAttachmentTypeHeart")));
        // Runs what the send posted to the main looper, so an echo of the own heart would reach
        // the listener before the check below.
        shadowOf(Looper.getMainLooper()).idle();
        ChatRoomMessage heart = ChatRoomMessageBuilder.createChatRoomCustomMessage("88",
                new AppMsgAttachment("JZNimCustomAttachmentTypeHeart"));
        // A separately built heart, received through the room service, stands for another member's
        // message.
        NIMClient.getService(ChatRoomService.class).receive(heart);
        ApiStub.until(() -> !got.isEmpty());
        assertEquals(1, got.size());
        // Exactly one delivery, and it is the received instance, so the own heart sent above was
        // not passed to the listener.
        assertSame(heart, got.get(0));
        assertEquals("88", rooms.get(0));
        // Clears the listener and leaves the room, so later tests that use NetEastIM start without
        // this test's state.
        im.setReciveMsgListerner(null);
        im.joinChatRoom(null);
    }

    /** RongIM reports a bad token: a new one is fetched, stored, and the next fetch forces it. */
    @Test
    public void rongTokenErrorFetchesAndStoresANewToken() throws Exception {
        ApiStub.ok("v3_22/user/get_rong_cloud_token", "{\"token\":\"rt-1\"}");
        app.onTokenError();
        ApiStub.until(() -> "rt-1".equals(app.getValueFromSp("c_rongim_token")));
        // The first fetch after an error sends force_refresh "0", and its token rt-1 is stored
        // under c_rongim_token.
        assertEquals("0", ApiStub.request("/v3_22/user/get_rong_cloud_token")
                .getJSONObject("query").getString("force_refresh"));
        app.onTokenError();
        ApiStub.until(() -> tokenRequests().size() == 2);
        // The second error's fetch sends force_refresh "1".
        assertEquals("1", tokenRequests().get(1).getJSONObject("query").getString("force_refresh"));
    }

    /**
     * Filters the recorded requests down to the token fetches, in the order they were recorded.
     */
    private static List<org.json.JSONObject> tokenRequests() {
        List<org.json.JSONObject> list = new ArrayList<>();
        for (org.json.JSONObject r : ApiStub.requests()) {
            if (r.optString("path").equals("/v3_22/user/get_rong_cloud_token")) {
                list.add(r);
            }
        }
        return list;
    }

    /** As CreateNewTopic saves and updates drafts and TopicDraftBox lists and deletes them. */
    @Test
    public void draftsSaveUpdateListAndDelete() {
        // Makes LitePal create its database and tables before the first save.
        Connector.getDatabase();
        Draft first = draft("7", "一", 2, 1000);
        first.save();
        // A draft of user 8 that the user-7 query must leave out.
        draft("8", "别人的", 0, 1500).save();
        Draft second = draft("7", "二", 0, 2000);
        second.save();

        Draft edit = draft("7", "一改", 0, 3000);
        // LitePal's update skips fields still at their default value. Forcing imageCount to its
        // default makes the update write 0 over the 2 stored first.
        edit.setToDefault("imageCount");
        edit.update(first.getId());
        // Sorted by timestamp descending: the updated draft (3000) comes before the second (2000).
        List<Draft> mine = DataSupport.where("userid = ?", "7").order("timestamp desc").find(Draft.class);
        assertEquals(2, mine.size());
        assertEquals("一改", mine.get(0).getTitle());
        assertEquals(0, mine.get(0).getImageCount());
        assertEquals("二", mine.get(1).getTitle());

        DataSupport.delete(Draft.class, second.getId());
        assertNull(DataSupport.find(Draft.class, second.getId()));
        // Deleting by id removes only that row; the updated first draft remains.
        assertEquals("一改", DataSupport.find(Draft.class, first.getId()).getTitle());
    }

    /**
     * Builds an unsaved draft whose content is the title wrapped in a paragraph tag; the image
     * count is set only when it is positive.
     */
    private static Draft draft(String user, String title, int images, long ts) {
        Draft d = new Draft();
        d.setUserId(user);
        d.setTitle(title);
        d.setContent("<p>" + title + "</p>");
        if (images > 0) {
            d.setImageCount(images);
        }
        d.setTimestamp(ts);
        return d;
    }
}
