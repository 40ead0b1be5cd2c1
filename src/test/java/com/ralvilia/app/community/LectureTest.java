/*
 * Tests lecture and activity posts in the circle screens. lecture builds a topic JSON by editing
 * the string Fx.topic returns, open answers get_circle_topic with it and starts CirclePostDetail
 * for topic 21, and each test then drives the price button, the join dialog, the heart button, the
 * joined-avatars row or the add-on pager. Answers are set with ApiStub.ok before the action that
 * requests them, and main-looper idles let fragment and pager changes settle before views are
 * looked up. The screen is a tall 400x3000dp configuration. setUp answers get_nim_login_info, and
 * the heart test waits on that request.
 */
package com.ralvilia.app.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.circle.JoinLectureUsersDetail;
import com.ralvilia.app.ui.circle.LectureFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lectures and activities: the lists, joining, who joined, ending one, hearts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LectureTest {

    /**
     * A joiner with an empty phone. It answers join_lecture, so the details form still has to get
     * a number, and it is the one row of get_join_users.
     */
    static final String JOINER = "{\"user_id\":3,\"user_name\":\"Ann\",\"avatar_file\":\"\",\"is_hr\":0,"
            + "\"organization\":\"Uni\",\"sex\":2,\"position\":\"\",\"phone\":\"\"}";

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
        // Answered for every test because the heart test awaits this request before it counts
        // hearts.
        ApiStub.ok("v3_22/user/get_nim_login_info", "{\"accid\":\"7\",\"token\":\"nim\"}");
    }

    /**
     * author replaces user_id 2 in the topic, joined and canFinish set is_joined and
     * can_finish_lecture, and type becomes 3 with chat room 502. For example, lecture(2, false,
     * false) is a free (price 0) activity not yet joined, which shows "立即参加". Both replaces depend
     * on the exact text of Fx.topic's JSON.
     */
    static String lecture(long author, boolean joined, boolean canFinish) {
        String lecture = "{\"lecture_id\":1,\"speakers\":[],\"start_time\":1500000000,\"type\":1,\"type_desc\":\"活动\","
                + "\"price\":0,\"suitable_people\":\"all\",\"join_count\":3,\"labels\":[],\"is_joined\":" + (joined ? 1 : 0)
                + ",\"can_share_join\":0,\"can_finish_lecture\":" + (canFinish ? 1 : 0) + ",\"joined_avatars\":[\"\"]}";
        return Fx.topic(21, "lecture body").replace("\"user_id\":2,", "\"user_id\":" + author + ",")
                .replace("\"type\":0}", "\"type\":3,\"praised_at\":0,\"nim_chatroom_id\":502,\"comments\":[],\"lecture\":" + lecture + "}");
    }

    /**
     * Awaiting the topic request makes sure the screen has asked for its topic before the caller
     * acts on it.
     */
    private CirclePostDetail open(String topic) {
        ApiStub.ok("v3_22/circle/get_circle_topic", "{\"topic\":" + topic + ",\"timestamp\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CirclePostDetail.class);
        intent.putExtra(CirclePostDetail.INTENT_ARG_KEY_TOPIC_ID, 21L);
        CirclePostDetail a = Robolectric.buildActivity(CirclePostDetail.class, intent).setup().get();
        ApiStub.awaitRequest("/v3_22/circle/get_circle_topic");
        return a;
    }

    /** The square's lecture page: its three tabs each load their kind. */
    @Test
    public void lectureLists() {
        // One answer serves every get_lecture_topics request. The page must show T21 and the three
        // tab titles, and ask at least twice.
        ApiStub.ok("v3_22/circle/get_lecture_topics", "{\"topics\":[" + lecture(2, false, false) + "]}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NPFragmentActivity a = CircleSearchTest.launch(new NPFragmentActivity.ActivityLauncher(from, LectureFragment.class), from);
        ApiStub.until(() -> Fx.text(a).contains("T21"));
        assertTrue(Fx.text(a), Fx.text(a).contains("活动") && Fx.text(a).contains("微讲座") && Fx.text(a).contains("我参与的"));
        assertTrue(ApiStub.requests().stream().filter(r -> r.optString("path").endsWith("get_lecture_topics")).count() >= 2);
    }

    /** A free activity: joining asks for the joiner's details, which need a phone number. */
    @Test
    public void joinFreeActivity() {
        CirclePostDetail a = open(lecture(2, false, false));
        ApiStub.ok("v3_22/circle/join_lecture", "{\"join_info\":" + JOINER + "}");
        // A free activity not yet joined shows "立即参加" on tv_price, and joining sends
        // payment_method "2".
        TextView join = (TextView) a.findViewById(R.id.tv_price);
        assertEquals("立即参加", join.getText().toString());
        join.performClick();
        assertEquals("2", Fx.param(ApiStub.awaitRequest("/v3_22/circle/join_lecture"), "payment_method"));
        // Idling the main looper commits the dialog fragment so that it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment details = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("join_lecture_dialog");
        View form = details.getView();
        // Confirming with no phone must show "请输入手机号". After the number is typed, the submitted
        // info must contain it.
        form.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ApiStub.ok("v3_22/circle/submit_join_info", "{}");
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13800000000");
        form.findViewById(R.id.tv_confirm).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/submit_join_info");
        assertTrue(sent.toString(), Fx.param(sent, "info").contains("13800000000"));
    }

    /** The details form closed before the server answers its submit: the late answer leaves quietly. */
    @Test
    public void joinInfoAnsweredAfterFormClosed() {
        CirclePostDetail a = open(lecture(2, false, false));
        ApiStub.ok("v3_22/circle/join_lecture", "{\"join_info\":" + JOINER + "}");
        // The dialog is dismissed right after confirm, and the pending transactions run before the
        // request is awaited, so the answer arrives after the form is gone. The success toast must
        // then not appear.
        a.findViewById(R.id.tv_price).performClick();
        ApiStub.awaitRequest("/v3_22/circle/join_lecture");
        DialogFragment details = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("join_lecture_dialog");
        ApiStub.ok("v3_22/circle/submit_join_info", "{}");
        ((EditText) details.getView().findViewById(R.id.ed_phone)).setText("13800000000");
        details.getView().findViewById(R.id.tv_confirm).performClick();
        details.dismiss();
        a.getSupportFragmentManager().executePendingTransactions();
        ApiStub.awaitRequest("/v3_22/circle/submit_join_info");
        assertFalse(ShadowToast.showedToast("报名信息提交成功！"));
    }

    /** The host of a joined activity: one tap, one heart; who joined, and ending it. */
    @Test
    public void hostHeartsJoinersAndEnd() {
        // The author is 7 and the topic is joined and can be finished. Hearts are counted by
        // additions to bubble_area, not by children present, because hearts leave the group.
        CirclePostDetail a = open(lecture(7, true, true));
        ViewGroupCount hearts = new ViewGroupCount(a.findViewById(R.id.bubble_area));
        a.findViewById(R.id.iv_animation_btn).performClick();
        // the heart is sent to the room once the chat login is in; it does not come back as a second
        ApiStub.awaitRequest("/v3_22/user/get_nim_login_info");
        assertEquals(1, hearts.added);

        // The joined-avatars row starts JoinLectureUsersDetail. Its answer is set before that
        // activity is built, and its request must carry topic_id "21".
        a.findViewById(R.id.rl_joined_avatars_area).performClick();
        Intent users = shadowOf(a).getNextStartedActivity();
        ApiStub.ok("v3_22/circle/get_join_users", "{\"join_users\":[" + JOINER + "]}");
        JoinLectureUsersDetail list = Robolectric.buildActivity(JoinLectureUsersDetail.class, users).setup().get();
        ApiStub.until(() -> Fx.text(list).contains("Ann"));
        assertEquals("21", Fx.param(ApiStub.request("/v3_22/circle/get_join_users"), "topic_id"));

        // Ending answers with a comment built by PostDetailTest.comment. Page 1 of the add-on
        // pager holds the end control, the idle lets the pager lay it out, and the click goes to
        // the first child beside the "结束" label. The request's comment_type must be "4".
        ApiStub.ok("v3_22/circle/finish_lecture", "{\"comment\":" + PostDetailTest.comment(12, 7, "讲座结束", 4) + "}");
        a.findViewById(R.id.pick_addon).performClick();
        ((ViewPager) a.findViewById(R.id.add_ons)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.view.ViewGroup) Fx.byText(a, "结束").getParent()).getChildAt(0).performClick();
        assertEquals("4", Fx.param(ApiStub.awaitRequest("/v3_22/circle/finish_lecture"), "comment_type"));
        assertTrue(ShadowToast.showedToast("操作成功"));
    }

    /** Counts the views added to a group (a heart leaves its group when it has floated up). */
    private static final class ViewGroupCount implements android.view.ViewGroup.OnHierarchyChangeListener {
        /**
         * Only grows: removals are ignored, so hearts that float away still count.
         */
        int added;

        ViewGroupCount(View v) {
            ((android.view.ViewGroup) v).setOnHierarchyChangeListener(this);
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            added++;
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    }
}
