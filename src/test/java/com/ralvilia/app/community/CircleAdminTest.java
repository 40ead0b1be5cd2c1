/*
 * A Robolectric test of the admin buttons on a topic card in one's own circle: pushing the topic
 * to the square, awarding a badge, and deleting the topic. setUp opens CircleDetail for circle 3,
 * whose reply carries one topic and one badge, and waits for the topic text. The test then runs
 * the three actions in turn on that same card, stubbing each endpoint before its click.
 */
package com.ralvilia.app.community;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.circle.CircleDetail;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The circle admin's buttons on a topic card of their own circle. */
@RunWith(RobolectricTestRunner.class)
public class CircleAdminTest {

    /**
     * The circle page opened in setUp and shared by the test.
     */
    private CircleDetail a;

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
        // Circle 3 comes with one badge (id 41) that can be awarded, and topic 11 titled "hello
        // topic".
        ApiStub.ok("v3_22/circle/get_circle_topics", "{\"circle\":" + Fx.circle(3, true, true,
                ",\"badges\":[{\"badge_id\":41,\"grade\":\"A\",\"name\":\"Star\",\"desc\":\"d\",\"icon_url\":\"http://" + ApiStub.address() + "/badge.png\"}]")
                + ",\"topics\":[" + Fx.topic(11, "hello topic") + "],\"timestamp\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetail.class);
        intent.putExtra("circleId", 3L);
        a = Robolectric.buildActivity(CircleDetail.class, intent).setup().get();
        ApiStub.until(() -> Fx.text(a).contains("hello topic"));
    }

    /**
     * Confirms the most recently shown dialog through its confirm_button.
     */
    private void confirmLatestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.confirm_button).performClick();
    }

    @Test
    public void deletePushAndAward() throws Exception {
        ApiStub.ok("v3_22/circle/push_circle_topic_to_square", "{}");
        View square = a.findViewById(R.id.to_square);
        square.performClick();
        // Pushing needs the dialog's confirmation before any request is sent.
        confirmLatestDialog();
        JSONObject push = ApiStub.awaitRequest("/v3_22/circle/push_circle_topic_to_square");
        assertEquals("11", Fx.param(push, "topic_id"));
        // Once the push is done, the to_square button is hidden.
        assertEquals(View.GONE, square.getVisibility());

        ApiStub.ok("v3_22/badge/award_badge", "{}");
        a.findViewById(R.id.award_medal).performClick();
        // The medal DialogFragment is only committed after the main looper runs, so it is idled
        // before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment medals = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("award_medal_dialog");
        RecyclerView grid = (RecyclerView) medals.getView().findViewById(R.id.medal_list);
        // The first medal in the grid is badge 41, the only one offered.
        grid.getChildAt(0).performClick();
        medals.getView().findViewById(R.id.confirm).performClick();
        ApiStub.awaitRequest("/v3_22/badge/award_badge");
        // After awarding, the award_medal button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.award_medal).getVisibility());

        ApiStub.ok("v3_22/circle/delete_circle_topic", "{}");
        a.findViewById(R.id.delete).performClick();
        confirmLatestDialog();
        ApiStub.awaitRequest("/v3_22/circle/delete_circle_topic");
        // The topic leaves the list only after the delete reply is handled, so the test waits for
        // that.
        ApiStub.until(() -> !Fx.text(a).contains("hello topic"));
        assertFalse(Fx.text(a).contains("hello topic"));
    }
}
