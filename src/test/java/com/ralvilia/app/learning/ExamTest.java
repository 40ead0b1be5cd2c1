/*
 * Exercises the uLab online exam flow with ulab_identity 1 stored for every test. The flows are
 * taking an exam and waiting out its time, the status each choice of options submits, and a
 * teacher publishing an exam to a class and reading the class report. Exams are JSON from the
 * exam() builder, each with a single question, registered with ApiStub.ok for the endpoint a page
 * calls. OnlineExamQuestionDetail is opened with page_type 3 to take an exam. The wait page opens
 * it with 4 for the result, and the publish page with 2 for the report. Submitted parameters are
 * read back through ApiStub.awaitRequest, whose "fields" object holds the form values.
 */
package com.ralvilia.app.learning;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.ulab.MyClassesPage;
import com.ralvilia.app.ui.ulab.OnlineExamQuestionDetail;
import com.ralvilia.app.ui.ulab.OnlineExamWaitResultPage;
import com.ralvilia.app.ui.ulab.PublishExamDetail;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Fixture.login(1);
    }

    /** An exam of one question whose options are right or not as given. */
    private static JSONObject exam(long examId, boolean... right) throws Exception {
        // Options get ids 1, 2, 3 and contents opt1, opt2, opt3 in order, which the page labels
        // "A. opt1", "B. opt2" and so on. So exam(81, true, false) makes A the only right answer.
        JSONArray options = new JSONArray();
        for (int i = 0; i < right.length; i++) {
            options.put(new JSONObject().put("option_id", i + 1).put("content", "opt" + (i + 1)).put("is_right", right[i]));
        }
        // publish_time is the current time in seconds, so the countdown starts now. The wait test
        // later idles 61 seconds to get past the limit_time of 1.
        return new JSONObject().put("exam_id", examId).put("class_id", 11).put("display_order", 1)
                .put("limit_time", 1).put("publish_time", System.currentTimeMillis() / 1000)
                .put("questions", new JSONArray().put(new JSONObject().put("question_id", 91)
                        .put("title", "Question").put("images", new JSONArray()).put("options", options)));
    }

    private static Intent doExamIntent() {
        // Both ids are 0 because the exam to take comes from the get_valid_exam reply, so
        // whichever exam is stubbed there is the one shown.
        return new Intent(RuntimeEnvironment.getApplication(), OnlineExamQuestionDetail.class)
                .putExtra("class_id", 0L).putExtra("exam_id", 0L).putExtra("page_type", 3);
    }

    /** Chooses the options and submits; the status sent is returned. */
    private static String answer(String... options) throws Exception {
        // A fresh page per call means choices from an earlier call never carry over. The caller
        // must stub get_valid_exam and submit_user_exam beforehand.
        OnlineExamQuestionDetail page = Robolectric.buildActivity(OnlineExamQuestionDetail.class, doExamIntent()).setup().get();
        ApiStub.awaitRequest("/v3_22/onlineExam/get_valid_exam");
        for (String option : options) {
            Fixture.clickText(page.getWindow().getDecorView(), option);
        }
        page.findViewById(R.id.bottom_btn).performClick();
        // awaitRequest blocks until the submit is recorded. Only then is the page checked to be
        // finishing.
        JSONObject sent = ApiStub.awaitRequest("/v3_22/onlineExam/submit_user_exam").getJSONObject("fields");
        assertTrue(page.isFinishing());
        // The report test shows status "0" counted as right, "1" as wrong and "2" as missing, so
        // the returned string is the scoring verdict.
        return sent.getString("status");
    }

    /** A student takes the exam, waits out its time and sees the result with the chosen option. */
    @Test
    public void takeExamWaitAndSeeResult() throws Exception {
        ApiStub.ok("v3_22/onlineExam/get_valid_exam", new JSONObject().put("exam", exam(81, true, false)).toString());
        ApiStub.ok("v3_22/onlineExam/submit_user_exam", "{}");
        OnlineExamQuestionDetail page = Robolectric.buildActivity(OnlineExamQuestionDetail.class, doExamIntent()).setup().get();
        ApiStub.awaitRequest("/v3_22/onlineExam/get_valid_exam");
        // B is the wrong option of exam 81, so the submitted status below is "1".
        Fixture.clickText(page.getWindow().getDecorView(), "B. opt2");
        page.findViewById(R.id.bottom_btn).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/onlineExam/submit_user_exam").getJSONObject("fields");
        assertEquals("81", sent.getString("exam_id"));
        assertEquals("91", sent.getString("question_id"));
        assertEquals("1", sent.getString("status"));

        Intent wait = shadowOf(page).getNextStartedActivity();
        assertEquals(OnlineExamWaitResultPage.class.getName(), wait.getComponent().getClassName());
        OnlineExamWaitResultPage waitPage = Robolectric.buildActivity(OnlineExamWaitResultPage.class, wait).setup().get();
        // A click before the countdown ends only shows a toast and starts no activity, as the next
        // assertion shows.
        waitPage.findViewById(R.id.bottom_btn).performClick();
        assertEquals("倒计时尚未结束！", ShadowToast.getTextOfLatestToast());
        // Idling the main looper 61 seconds runs the countdown past one minute, after which the
        // same button opens the result page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitPage.findViewById(R.id.bottom_btn).performClick();
        Intent result = shadowOf(waitPage).getNextStartedActivity();
        assertEquals(4, result.getIntExtra("page_type", 0));
        assertEquals(81L, result.getLongExtra("exam_id", 0));
        // The result page receives the chosen option ids as a Set of Long; option B has id 2.
        assertEquals(new HashSet<>(java.util.Collections.singleton(2L)), result.getSerializableExtra("chosen_options"));
    }

    /** Scoring: one right option makes a single choice; several need exactly the right set. */
    @Test
    public void examScoring() throws Exception {
        ApiStub.ok("v3_22/onlineExam/submit_user_exam", "{}");
        // Registering get_valid_exam again replaces the reply, so later answer calls see the
        // three-option exam instead.
        ApiStub.ok("v3_22/onlineExam/get_valid_exam", new JSONObject().put("exam", exam(81, true, false)).toString());
        // With one right option the question is single choice. Clicking B then A leaves only A
        // chosen, which is right, so status is "0".
        assertEquals("0", answer("B. opt2", "A. opt1"));
        ApiStub.ok("v3_22/onlineExam/get_valid_exam", new JSONObject().put("exam", exam(81, true, true, false)).toString());
        // With two right options only the exact set scores: A alone gives "1", A and B give "0",
        // all three give "1", and choosing nothing also gives "1".
        assertEquals("1", answer("A. opt1"));
        assertEquals("0", answer("A. opt1", "B. opt2"));
        assertEquals("1", answer("A. opt1", "B. opt2", "C. opt3"));
        assertEquals("1", answer());
    }

    /** A teacher picks a class, chooses an unpublished exam, publishes it and reads the class report. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void publishExamAndReadReport() throws Exception {
        ApiStub.ok("v3_22/onlineExam/get_my_classes", "{\"classes\":[{\"class_id\":11,\"class_name\":\"Class A\",\"report_url\":\"r\"}]}");
        // is_for_publish makes clicking a class open PublishExamDetail instead of the class's own
        // pages.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassesPage.class).putExtra("is_for_publish", true);
        MyClassesPage classes = Robolectric.buildActivity(MyClassesPage.class, intent).setup().get();
        ApiStub.awaitRequest("/v3_22/onlineExam/get_my_classes");
        Fixture.clickText(classes.getWindow().getDecorView(), "Class A");
        Intent publish = shadowOf(classes).getNextStartedActivity();
        assertEquals(PublishExamDetail.class.getName(), publish.getComponent().getClassName());

        // The first get_my_exams reply is empty. The unpublished exam is stubbed just before the
        // filter is switched, so it can only appear through the second request.
        ApiStub.ok("v3_22/onlineExam/get_my_exams", "{\"exams\":[]}");
        PublishExamDetail detail = Robolectric.buildActivity(PublishExamDetail.class, publish).setup().get();
        ApiStub.awaitRequest("/v3_22/onlineExam/get_my_exams");
        ApiStub.ok("v3_22/onlineExam/get_my_exams", new JSONObject().put("exams", new JSONArray().put(exam(82, true, false))).toString());
        Fixture.clickText(detail.getWindow().getDecorView(), "未发布");
        ApiStub.until(() -> Fixture.find(detail.getWindow().getDecorView(), "未选择") != null);
        // Switching to the unpublished filter requests the list again with is_published 0.
        assertEquals("0", Fixture.sent("/v3_22/onlineExam/get_my_exams", "is_published"));
        Fixture.clickText(detail.getWindow().getDecorView(), "未选择");
        ApiStub.ok("v3_22/onlineExam/publish_exam", "{}");
        detail.findViewById(R.id.right_area).performClick();
        // Idling commits the dialog fragment shown by right_area, so findFragmentByTag can find
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = detail.getSupportFragmentManager().findFragmentByTag("publish_exam_dialog").getView();
        dialog.findViewById(R.id.confirm).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/onlineExam/publish_exam").getJSONObject("fields");
        assertEquals("11", sent.getString("class_id"));
        assertEquals("82", sent.getString("exam_id"));
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(2, report.getIntExtra("page_type", 0));

        // Results group 2 users with status 0, 1 with status 1 and 1 with status 2, so 4 users in
        // all. That gives 3/4 answered, 2/4 = 50% right, and 1/4 = 25% each for wrong and missing.
        JSONObject exam = exam(82, true, false).put("results", new JSONArray()
                .put(result(0, 2)).put(result(1, 1)).put(result(2, 1)));
        ApiStub.ok("v3_22/onlineExam/get_exam_detail", new JSONObject().put("exam", exam).toString());
        OnlineExamQuestionDetail reportPage = Robolectric.buildActivity(OnlineExamQuestionDetail.class, report).setup().get();
        ApiStub.awaitRequest("/v3_22/onlineExam/get_exam_detail");
        View root = reportPage.getWindow().getDecorView();
        assertNotNull(Fixture.find(root, "3/4"));
        assertNotNull(Fixture.find(root, "正确50%"));
        assertNotNull(Fixture.find(root, "错误25%"));
        assertNotNull(Fixture.find(root, "缺答25%"));
    }

    private static JSONObject result(int status, int users) throws Exception {
        // Each user is a fully filled CommonUserInfo with uid 100, 101 and so on. user_count
        // matches the list length, so the percentages above depend on both.
        JSONArray list = new JSONArray();
        for (int i = 0; i < users; i++) {
            list.put(Fixture.json(com.ralvilia.generatedAPI.API.model.CommonUserInfo.class).put("uid", 100 + i));
        }
        return new JSONObject().put("status", status).put("user_count", users).put("users", list);
    }
}
