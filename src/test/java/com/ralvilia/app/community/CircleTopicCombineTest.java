/*
 * Runs a task circle screen end to end. The stubbed topic group shows its title, task card and
 * topic. Accepting the task through the confirm dialog sends the task's id and opens a share
 * dialog, whose tv_share_weixin button passes on the share link from the accept reply.
 */
package com.ralvilia.app.community;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.circle.CircleTopicCombine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleTopicCombineTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
    }

    /** A task circle: its task card and topics; accept the task, then share the acceptance. */
    @Test
    public void readAcceptAndShare() throws Exception {
        ApiStub.ok("v3_22/circle/get_by_topic_group", "{\"title\":\"Task group\",\"topics\":["
                + Fx.topic(11, "done it") + "],\"task_item\":{\"task\":{\"task_id\":61,\"topic_group_id\":9,"
                + "\"icon_url\":\"\",\"title\":\"Run\",\"join_count\":3,\"closed_at\":0,\"label\":\"L\","
                + "\"desc\":\"run 5 km\",\"timestamp\":1,\"complete_count\":0}}}");
        // The circle id must travel as a long extra.
        CircleTopicCombine a = Robolectric.buildActivity(CircleTopicCombine.class,
                new android.content.Intent().putExtra("circleId", 9L)).setup().get();
        ApiStub.until(() -> Fx.text(a).contains("done it"));
        String shown = Fx.text(a);
        // The join count 3 from the task card must be rendered in its label.
        assertTrue(shown, shown.contains("Task group") && shown.contains("run 5 km") && shown.contains("3人参与"));

        ApiStub.ok("v3_22/task/accept_task", "{\"share_task_url\":\"http://127.0.0.1:9/share/task/61\"}");
        Fx.byText(a, "我要体验").performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        pick.findViewById(R.id.btn_submit).performClick();
        assertEquals("61", Fx.param(ApiStub.awaitRequest("/v3_22/task/accept_task"), "task_id"));
        // The share dialog is shown from work posted after the reply; without idling,
        // findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment share = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("share_dialog");
        share.getView().findViewById(R.id.tv_share_weixin).performClick();
        // The link is read back from the share service by reflection and must equal
        // share_task_url.
        assertEquals("http://127.0.0.1:9/share/task/61", Fx.sharedUrl());
    }
}
