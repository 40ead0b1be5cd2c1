/*
 * Runs the new user's guide on a fresh Main screen, with every endpoint stubbed beforehand. It
 * waits for the guide dialog, joins the second circle, collects the lecture topic and accepts the
 * task, checking the ids each request carries. It then checks that the dialog closed and the
 * displayed flag was saved. The collect and accept steps are both reached through the guide's
 * tv_button, so tap order follows its pages.
 */
package com.ralvilia.app.community;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.GridView;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The new user's guide on the first main screen: join circles, collect lectures, accept tasks. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
    }

    @Test
    public void guideJoinsCollectsAcceptsOnce() {
        // Main loads the square's top topics as well; this empty reply answers that load.
        ApiStub.ok("v3_22/square/top", "{\"topics\":[]}");
        ApiStub.ok("v3_22/circle/get_guide_items", "{\"circles\":[" + Fx.circle(3, false, false, "") + ","
                + Fx.circle(4, false, false, "") + "],\"circle_topics\":[" + LectureTest.lecture(2, false, false)
                + "],\"tasks\":[{\"task_id\":61,\"topic_group_id\":9,\"icon_url\":\"\",\"title\":\"Run\",\"join_count\":3,"
                + "\"label\":\"L\",\"desc\":\"run 5 km\",\"timestamp\":1,\"complete_count\":0}]}");
        ApiStub.ok("v3_22/circle/join_circles", "{}");
        ApiStub.ok("v3_22/circle/collect_topics", "{}");
        ApiStub.ok("v3_22/task/accept_tasks", "{}");
        // Everything is stubbed before Main is built, since the guide opens and loads on its own
        // once Main is set up.
        Main main = Robolectric.buildActivity(Main.class, new Intent()).setup().get();
        ApiStub.until(() -> main.getSupportFragmentManager().findFragmentByTag("guide_page_dialog") != null);
        View guide = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("guide_page_dialog")).getView();

        GridView circles = (GridView) guide.findViewById(R.id.gv_circle_list);
        // The grid adds its cells after layout; tapping before both exist could miss circle 4.
        ApiStub.until(() -> circles.getChildCount() == 2);
        circles.getChildAt(1).findViewById(R.id.iv_icon).performClick();
        Fx.byText(guide, "立即加入").performClick();
        // circle_ids may list several ids, so only the presence of 4 is checked.
        assertTrue(Fx.param(ApiStub.awaitRequest("/v3_22/circle/join_circles"), "circle_ids").contains("4"));
        assertEquals("确认收藏", Fx.byText(guide, "确认收藏").getText().toString());

        guide.findViewById(R.id.tv_button).performClick();
        // Topic 21 is the lecture topic from LectureTest.lecture.
        assertTrue(Fx.param(ApiStub.awaitRequest("/v3_22/circle/collect_topics"), "topic_ids").contains("21"));
        guide.findViewById(R.id.tv_button).performClick();
        assertTrue(Fx.param(ApiStub.awaitRequest("/v3_22/task/accept_tasks"), "task_ids").contains("61"));
        ApiStub.until(() -> main.getSupportFragmentManager().findFragmentByTag("guide_page_dialog") == null);
        // GUIDE_PAGE_DISPLAYED must be saved once the guide is done.
        assertTrue(new SPreferences(AppContext.getInstance()).getSp().getBoolean(SPreferences.GUIDE_PAGE_DISPLAYED, false));
    }
}
