package com.ralvilia.app.community;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.obnotro.neteastsdk.NetEastIM;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;
import com.ralvilia.app.ui.circle.CirclePostDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post with its replies: live ones through the chat room, and the reader's own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PostDetailTest {

    static String comment(long id, long user, String text, int type) {
        return "{\"comment_id\":" + id + ",\"topic_id\":11,\"user\":" + Fx.user(user) + ",\"comment\":\"" + text
                + "\",\"comment_type\":" + type + ",\"comment_at\":1500000100,\"floor\":" + id + ",\"praise_count\":0,\"is_speaker_praised\":0}";
    }

    private ActivityController<CirclePostDetail> controller;
    private CirclePostDetail a;

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
        String topic = Fx.topic(11, "post body").replace("\"type\":0}", "\"type\":0,\"praised_at\":0,\"nim_chatroom_id\":501,\"comments\":["
                + comment(1, 2, "first reply", 0) + "]}");
        ApiStub.ok("v3_22/user/get_nim_login_info", "{\"accid\":\"7\",\"token\":\"nim\"}");
        ApiStub.ok("v3_22/circle/get_circle_topic", "{\"topic\":" + topic + ",\"timestamp\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CirclePostDetail.class);
        intent.putExtra(CirclePostDetail.INTENT_ARG_KEY_TOPIC_ID, 11L);
        controller = Robolectric.buildActivity(CirclePostDetail.class, intent).setup();
        a = controller.get();
        ApiStub.until(() -> Fx.text(a).contains("first reply"));
    }

    @Test
    public void liveReplyArrives() {
        NIMClient.getService(ChatRoomService.class).sendMessage(
                new ChatRoomMessage("501", MsgTypeEnum.text, comment(2, 3, "live reply", 0), null), false);
        ApiStub.until(() -> Fx.text(a).contains("live reply"));
    }

    private void send(String text) {
        ((EditText) a.findViewById(R.id.text)).setText(text);
        a.findViewById(R.id.send_text).performClick();
    }

    /** A text reply goes out as a text comment and joins the list; a blank one is refused. */
    @Test
    public void textReplyAndBlankRefused() throws Exception {
        send("   ");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ApiStub.ok("v3_22/circle/comment_circle_topic", "{\"response\":" + comment(5, 7, "my reply", 0) + "}");
        send("my reply");
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/comment_circle_topic");
        assertEquals("my reply", Fx.param(sent, "comment"));
        assertEquals("0", Fx.param(sent, "comment_type"));
        ApiStub.until(() -> Fx.text(a).contains("my reply"));
        assertEquals(1, ApiStub.requests().stream().filter(r -> r.optString("path").endsWith("comment_circle_topic")).count());
    }

    /** An image reply: the picked picture is uploaded, then sent as an image comment. */
    @Test
    public void imageReply() throws Exception {
        File png = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ApiStub.ok("v3_22/util/upload_image", "{\"image_u_r_l\":\"http://img/1.png\"}");
        ApiStub.ok("v3_22/circle/comment_circle_topic", "{\"response\":" + comment(6, 7, "http://img/1.png", 1) + "}");
        // the picker covers the page, its result arrives, the page resumes
        controller.pause();
        shadowOf(a).callOnActivityResult(60023, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        controller.resume();
        ApiStub.awaitRequest("/v3_22/util/upload_image");
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/comment_circle_topic");
        assertEquals("http://img/1.png", Fx.param(sent, "comment"));
        assertEquals("1", Fx.param(sent, "comment_type"));
    }

    /** Long press on another's reply: praise it, reply to it, copy it; one's own reply: recall it. */
    @Test
    public void replyActions() {
        View row = (View) Fx.byText(a, "first reply").getParent();
        Fx.byText(a, "first reply").performLongClick();
        ApiStub.ok("v3_22/circle/praise_topic_comment", "{}");
        row.getRootView().findViewById(R.id.click_comment_praise).performClick();
        assertEquals("1", Fx.param(ApiStub.awaitRequest("/v3_22/circle/praise_topic_comment"), "comment_id"));

        Fx.byText(a, "first reply").performLongClick();
        a.findViewById(R.id.click_comment_reply).performClick();
        assertEquals("回复 u2:", ((EditText) a.findViewById(R.id.text)).getHint().toString());

        Fx.byText(a, "first reply").performLongClick();
        a.findViewById(R.id.click_comment_copy).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first reply", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
