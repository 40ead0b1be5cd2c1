/*
 * Robolectric tests of a club's group chat screen, driven through ApiStub responses and the Chat
 * helpers. Each test stubs the server replies it needs before acting, since the screen sends
 * requests as soon as it opens or a button is clicked. The tests then check two things: the
 * request fields read back with Chat.sent, and the rows found with Chat.text. `setUp` clears
 * ApiStub and logs in as user 7, so every test starts with no stubs and no recorded requests.
 */
package com.ralvilia.app.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.ui.circle.CreateVote;
import com.ralvilia.app.ui.job.PostPosition;
import com.ralvilia.app.ui.redpocket.SendRedPocket;
import com.ralvilia.generatedAPI.API.model.RequestVote;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.club.ClubPostDetail;
import com.ralvilia.app.ui.mine.PersonalPageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets the RecyclerView lay out every history row at once; otherwise Chat.text
 * could miss the lower rows among the nine in messageKindsApproveHeardRecall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ClubChatTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Chat.login(7, 0);
    }

    /**
     * Opens chat 11 with the given history. With no arguments, String.join yields an empty string
     * and the stubbed history is an empty array.
     */
    private ClubPostDetail open(String... messages) {
        ApiStub.ok("v3_22/chat/get_chat_by_id", "{\"club\":" + Chat.club(11, "Chess", 2, "")
                + ",\"chat_messages\":[" + String.join(",", messages) + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubPostDetail.class)
                .putExtra("chat_id", 11L).putExtra("chat_title", "Chess").putExtra("chat_type", 1);
        ClubPostDetail chat = Chat.start(intent);
        // Waiting for the history request makes the returned screen already hold the messages, so
        // callers can assert on rows straight away.
        ApiStub.awaitRequest("/v3_22/chat/get_chat_by_id");
        return chat;
    }

    /** The club's chat shows its history; a text typed and sent goes to the server and shows. */
    @Test
    public void sendText() {
        ClubPostDetail chat = open(Chat.message(1, 8, 0, "hello", true, ""));
        assertNotNull(Chat.text(chat, "hello"));
        ApiStub.ok("v3_22/chat/create_chat_message", "{\"chat_message\":" + Chat.message(2, 7, 0, "hi all", true, "") + "}");
        ((EditText) chat.findViewById(R.id.text)).setText("hi all");
        chat.findViewById(R.id.send_text).performClick();
        // The typed text is expected in the comment field of the create request, not in any reply
        // field.
        assertEquals("hi all", Chat.sent("/v3_22/chat/create_chat_message", "comment"));
        // Two rows: the one history message plus the one just sent.
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertNotNull(Chat.text(chat, "hi all"));
    }

    /** Sending into a chat of one message: the sent one replaces its placeholder, the earlier one stays. */
    @Test
    public void sendKeepsTheEarlierMessage() {
        ClubPostDetail chat = open(Chat.message(1, 8, 0, "hello", true, ""));
        ApiStub.ok("v3_22/chat/create_chat_message", "{\"chat_message\":" + Chat.message(2, 7, 0, "hi all", true, "") + "}");
        ((EditText) chat.findViewById(R.id.text)).setText("hi all");
        chat.findViewById(R.id.send_text).performClick();
        // The value is ignored; the call only makes sure the send request went out before the
        // history row is checked.
        Chat.sent("/v3_22/chat/create_chat_message", "comment");
        assertNotNull(Chat.text(chat, "hello"));
        // Still two, not three: the server's reply for the sent message must take the place of the
        // local row rather than add a second one.
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * Each message kind shows as its own row (other's text, mine, voice, image, reward,
     * red packet taken, join, recalled, join request). The admin approves the request, a
     * voice message is marked heard, and my message recalled comes back through NIM as a notice.
     */
    @Test
    public void messageKindsApproveHeardRecall() {
        // Extra fields for the image message. They are passed as the last argument of
        // Chat.message, which the calls below use for per-kind JSON.
        String image = ",\"image\":{\"url\":\"u\",\"thumbnail_url\":\"t\",\"thumbnail_width\":10,\"thumbnail_height\":10}";
        // Serves a body for the voice message's URL, which points back at ApiStub's own address.
        ApiStub.reply("v.amr", "voice");
        ClubPostDetail chat = open(Chat.message(1, 8, 0, "hello", true, ""),
                Chat.message(2, 7, 0, "mine", true, ""),
                Chat.message(3, 8, 2, "http://" + ApiStub.address() + "/v.amr", true, ",\"is_voice_checked\":false"),
                Chat.message(4, 8, 1, "", true, image),
                Chat.message(5, 8, 3, "u8 rewarded u9", true, ""),
                Chat.message(6, 8, 10, "", true, ""),
                Chat.message(7, 8, 11, "", true, ""),
                Chat.message(8, 8, 0, "gone", false, ""),
                Chat.message(9, 9, 13, "e4", true, ",\"club\":" + Chat.club(11, "Chess", 2, "Best opening?")));
        // One label per history message, in the order given to open; recalled and join messages
        // show generated notices instead of their own text.
        for (String row : new String[]{"hello", "mine", "0:3", "u8 rewarded u9", "u8领取了一个红包", "u8加入了社团",
                "\"u8\"撤回了一条消息", "hi~我对你的社团[Chess]很有兴趣，可以加入吗？", "e4"}) {
            assertNotNull(row, Chat.text(chat, row));
        }
        // Nine rows for nine messages: no kind is dropped or merged.
        assertEquals(9, ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        ((View) Chat.text(chat, "hello").getParent()).findViewById(R.id.portrait).performClick();
        // The portrait in the row of "hello" (sent by user 8) must open that sender's personal
        // page.
        Intent person = Chat.next(chat);
        assertEquals(PersonalPageFragment.class, person.getSerializableExtra("com.obnotro.npruntime.root_fragment_class"));
        assertEquals(8L, person.getSerializableExtra("user_id"));

        ApiStub.ok("v3_22/club/handle_user_apply", "{}");
        Chat.text(chat, "同意").performClick();
        // Approving sends is_approved 1 together with the requester's id 9, the sender of message
        // 9.
        assertEquals("1", Chat.sent("/v3_22/club/handle_user_apply", "is_approved"));
        assertEquals("9", Chat.sent("/v3_22/club/handle_user_apply", "user_id"));

        ApiStub.ok("v3_22/chat/check_message_voice", "{}");
        ((View) Chat.text(chat, "0:3").getParent()).performClick();
        // Tapping the voice row (shown as 0:3) reports message 3 as heard.
        assertEquals("3", Chat.sent("/v3_22/chat/check_message_voice", "message_id"));

        ApiStub.ok("v3_22/chat/cancel_chat_message", "{}");
        View mine = Chat.text(chat, "mine");
        // Only the long-click menu offers the recall action, so it must open first.
        mine.performLongClick();
        Chat.text(chat, "撤回").performClick();
        assertEquals("2", Chat.sent("/v3_22/chat/cancel_chat_message", "message_id"));
        // The recall reaches the screen as a NIM team text message whose body is message 2's JSON
        // with the flag set to false. Until it arrives, the row still shows "mine".
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("t11", SessionTypeEnum.Team,
                Chat.message(2, 7, 0, "mine", false, "")), false);
        // Delivery is asynchronous, so the test polls until the self-recall notice shows, then
        // checks that the old row is gone.
        ApiStub.until(() -> Chat.text(chat, "你撤回了一条消息") != null);
        assertNull(Chat.text(chat, "mine"));
    }

    /**
     * Finds a view inside a dialog fragment by its tag. This throws if the fragment is not
     * attached yet, which is why callers idle the main looper first.
     */
    private static View dialogView(ClubPostDetail chat, String tag, int id) {
        return chat.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    /**
     * Opens the add-on panel only when the title is not already on screen, so repeated calls do
     * not toggle it shut.
     */
    private void addOn(ClubPostDetail chat, String title) {
        if (Chat.text(chat, title) == null) {
            chat.findViewById(R.id.pick_addon).performClick();
        }
        ViewPager pages = (ViewPager) chat.findViewById(R.id.add_ons);
        // The wanted add-on may be on the first or the second page. Idling after each page change
        // lets the page lay out before Chat.text searches it.
        pages.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        if (Chat.text(chat, title) == null) {
            pages.setCurrentItem(1, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((ViewGroup) Chat.text(chat, title).getParent()).getChildAt(0).performClick();
    }

    /** Voice, image, poll, topic, red packet and (HR) job go out as their kinds. */
    @Test
    public void sendOtherKinds() throws Exception {
        // Unlike setUp's login, this one passes 1 as the second argument.
        Chat.login(7, 1);
        // HR_STATUS 3 is stored so that the job add-on is offered; the test picks it later.
        new SPreferences(RuntimeEnvironment.getApplication()).updateSp(SPreferences.HR_STATUS, 3);
        ClubPostDetail chat = open();
        ApiStub.ok("v3_22/util/upload_voice", "{\"voice_u_r_l\":\"http://127.0.0.1:9/x/v.aac\"}");
        ApiStub.ok("v3_22/util/upload_image", "{\"image_u_r_l\":\"http://127.0.0.1:9/x/i.png\"}");
        // A single stub answers every create request below; the kinds are told apart only by the
        // fields each request sends.
        ApiStub.ok("v3_22/chat/create_chat_message", "{}");

        chat.findViewById(R.id.toggle_sound).performClick();
        View record = chat.findViewById(R.id.record_voice);
        // Holding the record button for 2500 ms of idled looper time is expected to report
        // voice_seconds 2, so the length sent is whole seconds, rounded down.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        ApiStub.awaitRequest("/v3_22/util/upload_voice");
        // The voice message's comment is the URL returned by the upload, which means sending waits
        // for the upload reply.
        assertEquals("http://127.0.0.1:9/x/v.aac", Chat.sent("/v3_22/chat/create_chat_message", "comment"));
        assertEquals("2", Chat.sent("/v3_22/chat/create_chat_message", "voice_seconds"));

        // A real 20x20 PNG in the cache directory gives the image picker result a readable file to
        // upload.
        File png = new File(chat.getCacheDir(), "pick.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        addOn(chat, "照片");
        // The picked file comes back as the result of the activity the add-on started.
        shadowOf(chat).receiveResult(Chat.next(chat), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ApiStub.awaitRequest("/v3_22/util/upload_image");
        // The image upload and the send that follows it run asynchronously, so the test polls for
        // the create request carrying the uploaded URL.
        ApiStub.until(() -> "http://127.0.0.1:9/x/i.png".equals(Chat.sent("/v3_22/chat/create_chat_message", "comment")));

        addOn(chat, "投票");
        Intent vote = Chat.next(chat);
        assertEquals(CreateVote.class.getName(), vote.getComponent().getClassName());
        RequestVote poll = new RequestVote();
        poll.setTitle("When?");
        poll.setOptions(Arrays.asList("Mon", "Tue"));
        shadowOf(chat).receiveResult(vote, Activity.RESULT_OK, new Intent().putExtra("vote_model", poll));
        // Every kind posts to the same path, so each wait compares the newest request's
        // comment_type: 6 for a poll, 9 for a topic, 7 for a job.
        ApiStub.until(() -> "6".equals(Chat.sent("/v3_22/chat/create_chat_message", "comment_type")));

        addOn(chat, "推荐帖子");
        shadowOf(chat).receiveResult(Chat.next(chat), Activity.RESULT_OK, new Intent().putExtra("recommend_topic_id", 41L));
        ApiStub.until(() -> "9".equals(Chat.sent("/v3_22/chat/create_chat_message", "comment_type")));
        // The topic id 41 returned by the picker travels as parameter_id.
        assertEquals("41", Chat.sent("/v3_22/chat/create_chat_message", "parameter_id"));

        addOn(chat, "职位");
        Intent job = Chat.next(chat);
        assertEquals(PostPosition.class.getName(), job.getComponent().getClassName());
        shadowOf(chat).receiveResult(job, Activity.RESULT_OK, new Intent().putExtra("position_id", 51L));
        ApiStub.until(() -> "7".equals(Chat.sent("/v3_22/chat/create_chat_message", "comment_type")));

        addOn(chat, "红包");
        Intent pocket = Chat.next(chat);
        assertEquals(SendRedPocket.class.getName(), pocket.getComponent().getClassName());
        // The red packet screen is opened with pocket_type 2; no create request is expected for it
        // here.
        assertEquals(2, pocket.getIntExtra("pocket_type", 0));
    }

    /** Rewarding a message asks for a WeChat payment, which the stand-in leaves unpaid. */
    @Test
    public void rewardStaysUnpaid() {
        ClubPostDetail chat = open(Chat.message(1, 8, 0, "hello", true, ""));
        // A create reply that carries pay_info sends the reward into payment instead of into the
        // chat.
        ApiStub.ok("v3_22/chat/create_chat_message", "{\"pay_info\":{\"prepay_id\":\"p\",\"nonce_str\":\"n\",\"timestamp\":1,\"sign\":\"s\"}}");
        Chat.text(chat, "hello").performLongClick();
        Chat.text(chat, "打赏").performClick();
        // Idling lets the payment dialog fragment attach before dialogView looks it up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(chat, "payment_dialog", R.id.tv_price_1).performClick();
        // The SweetAlert confirm must be tapped before the bottom payment dialog appears.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(chat, "payment_bottom_dialog", R.id.fl_btn_pay).performClick();
        // A reward posts comment_type 3, the kind that the reward row in
        // messageKindsApproveHeardRecall carries.
        assertEquals("3", Chat.sent("/v3_22/chat/create_chat_message", "comment_type"));
        assertEquals("正在跳转到支付页面...", ShadowToast.getTextOfLatestToast());
        // Still one row: no reward message is added while payment has not completed.
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
