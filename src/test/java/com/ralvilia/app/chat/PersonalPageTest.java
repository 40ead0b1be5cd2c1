/*
 * Robolectric tests for a user's personal page (PersonalPageFragment hosted in NPFragmentActivity)
 * and the flows that branch from it: following, private chat, changing one's own background, the
 * fans list, and people search leading to a private chat. The page helper stubs the homepage reply
 * for a given user and favorite state, then starts the page and waits for that request. Each later
 * step stubs its endpoint before the click that triggers it, then checks the sent parameters
 * through Chat.sent and the next activity through Chat.next.
 */
package com.ralvilia.app.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.club.PrivateChatPostDetail;
import com.ralvilia.app.ui.mine.FavoriteFansList;
import com.ralvilia.app.ui.search.SearchPeoplePage;
import com.ralvilia.app.ui.mine.PersonalPageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PersonalPageTest {

    @Before
    public void setUp() {
        // Clears the stub, then logs in as user 7, which the background test uses as its own page.
        ApiStub.clear();
        Chat.login(7, 0);
    }

    /**
     * Opens the personal page of userId with the given favorite state; it waits for the homepage
     * request so callers can assert on the loaded data at once.
     */
    private NPFragmentActivity page(long userId, boolean favorite) {
        // The fans_count of 41 is the number the follow and fans tests search for on screen.
        ApiStub.ok("v3_22/user/homepage", "{\"info\":{\"user_id\":" + userId + ",\"user_name\":\"Ann\",\"avatar_file\":\"\","
                + "\"is_hr\":false,\"organization\":\"uni\",\"sex\":1,\"favorite\":" + favorite + ",\"favorite_count\":2,"
                + "\"fans_count\":41,\"topic_count\":0,\"club_count\":1,\"badges\":[],\"badge_icons\":[]},\"items\":[]}");
        NPFragmentActivity page = Chat.start(Chat.fragment(PersonalPageFragment.class).putExtra("user_id", userId));
        ApiStub.awaitRequest("/v3_22/user/homepage");
        return page;
    }

    /** Following adds a fan and flips the button, again undoes it. */
    @Test
    public void followToggles() {
        NPFragmentActivity page = page(8, false);
        assertNotNull(Chat.text(page, "41"));
        // favorite_type 1 in the reply turns the button into 已关注 and raises fans from 41 to 42.
        ApiStub.ok("v3_22/user/toggle_favorite", "{\"favorite_type\":1}");
        Chat.text(page, "+关注").performClick();
        assertEquals("8", Chat.sent("/v3_22/user/toggle_favorite", "user_id"));
        ApiStub.until(() -> Chat.text(page, "已关注") != null && Chat.text(page, "42") != null);

        // Clearing drops the earlier toggle reply and request, so the second click sees only the
        // favorite_type 0 reply, which turns the page back to +关注 with 41 fans.
        ApiStub.clear();
        ApiStub.ok("v3_22/user/toggle_favorite", "{\"favorite_type\":0}");
        Chat.text(page, "已关注").performClick();
        ApiStub.until(() -> Chat.text(page, "+关注") != null && Chat.text(page, "41") != null);
    }

    /** From a personal page: private chat opens, a text goes out, the other's reply comes through NIM. */
    @Test
    public void privateChatFromPersonalPage() {
        NPFragmentActivity page = page(8, false);
        ApiStub.ok("v3_22/chat/create_private_chat", "{\"chat_id\":61}");
        Chat.text(page, "私信").performClick();
        assertEquals("8", Chat.sent("/v3_22/chat/create_private_chat", "to_user_id"));
        // Robolectric only records started activities, so the chat screen is started from that
        // intent by hand.
        Intent next = Chat.next(page);
        assertEquals(PrivateChatPostDetail.class.getName(), next.getComponent().getClassName());

        // In the chat reply, a7 is the logged-in user's accid and a8 the other user's; the NIM
        // message below is addressed to a8.
        ApiStub.ok("v3_22/chat/get_chat_by_id", "{\"private_chat\":{\"chat_id\":61,\"related_user\":" + Chat.user(8, "Ann")
                + ",\"user_accid\":\"a7\",\"related_user_accid\":\"a8\",\"last_updated_at\":1,\"is_default\":false},"
                + "\"chat_messages\":[]}");
        PrivateChatPostDetail chat = Chat.start(next);
        ApiStub.awaitRequest("/v3_22/chat/get_chat_by_id");
        assertNotNull(Chat.text(chat, "Ann"));
        ApiStub.ok("v3_22/chat/create_chat_message", "{\"chat_message\":" + Chat.message(70, 7, 0, "hi Ann", true, "") + "}");
        ((EditText) chat.findViewById(R.id.text)).setText("hi Ann");
        chat.findViewById(R.id.send_text).performClick();
        // A plain text message goes out with chat_type "0".
        assertEquals("0", Chat.sent("/v3_22/chat/create_chat_message", "chat_type"));
        // Sends a text through the NIM MsgService whose body is the Chat.message JSON of message
        // 71 from user 8; the chat must show it next to the sent "hi Ann".
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("a8", SessionTypeEnum.P2P,
                Chat.message(71, 8, 0, "hello back", true, "")), false);
        ApiStub.until(() -> Chat.text(chat, "hello back") != null && Chat.text(chat, "hi Ann") != null);
    }

    /** My own page changes its background; fans open the fans list. */
    @Test
    public void ownPageBackgroundAndFans() throws Exception {
        NPFragmentActivity page = page(7, false);
        // Writes a real 20x20 PNG to the cache dir so the crop and upload steps have a readable
        // file.
        File png = new File(page.getCacheDir(), "bg.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ImageItem item = new ImageItem();
        item.setImagePath(png.getPath());
        // Posting a SelectEvent of type PersonalPageBg hands the image to the page, which then
        // starts the crop screen read by Chat.next.
        EventBus.getDefault().post(new SelectEvent(Collections.singletonList(item), SelectEvent.Type.PersonalPageBg));
        Intent crop = Chat.next(page);
        ApiStub.ok("v3_22/user/upload_homepage_pic", "{\"url\":\"http://127.0.0.1:9/x/bg.png\"}");
        // The crop result points EXTRA_OUTPUT at the same PNG, and the page uploads it, so the
        // upload reply is stubbed before the result is delivered.
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(png)));
        // The image is sent as the multipart file field homepage_pic.
        assertTrue(ApiStub.awaitRequest("/v3_22/user/upload_homepage_pic").getJSONObject("files").has("homepage_pic"));

        ((View) Chat.text(page, "41").getParent()).performClick();
        Intent fans = Chat.next(page);
        assertEquals(FavoriteFansList.class.getName(), fans.getComponent().getClassName());
        // Adds favorite_type 0 and badge_icons to the Chat.user object by rewriting its closing
        // brace.
        ApiStub.ok("v3_22/user/get_user_fans", "{\"fans\":[" + Chat.user(9, "Bo").replace("}", ",\"favorite_type\":0,\"badge_icons\":[]}") + "]}");
        ApiStub.ok("v3_22/user/toggle_favorite", "{\"favorite_type\":2}");
        FavoriteFansList list = Chat.start(fans);
        ApiStub.awaitRequest("/v3_22/user/get_user_fans");
        assertNotNull(Chat.text(list, "Bo"));
        list.findViewById(R.id.favorite_button).performClick();
        assertEquals("9", Chat.sent("/v3_22/user/toggle_favorite", "user_id"));
    }

    /** From people search: a found user opens a private chat with them. */
    @Test
    public void privateChatFromPeopleSearch() {
        ApiStub.ok("v3_22/user/get_related_users", "{\"users\":[]}");
        ApiStub.ok("v3_22/user/search_user", "{\"users\":[" + Chat.user(9, "Bo").replace("}", ",\"favorite_type\":0}") + "]}");
        ApiStub.ok("v3_22/chat/create_private_chat", "{\"chat_id\":62}");
        SearchPeoplePage search = Chat.start(new Intent(RuntimeEnvironment.getApplication(), SearchPeoplePage.class));
        EditText box = (EditText) search.findViewById(R.id.keywords);
        box.setText("Bo");
        // Fires the keyboard's search action, which sends the search_user request with the typed
        // keywords.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Bo", Chat.sent("/v3_22/user/search_user", "keywords"));
        ApiStub.until(() -> Chat.text(search, "Bo") != null);
        ((View) Chat.text(search, "Bo").getParent()).performClick();
        assertEquals("9", Chat.sent("/v3_22/chat/create_private_chat", "to_user_id"));
        Intent chat = Chat.next(search);
        assertEquals(PrivateChatPostDetail.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the chat_id from the reply (62) and the found user's name as
        // chat_title.
        assertEquals(62L, chat.getLongExtra("chat_id", 0));
        assertEquals("Bo", chat.getStringExtra("chat_title"));
    }
}
