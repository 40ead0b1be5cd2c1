/*
 * Robolectric tests for a circle's detail page and its home page (CircleSetupPage). They cover
 * group tabs, joining directly or by answering a question, the wrong-answer block, the mute
 * setting, quitting, and editing the notice. open stubs the topics reply for a circle JSON built
 * by Fx, starts CircleDetail through its whole lifecycle and waits for the request. Home-page
 * tests take the intent CircleDetail started for a result, build CircleSetupPage from it, and hand
 * that page's result back to CircleDetail.
 */
package com.ralvilia.app.community;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.circle.CircleDetail;
import com.ralvilia.app.ui.circle.CircleSetupPage;
import com.ralvilia.generatedAPI.API.model.Circle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleDetailTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
    }

    /**
     * Opens the given circle JSON under id 3.
     */
    private CircleDetail open(String circle) {
        return open(3, circle);
    }

    /**
     * The reply always holds topic 11, "hello topic"; the id goes in the circleId extra, and title
     * and filter_type are set as well.
     */
    private CircleDetail open(long id, String circle) {
        ApiStub.ok("v3_22/circle/get_circle_topics", "{\"circle\":" + circle + ",\"topics\":["
                + Fx.topic(11, "hello topic") + "],\"timestamp\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetail.class);
        intent.putExtra("circleId", id);
        intent.putExtra("title", "t");
        intent.putExtra("filter_type", 0);
        CircleDetail a = Robolectric.buildActivity(CircleDetail.class, intent).setup().get();
        ApiStub.awaitRequest("/v3_22/circle/get_circle_topics");
        return a;
    }

    /** Topics by group: one tab per group, each tab's list loads its group; join without question. */
    @Test
    public void groupsAsTabsAndDirectJoin() {
        CircleDetail a = open(Fx.circle(3, false, false,
                ",\"circle_topic_groups\":[{\"topic_group_id\":21,\"title\":\"GroupA\"},"
                        + "{\"topic_group_id\":22,\"title\":\"GroupB\"}]"));
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // Two topic groups give two pager tabs.
        assertEquals(2, pager.getAdapter().getCount());
        ApiStub.until(() -> Fx.text(a).contains("hello topic"));
        assertTrue(Fx.text(a).contains("GroupB"));

        ApiStub.ok("v3_22/circle/apply_circle", "{}");
        View join = Fx.byText(a, "加入圈子");
        join.performClick();
        ApiStub.awaitRequest("/v3_22/circle/apply_circle");
        // A circle with no question joins at once and hides its join button.
        assertEquals(View.GONE, join.getVisibility());
    }

    /**
     * Appended to a circle JSON: one question with two options, the first wrong and the second
     * right.
     */
    private static final String QUESTION = ",\"question\":{\"title\":\"Q?\",\"options\":["
            + "{\"content\":\"wrong\",\"is_right_answer\":0},{\"content\":\"right\",\"is_right_answer\":1}]}";

    /**
     * With a question set, join opens question_dialog; the looper is idled so that fragment is
     * committed before the lookup.
     */
    private View askQuestion(CircleDetail a) {
        Fx.byText(a, "加入圈子").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("question_dialog");
        assertEquals("Q?", ((TextView) d.getView().findViewById(R.id.question)).getText().toString());
        return d.getView();
    }

    /** A right answer joins and closes the dialog. */
    @Test
    public void joinByRightAnswer() {
        ApiStub.ok("v3_22/circle/apply_circle", "{}");
        CircleDetail a = open(5, Fx.circle(5, false, false, QUESTION));
        View q = askQuestion(a);
        ((View) Fx.byText(q, "right").getParent()).performClick();
        q.findViewById(R.id.confirm_button).performClick();
        ApiStub.awaitRequest("/v3_22/circle/apply_circle");
        // A right answer closes the dialog and removes the join button.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("question_dialog"));
        assertNull(Fx.byText(a, "加入圈子"));
    }

    /** A wrong answer (the first, preselected) sends nothing and blocks even a right one for 30 s. */
    @Test
    public void wrongAnswerBlocks() throws Exception {
        CircleDetail a = open(6, Fx.circle(6, false, false, QUESTION));
        View q = askQuestion(a);
        // Confirming with the preselected first option shows the wrong-answer view.
        q.findViewById(R.id.confirm_button).performClick();
        assertEquals(View.VISIBLE, q.findViewById(R.id.wrong).getVisibility());
        ((View) Fx.byText(q, "right").getParent()).performClick();
        q.findViewById(R.id.confirm_button).performClick();
        // A second try, even with the right option, only shows the 30-second wait message.
        assertEquals("稍安勿躁，请耐心等待30秒", ((TextView) q.findViewById(R.id.wrong)).getText().toString());
        // The short sleep gives any stray apply_circle request time to be recorded before checking
        // that none was.
        Thread.sleep(300);
        assertNull(ApiStub.request("/v3_22/circle/apply_circle"));
    }

    /** A question of five options: the layout shows four, and tapping one still answers. */
    @Test
    public void fiveOptionQuestion() {
        ApiStub.ok("v3_22/circle/apply_circle", "{}");
        CircleDetail a = open(7, Fx.circle(7, false, false, ",\"question\":{\"title\":\"Q?\",\"options\":["
                + "{\"content\":\"wrong\",\"is_right_answer\":0},{\"content\":\"right\",\"is_right_answer\":1},"
                + "{\"content\":\"w3\",\"is_right_answer\":0},{\"content\":\"w4\",\"is_right_answer\":0},"
                + "{\"content\":\"w5\",\"is_right_answer\":0}]}"));
        View q = askQuestion(a);
        ((View) Fx.byText(q, "right").getParent()).performClick();
        q.findViewById(R.id.confirm_button).performClick();
        // Choosing the right option still sends apply_circle when the question has five options.
        ApiStub.awaitRequest("/v3_22/circle/apply_circle");
    }

    /** Home page of a joined circle: its info, mute stored per circle, quit back to not joined. */
    @Test
    public void homePageMuteAndQuit() {
        CircleDetail a = open(Fx.circle(3, true, false, ",\"notice\":\"meet friday\""));
        a.findViewById(R.id.header).findViewById(R.id.right_area).performClick();
        // The header's right area starts the home page for a result, which is read here.
        Intent home = shadowOf(a).getNextStartedActivityForResult().intent;
        CircleSetupPage p = Robolectric.buildActivity(CircleSetupPage.class, home).setup().get();
        String shown = Fx.text(p);
        // The member count of 10 and "boss" come from the Fx.circle fixture.
        assertTrue(shown, shown.contains("meet friday") && shown.contains("全体成员: 10人") && shown.contains("boss"));

        p.findViewById(R.id.notification_swith_icon).performClick();
        // The mute state is kept per circle id and read back through the static isNotifyOn.
        assertFalse(CircleSetupPage.isNotifyOn(3L));

        ApiStub.ok("v3_22/circle/quit_circle", "{}");
        ((View) Fx.byText(p, "退出圈子").getParent()).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出该圈子吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiStub.awaitRequest("/v3_22/circle/quit_circle");
        assertTrue(p.isFinishing());
        // Quitting turns notifications for circle 3 back on.
        assertTrue(CircleSetupPage.isNotifyOn(3L));

        // Handing the setup page's result (code 1) back to the circle page shows the join button
        // again.
        shadowOf(a).receiveResult(home, 1, shadowOf(p).getResultIntent());
        assertEquals(View.VISIBLE, Fx.byText(a, "加入圈子").getVisibility());
    }

    /** The admin edits the notice on the home page; the circle page keeps the saved text. */
    @Test
    public void adminEditsNotice() {
        CircleDetail a = open(Fx.circle(3, true, true, ",\"notice\":\"old notice\""));
        a.findViewById(R.id.header).findViewById(R.id.right_area).performClick();
        Intent home = shadowOf(a).getNextStartedActivityForResult().intent;
        CircleSetupPage p = Robolectric.buildActivity(CircleSetupPage.class, home).setup().get();
        View edit = p.findViewById(R.id.header).findViewById(R.id.right_area);
        // The first click on the header's right area enters edit mode, and the second click saves.
        edit.performClick();
        ((TextView) p.findViewById(R.id.events_box)).setText("new notice");
        ApiStub.ok("v3_22/circle/update_info", "{}");
        edit.performClick();
        assertTrue(Fx.param(ApiStub.awaitRequest("/v3_22/circle/update_info"), "info").contains("new notice"));
        // The saved notice is returned to the circle page in the events extra.
        assertEquals("new notice", shadowOf(p).getResultIntent().getStringExtra("events"));
        shadowOf(a).receiveResult(home, 1, shadowOf(p).getResultIntent());
        a.findViewById(R.id.header).findViewById(R.id.right_area).performClick();
        // The next home-page intent carries a Circle whose notice is the edited text.
        Circle sent = (Circle) shadowOf(a).getNextStartedActivityForResult().intent.getSerializableExtra("circle");
        assertEquals("new notice", sent.getNotice());
    }
}
