/*
 * Covers two homework flows with a student signed in. The description page starts CreateNewTopic
 * for the homework and finishes with OK when that screen returns OK. The homework page lists
 * submissions from get_detail_by_id and opens one in CirclePostDetail with request code 18. When
 * that returns, it shows the rating dialog, whose star and comment go to evaluate_work_detail.
 */
package com.ralvilia.app.learning;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.dialog.EvaluateWorkDialog;
import com.ralvilia.app.ui.topic.CreateNewTopic;
import com.ralvilia.app.ui.ulab.HomeworkDescPage;
import com.ralvilia.app.ui.ulab.HomeworkPage;
import com.ralvilia.generatedAPI.API.homework.GetDetailByIdMessage;
import com.ralvilia.generatedAPI.API.model.Homework;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Fixture.login(0);
    }

    /** The description page starts the homework topic; a submitted one closes it with OK. */
    @Test
    public void doHomeworkFromItsDescription() throws Exception {
        // work_id 41 from this JSON is what the description page must pass on as the long extra
        // "work_id".
        Homework homework = new Homework(new JSONObject().put("work_id", 41).put("title", "Essay")
                .put("content", "c").put("desc", "<p>Write</p>"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkDescPage.class)
                .putExtra("homework_model", homework).putExtra("isShowBottomArea", true);
        HomeworkDescPage page = Robolectric.buildActivity(HomeworkDescPage.class, intent).setup().get();
        page.findViewById(R.id.start_btn).performClick();
        ShadowActivity.IntentForResult topic = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CreateNewTopic.class.getName(), topic.intent.getComponent().getClassName());
        assertEquals(41L, topic.intent.getLongExtra("work_id", 0));

        // receiveResult feeds the OK straight into the page's result handling, as if the topic had
        // been submitted.
        shadowOf(page).receiveResult(topic.intent, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** The homework page lists submissions; reading one asks for a rating, which is sent. */
    @Test
    public void evaluateASubmission() throws Exception {
        // Fixture.json fills every field of the message so parsing finds what it needs. Only the
        // first detail entry is changed: its ids, an unevaluated and unrecommended state, and the
        // user name the test clicks.
        JSONObject detail = Fixture.json(GetDetailByIdMessage.class);
        detail.getJSONArray("detail_list").getJSONObject(0).put("detail_id", 61).put("topic_id", 71)
                .put("is_evaluate", false).put("is_recommend", false)
                .getJSONObject("user").put("user_name", "Bob");
        ApiStub.ok("v3_22/homework/get_detail_by_id", detail.toString());
        ApiStub.ok("v3_22/homework/evaluate_work_detail", "{}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkPage.class).putExtra("homework_id", 41L);
        HomeworkPage page = Robolectric.buildActivity(HomeworkPage.class, intent).setup().get();
        ApiStub.awaitRequest("/v3_22/homework/get_detail_by_id");
        Fixture.clickText(page.getWindow().getDecorView(), "Bob");
        ShadowActivity.IntentForResult post = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CirclePostDetail.class.getName(), post.intent.getComponent().getClassName());
        assertEquals(18, post.requestCode);

        shadowOf(page).receiveResult(post.intent, Activity.RESULT_OK, null);
        // The rating dialog is added through a fragment transaction, and idling commits it before
        // the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        EvaluateWorkDialog dialog = (EvaluateWorkDialog) page.getSupportFragmentManager().findFragmentByTag("evaluate_work_dialog");
        ((ViewGroup) dialog.getView().findViewById(R.id.ll_star_container)).getChildAt(4).performClick();
        ((EditText) dialog.getView().findViewById(R.id.input_text)).setText(" Good work ");
        dialog.getView().findViewById(R.id.confirm).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/homework/evaluate_work_detail").getJSONObject("fields");
        // The clicked entry's detail_id 61 is sent as work_detail_id.
        assertEquals("61", sent.getString("work_detail_id"));
        assertEquals("5.0", sent.getString("score"));
        assertEquals("Good work", sent.getString("comment"));
    }
}
