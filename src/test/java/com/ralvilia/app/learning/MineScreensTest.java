/*
 * Checks screens under the user's own area with a student signed in: favourite topics, notices and
 * their detail, the screens notice actions open, and career evaluations with result sharing. Each
 * test stubs the replies a screen asks for, builds the screen with Robolectric, clicks rows or
 * buttons, and checks the intent started or the parameter recorded by ApiStub. In the notices
 * list, positions 1 to 3 map to notices 1 to 3, with position 0 taken by a non-notice entry.
 * Activities started from a screen are rebuilt by hand from the recorded intent when their content
 * must be checked.
 */
package com.ralvilia.app.learning;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.job.JobfairDetail;
import com.ralvilia.app.ui.job.JobfairDetailActivity;
import com.ralvilia.app.ui.mine.MyFavorite;
import com.ralvilia.app.ui.mine.NoticeDetail;
import com.ralvilia.app.ui.mine.Notices;
import com.ralvilia.app.ui.mine.evaluations.EvaluationBrowser;
import com.ralvilia.app.ui.mine.evaluations.EvaluationDetail;
import com.ralvilia.generatedAPI.API.model.CircleTopic;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Fixture.login(0);
    }

    /** My favourite topics are listed and open their post. */
    @Test
    public void myFavorites() throws Exception {
        // Fixture.json fills every topic field. Type 0 and an empty images array are set so the
        // row shows only its title.
        JSONObject topic = Fixture.json(CircleTopic.class).put("topic_id", 71).put("type", 0)
                .put("title", "Liked post").put("images", new JSONArray());
        ApiStub.ok("v3_22/circle/get_my_favorite_topics", new JSONObject().put("topics", new JSONArray().put(topic)).toString());
        MyFavorite page = Robolectric.buildActivity(MyFavorite.class).setup().get();
        ApiStub.awaitRequest("/v3_22/circle/get_my_favorite_topics");
        ApiStub.until(() -> Fixture.find(page.getWindow().getDecorView(), "Liked post") != null);
        Fixture.clickText(page.getWindow().getDecorView(), "Liked post");
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(CirclePostDetail.class.getName(), post.getComponent().getClassName());
    }

    /** A notice opens its detail and is marked read (a read one is not marked again); all can be marked read at once. */
    @Test
    public void noticesAndDetail() throws Exception {
        // Notices 1 and 3 are unread and 2 is read, matching the unread count of 2.
        ApiStub.ok("v3_22/notification/my_notifications", new JSONObject().put("notifications", new JSONArray()
                .put(notice(1, "Exam moved", false)).put(notice(2, "Welcome", true)).put(notice(3, "New course", false))).toString());
        ApiStub.ok("v3_22/notification/unread_count", "{\"count\":2}");
        ApiStub.ok("v3_22/notification/read", "{}");
        Notices notices = Robolectric.buildActivity(Notices.class).setup().get();
        ApiStub.awaitRequest("/v3_22/notification/unread_count");
        ListView list = (ListView) notices.findViewById(R.id.list_view);
        // The adapter holds one more entry than there are notices, so the list is ready once the
        // count passes 3.
        ApiStub.until(() -> list.getAdapter().getCount() > 3);
        list.performItemClick(null, 1, 0);
        // Opening an unread notice sends a read request with its id before the detail starts.
        assertEquals("1", Fixture.sent("/v3_22/notification/read", "notification_id"));
        Intent detail = shadowOf(notices).getNextStartedActivity();
        assertEquals(NoticeDetail.class.getName(), detail.getComponent().getClassName());
        NoticeDetail page = Robolectric.buildActivity(NoticeDetail.class, detail).setup().get();
        assertNotNull(Fixture.find(page.getWindow().getDecorView(), "Exam moved"));
        // The detail shows both the title and the message, which notice() builds as "text of "
        // plus the title.
        assertNotNull(Fixture.find(page.getWindow().getDecorView(), "text of Exam moved"));

        // Clearing drops every recorded request, so the counts below start from zero.
        ApiStub.clear();
        // Notice 2 is already read, so opening it starts the detail without a read request.
        list.performItemClick(null, 2, 0);
        assertEquals(NoticeDetail.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
        // Marking all as read sends a request only for notice 3, because notice 1 was marked read
        // by the earlier click.
        notices.findViewById(R.id.tv_right).performClick();
        ApiStub.until(() -> ApiStub.requests().size() == 1);
        assertEquals("3", Fixture.sent("/v3_22/notification/read", "notification_id"));
        // The pause gives any further request time to be recorded before the count is checked
        // again.
        Thread.sleep(300);
        assertEquals(1, ApiStub.requests().size());
    }

    /** A notice with an action opens that action's screen with its parameter; view_notification shows the notice. */
    @Test
    public void noticeActionsOpenTheirScreens() throws Exception {
        ApiStub.ok("v3_22/notification/my_notifications", new JSONObject().put("notifications", new JSONArray()
                .put(notice(1, "Fair", true).put("action", "go_jobfair_detail").put("parameter", "12"))
                .put(notice(2, "Page", true).put("action", "go_url").put("parameter", "http://127.0.0.1:9/n"))
                .put(notice(3, "Read me", true).put("action", "view_notification"))).toString());
        ApiStub.ok("v3_22/notification/unread_count", "{\"count\":0}");
        Notices notices = Robolectric.buildActivity(Notices.class).setup().get();
        ListView list = (ListView) notices.findViewById(R.id.list_view);
        ApiStub.until(() -> list.getAdapter().getCount() > 3);
        list.performItemClick(null, 1, 0);
        Intent fair = shadowOf(notices).getNextStartedActivity();
        assertEquals(JobfairDetailActivity.class.getName(), fair.getComponent().getClassName());
        // The string parameter "12" arrives as a long under JobfairDetail.kJobfairIdName.
        assertEquals(12L, fair.getLongExtra(JobfairDetail.kJobfairIdName, 0));
        list.performItemClick(null, 2, 0);
        Intent page = shadowOf(notices).getNextStartedActivity();
        // go_url opens the app's own WebView activity with the parameter passed unchanged as
        // "url".
        assertEquals(com.ralvilia.app.ui.WebView.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/n", page.getStringExtra("url"));
        list.performItemClick(null, 3, 0);
        assertEquals(NoticeDetail.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
    }

    private static JSONObject notice(long id, String title, boolean read) throws Exception {
        // Every notice gets the action "notice" unless the caller overrides it, as
        // noticeActionsOpenTheirScreens does.
        return new JSONObject().put("notification_id", id).put("action", "notice").put("title", title)
                .put("message", "text of " + title).put("read", read).put("created_at", 1700000000);
    }

    /** Career tests are listed; a test's page, once it shows a result, shares the result fetched for it. */
    @Test
    public void evaluationsAndSharingAResult() throws Exception {
        JSONObject eva = new JSONObject().put("evaluation_id", 2).put("evaluation_title", "Character")
                .put("evaluation_banner_url", "b").put("share_content", "s").put("evaluation_url", "http://127.0.0.1:9/e/test?id=2")
                .put("evaluation_result_url", "http://127.0.0.1:9/e/result").put("result_url_for_share", "http://127.0.0.1:9/e/share")
                .put("result_share_content", "").put("evaluated", false);
        ApiStub.ok("v3_22/evaluation/all", new JSONObject().put("evaluations", new JSONArray().put(eva)).put("timestamp", 5).toString());
        EvaluationBrowser browser = Robolectric.buildActivity(EvaluationBrowser.class).setup().get();
        ApiStub.awaitRequest("/v3_22/evaluation/all");
        ApiStub.until(() -> Fixture.find(browser.getWindow().getDecorView(), "Character") != null);
        // A connected Wi-Fi network is made active before the button is pressed, so any
        // connectivity check on the click sees a connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(null,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        browser.findViewById(R.id.evaluation_btn).performClick();
        Intent open = shadowOf(browser).getNextStartedActivity();
        assertEquals(EvaluationDetail.class.getName(), open.getComponent().getClassName());

        EvaluationDetail detail = Robolectric.buildActivity(EvaluationDetail.class, open).setup().get();
        WebView web = (WebView) detail.findViewById(R.id.evaluation_web_view);
        // The signed-in uid 7 is appended as user_id with "&", since the test URL already carries
        // a query.
        assertEquals("http://127.0.0.1:9/e/test?id=2&user_id=7", shadowOf(web).getLastLoadedUrl());
        web.loadUrl("http://127.0.0.1:9/e/result");
        // Reporting full progress after the result URL has loaded makes the bottom layout with the
        // share button visible.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_layout).getVisibility());
        ApiStub.ok("v3_22/evaluation/get_result_share_content", "{\"result_share_content\":\"I am calm\"}");
        detail.findViewById(R.id.result_share_btn).performClick();
        // The share request carries evaluation_id 2 of the evaluation opened from the browser.
        assertEquals("2", Fixture.sent("/v3_22/evaluation/get_result_share_content", "evaluation_id"));
    }
}
