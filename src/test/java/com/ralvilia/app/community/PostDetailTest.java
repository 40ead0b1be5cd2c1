/*
 * Exercises the circle post detail screen under Robolectric on a 400dp by 3000dp screen, tall
 * enough for the post and its replies to be laid out together. setUp opens post 11 by user 2 with
 * a single reply, and open() can reopen it with another author or chat room. Tests then drive the
 * input bar, long-press menus, the share dialog, the payment dialogs and chat-room messages, and
 * check the requests ApiStub recorded. comment() builds a reply JSON used both as server responses
 * and as chat-room message content.
 */
package com.ralvilia.app.community;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvilia.app.share.UMShareGridItem;
import com.ralvilia.app.ui.topic.CreateNewTopic;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.obnotro.neteastsdk.NetEastIM;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.testing.ApiStub;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.widget.CommonInputBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post with its replies: live ones through the chat room, and the reader's own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PostDetailTest {

    /**
     * Builds one reply: the id also serves as the floor number, the topic is always 11, and the
     * time and praise fields are fixed. For example, comment(2, 3, "live reply", 0) gives
     * comment_id 2, floor 2, user 3. The text is spliced in unescaped, so it must contain no
     * quotes or backslashes. Per the requests checked below, type 0 is text, 1 image, 2 voice, 3
     * reward and 8 red packet.
     */
    static String comment(long id, long user, String text, int type) {
        return "{\"comment_id\":" + id + ",\"topic_id\":11,\"user\":" + Fx.user(user) + ",\"comment\":\"" + text
                + "\",\"comment_type\":" + type + ",\"comment_at\":1500000100,\"floor\":" + id + ",\"praise_count\":0,\"is_speaker_praised\":0}";
    }

    /**
     * Both fields are replaced on every open(), so after a reopen they refer to the newest screen.
     * Any earlier screen is only reachable through its own lifecycle.
     */
    private ActivityController<CirclePostDetail> controller;
    private CirclePostDetail a;

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
        // Author 2 is not the reader, so the post is someone else's. ownPostEditAndRecall reopens
        // it with author 7.
        open(2);
    }

    /** Opens post 11 by user author (7 is the reader), with one reply by user 2. */
    private void open(long author) {
        // Room 501 is the chat room that liveReplyArrives sends to.
        open(author, 501);
    }

    private void open(long author, long room) {
        // The string from Fx.topic is edited by plain replacement. It must contain the exact text
        // "user_id":2, and "type":0} or the author, share info, room id and replies are not
        // inserted. The second replacement drops the closing brace and adds fields ending with the
        // reply list and a new closing brace.
        String topic = Fx.topic(11, "post body").replace("\"user_id\":2,", "\"user_id\":" + author + ",").replace("\"type\":0}", "\"type\":0,\"praised_at\":0,\"praise_avatar_u_r_ls\":[],\"share_info\":{\"share_url\":\"http://127.0.0.1:9/share/11\",\"logo\":\"\",\"title\":\"t\",\"content\":\"c\"},\"nim_chatroom_id\":" + room + ",\"comments\":["
                + comment(1, 2, "first reply", 0) + "]}");
        // Both stubs are set before launch, since setup() may request them at once.
        ApiStub.ok("v3_22/user/get_nim_login_info", "{\"accid\":\"7\",\"token\":\"nim\"}");
        ApiStub.ok("v3_22/circle/get_circle_topic", "{\"topic\":" + topic + ",\"timestamp\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CirclePostDetail.class);
        intent.putExtra(CirclePostDetail.INTENT_ARG_KEY_TOPIC_ID, 11L);
        controller = Robolectric.buildActivity(CirclePostDetail.class, intent).setup();
        a = controller.get();
        // Waiting for the first reply means the post response has been applied before any test
        // acts.
        ApiStub.until(() -> Fx.text(a).contains("first reply"));
    }

    @Test
    public void liveReplyArrives() {
        // user 3's reply, delivered again until the screen has entered the room (its chat login goes through the server)
        ApiStub.until(() -> {
            // The message goes to room "501" with the reply JSON as its content. Delivery is
            // repeated because only a screen that has joined the room shows it.
            NIMClient.getService(ChatRoomService.class).receive(
                    new ChatRoomMessage("501", MsgTypeEnum.text, comment(2, 3, "live reply", 0), null));
            return Fx.text(a).contains("live reply");
        });
    }

    /** A post opened over another one (a nested detail page) enters its own room and gets its live replies. */
    @Test
    public void liveReplyInSecondPostRoom() {
        // Run first so the outer screen has joined room 501 before it is paused, as when another
        // page opens over it.
        liveReplyArrives();
        controller.pause();
        // open() replaces controller and the activity field with a second screen in room 502,
        // while the first stays paused behind it.
        open(2, 502);
        ApiStub.until(() -> {
            // Advancing the main looper 10 ms per round lets delayed room-joining work run between
            // deliveries.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            NIMClient.getService(ChatRoomService.class).receive(
                    new ChatRoomMessage("502", MsgTypeEnum.text, comment(3, 3, "second room reply", 0), null));
            return Fx.text(a).contains("second room reply");
        });
    }

    /**
     * Types into the input bar's text field and taps its send control. Callers then wait for, or
     * check the absence of, the resulting request.
     */
    private void send(String text) {
        ((EditText) a.findViewById(R.id.text)).setText(text);
        a.findViewById(R.id.send_text).performClick();
    }

    /** A text reply goes out as a text comment and joins the list; a blank one is refused. */
    @Test
    public void textReplyAndBlankRefused() throws Exception {
        // Only spaces, which must count as blank.
        send("   ");
        // The sleep and the idle give any send running off the main thread time to reach ApiStub
        // before asserting that nothing was requested.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ApiStub.request("/v3_22/circle/comment_circle_topic"));
        ApiStub.ok("v3_22/circle/comment_circle_topic", "{\"response\":" + comment(5, 7, "my reply", 0) + "}");
        send("my reply");
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/comment_circle_topic");
        assertEquals("my reply", Fx.param(sent, "comment"));
        assertEquals("0", Fx.param(sent, "comment_type"));
        ApiStub.until(() -> Fx.text(a).contains("my reply"));
        // Exactly one comment request overall shows that the blank input sent nothing, even late,
        // and that the real reply went out once.
        assertEquals(1, ApiStub.requests().stream().filter(r -> r.optString("path").endsWith("comment_circle_topic")).count());
    }

    /** An image reply: the picked picture is uploaded, then sent as an image comment. */
    @Test
    public void imageReply() throws Exception {
        // A real PNG file is written so that the upload step has bytes to read.
        File png = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ApiStub.ok("v3_22/util/upload_image", "{\"image_u_r_l\":\"http://127.0.0.1:9/img/1.png\"}");
        ApiStub.ok("v3_22/circle/comment_circle_topic", "{\"response\":" + comment(6, 7, "http://127.0.0.1:9/img/1.png", 1) + "}");
        // the picker covers the page, its result arrives, the page resumes
        controller.pause();
        // The result is delivered between pause and resume, matching the order in which a
        // returning picker hands it over. The request code must be the single-image pick code.
        shadowOf(a).callOnActivityResult(SysConstant.REQUEST_CODE_FOR_PICK_SINGLE_IMAGE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        controller.resume();
        // The upload is awaited first. The comment then carries the URL the upload stub returned,
        // with type 1.
        ApiStub.awaitRequest("/v3_22/util/upload_image");
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/comment_circle_topic");
        assertEquals("http://127.0.0.1:9/img/1.png", Fx.param(sent, "comment"));
        assertEquals("1", Fx.param(sent, "comment_type"));
    }

    /** Long press on another's reply: praise it, reply to it, copy it; one's own reply: recall it. */
    @Test
    public void replyActions() {
        // Each action starts from a fresh long press on the reply, which shows its action controls
        // again.
        Fx.byText(a, "first reply").performLongClick();
        ApiStub.ok("v3_22/circle/praise_topic_comment", "{}");
        // The praise control is looked up inside the reply's own row, not across the whole screen.
        Fx.row(Fx.byText(a, "first reply")).findViewById(R.id.click_comment_praise).performClick();
        // comment_id 1 is the id that comment(1, 2, ...) gave the reply.
        assertEquals("1", Fx.param(ApiStub.awaitRequest("/v3_22/circle/praise_topic_comment"), "comment_id"));

        Fx.byText(a, "first reply").performLongClick();
        a.findViewById(R.id.click_comment_reply).performClick();
        // Replying to user 2's comment puts that user's name into the input hint.
        assertEquals("回复 u2:", ((EditText) a.findViewById(R.id.text)).getHint().toString());

        Fx.byText(a, "first reply").performLongClick();
        a.findViewById(R.id.click_comment_copy).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first reply", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Praising the post counts once; the praised post takes no second praise. */
    @Test
    public void praisePostOnce() {
        ApiStub.ok("v3_22/circle/praise_circle_topic", "{}");
        View praise = a.findViewById(R.id.praise_icon);
        // After the first praise request, the count must read 1.
        praise.performClick();
        ApiStub.awaitRequest("/v3_22/circle/praise_circle_topic");
        assertEquals("1", ((TextView) a.findViewById(R.id.praise_count)).getText().toString());
        // The second tap comes after the count has updated. Idling gives it the chance to send,
        // and the single recorded request shows it was ignored.
        praise.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ApiStub.requests().stream().filter(r -> r.optString("path").endsWith("praise_circle_topic")).count());
    }

    /**
     * Walks the reward flow on the first reply: long press, pay action, the first price, its
     * confirm dialog, then the bottom payment dialog. With wallet true the balance option is
     * chosen before paying; otherwise the dialog's default method is used. Idling after the steps
     * that show dialog fragments lets their transactions commit, so findFragmentByTag can see
     * them.
     */
    private void reward(boolean wallet) {
        Fx.byText(a, "first reply").performLongClick();
        a.findViewById(R.id.click_comment_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment pay = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("payment_dialog");
        pay.getView().findViewById(R.id.tv_price_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment bottom = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("payment_bottom_dialog");
        if (wallet) {
            bottom.getView().findViewById(R.id.ll_balance_payment).performClick();
        }
        bottom.getView().findViewById(R.id.fl_btn_pay).performClick();
    }

    /** Rewarding a reply's author: from the wallet the reward shows at once; by WeChat it stays unpaid. */
    @Test
    public void rewardByWalletAndByWeChat() {
        // The wallet response returns the reward itself as a type 3 comment, which must then
        // appear in the list.
        ApiStub.ok("v3_22/circle/reward_user", "{\"comment\":" + comment(8, 7, "rewarded u2", 3) + "}");
        reward(true);
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/reward_user");
        // comment_id 1 is the long-pressed reply. Payment method 1 is the wallet choice, and 0
        // below is the dialog's default.
        assertEquals("1", Fx.param(sent, "comment_id"));
        assertEquals("1", Fx.param(sent, "payment_method"));
        ApiStub.until(() -> Fx.text(a).contains("rewarded u2"));

        // Cleared so the awaited request below is the second payment and not the one already
        // recorded.
        ApiStub.clear();
        // This response carries payment data instead of a comment, so nothing joins the list and
        // the screen announces the move to the payment page by toast.
        ApiStub.ok("v3_22/circle/reward_user", "{\"pay_info\":{\"prepay_id\":\"p\",\"nonce_str\":\"n\",\"sign\":\"s\",\"timestamp\":1}}");
        reward(false);
        assertEquals("0", Fx.param(ApiStub.awaitRequest("/v3_22/circle/reward_user"), "payment_method"));
        assertEquals("正在跳转到支付页面...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the header menu, finds the grid item whose description equals label, and clicks its
     * position. If no item matches it throws, so an absent option fails with the label named.
     */
    private void shareItem(String label) {
        a.findViewById(R.id.header).findViewById(R.id.right_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment share = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("UMShareDialog");
        GridView grid = (GridView) share.getView().findViewById(R.id.um_share_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (label.equals(((UMShareGridItem) grid.getAdapter().getItem(i)).getDesc())) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no share item " + label);
    }

    /** The post's menu: copy its link, share to WeChat, report it. */
    @Test
    public void shareCopyAndReport() throws Exception {
        // Copying must put the share_url written into the post by open() on the clipboard.
        shareItem("复制链接");
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:9/share/11", clip.getPrimaryClip().getItemAt(0).getText().toString());
        shareItem("微信");
        // Sharing must use the same share_url.
        assertEquals("http://127.0.0.1:9/share/11", Fx.sharedUrl());
        ApiStub.ok("v3_22/util/health_report", "{}");
        shareItem("举报");
        // Reporting sends the post's id, 11.
        assertEquals("11", Fx.param(ApiStub.awaitRequest("/v3_22/util/health_report"), "topic_id"));
    }

    /** The author's own post offers editing, which opens the editor on it; one's own reply can be recalled. */
    @Test
    public void ownPostEditAndRecall() {
        // The screen from setUp is destroyed first, so only the author-7 screen remains.
        controller.pause().stop().destroy();
        open(7);
        // With author and reader both 7, the menu carries the edit item.
        shareItem("修改帖子");
        Intent edit = shadowOf(a).getNextStartedActivity();
        // Editing opens the topic editor as a new activity rather than changing this screen.
        assertEquals(CreateNewTopic.class.getName(), edit.getComponent().getClassName());

        ApiStub.ok("v3_22/circle/comment_circle_topic", "{\"response\":" + comment(5, 7, "oops", 0) + "}");
        send("oops");
        // Reply 5 is by user 7, the reader, so its row offers recall.
        ApiStub.until(() -> Fx.byText(a, "oops") != null);
        Fx.byText(a, "oops").performLongClick();
        ApiStub.ok("v3_22/circle/cancel_topic_comment", "{}");
        Fx.row(Fx.byText(a, "oops")).findViewById(R.id.click_comment_recall).performClick();
        assertEquals("5", Fx.param(ApiStub.awaitRequest("/v3_22/circle/cancel_topic_comment"), "comment_id"));
    }


    /** A hold on the record button that the system cancels ends the recording: its volume dialog goes. */
    @Test
    public void voiceRecordCancelledBySystem() {
        // Switching the input bar to voice mode brings up the record button.
        a.findViewById(R.id.toggle_sound).performClick();
        View record = a.findViewById(R.id.record_voice);
        // A press followed by a CANCEL 100 ms later, as when the system takes over the gesture.
        // The idle lets the dismissal run before the dialog is checked.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_CANCEL, 10, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The add-on list sent again while its pages show (as the screen does once the post loads) replaces the pages. */
    @Test
    public void addOnListSentAgainReplacesThePages() {
        // The add-on pages are opened first, so setAddOns arrives while they show.
        a.findViewById(R.id.pick_addon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        CommonInputBar bar = (CommonInputBar) a.getSupportFragmentManager().findFragmentById(R.id.input_bar);
        java.util.List<CommonInputBar.AddOn> addOns = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // AddOn is an inner class, so each one is created on the bar instance.
            addOns.add(bar.new AddOn(R.drawable.np_common_input_bar_camera, "a" + i, null));
        }
        bar.setAddOns(addOns);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Five add-ons give 2 pages here. Had the earlier pages been kept alongside the new ones,
        // add_ons would hold more than 2 children.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.add_ons)).getChildCount());
    }

    /** A voice reply: the record button held and released; the recording is uploaded and sent with its seconds. */
    @Test
    public void voiceReply() throws Exception {
        ApiStub.ok("v3_22/util/upload_voice", "{\"voice_u_r_l\":\"http://127.0.0.1:9/voice/1.spx\"}");
        // replaceAll adds the voice fields just before the reply JSON's final brace.
        ApiStub.ok("v3_22/circle/comment_circle_topic", "{\"response\":" + comment(7, 7, "http://127.0.0.1:9/voice/1.spx", 2)
                .replaceAll("}$", ",\"is_voice_checked\":1,\"voice_seconds\":1}") + "}");
        a.findViewById(R.id.toggle_sound).performClick();
        View record = a.findViewById(R.id.record_voice);
        // The button is held for a real 300 ms sleep plus 1600 ms of looper time, so the recording
        // passes one second. The UP event then ends it, which starts the upload and the send.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 1600, MotionEvent.ACTION_UP, 10, 300, 0));
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/comment_circle_topic");
        assertEquals("2", Fx.param(sent, "comment_type"));
        assertEquals("http://127.0.0.1:9/voice/1.spx", Fx.param(sent, "comment"));
        // Checked as at least 1, since the measured seconds depend on both the real and the looper
        // clocks.
        assertTrue(Integer.parseInt(Fx.param(sent, "voice_seconds")) >= 1);
    }
}
