package com.ralvilia.app.learning;

import android.content.Intent;
import android.widget.GridView;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.experience.SubjectDetail;
import com.ralvilia.app.ui.experience.TestRank;
import com.ralvilia.app.ui.experience.TestResult;
import com.ralvilia.app.ui.experience.TestResultDetail;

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
public class SkillResultTest {

    /**
     * Stubs are cleared and a user is logged in, so neither test sees the other's replies.
     */
    @Before
    public void setUp() {
        ApiStub.clear();
        Fixture.login(0);
    }

    /** A test's result, its questions, one question's detail, and the ranking. */
    @Test
    public void resultDetailSubjectAndRank() throws Exception {
        // Result reply: grade "2" in skilltestinfo, best_grade "3", a preformatted duration, and
        // one question with id 41 and serial 1, answered A.
        ApiStub.reply("skill/test_result", new JSONObject().put("errno", 1).put("skill_name", "Java basics")
                .put("showmin", "5分钟").put("best_grade", "3").put("right_count", 3).put("wrong_count", 1).put("tiao_count", 1)
                .put("skilltestinfo", new JSONObject().put("skill_id", 3).put("starttime", "2016-05-01 10:00:00").put("grade", "2"))
                .put("skillTestQuestion", new JSONArray().put(new JSONObject().put("id", 41).put("serial", 1).put("type", 1)
                        .put("answer", "A"))).toString());
        // skiId 3 passed here reappears as the skill_id of the ranking request checked at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestResult.class).putExtra("skiId", 3);
        TestResult result = Robolectric.buildActivity(TestResult.class, intent).setup().get();
        // The grade "2" of skilltestinfo is expected as the text "2级", and best_grade "3" as "3级".
        // The screen appends a level suffix to both values.
        ApiStub.until(() -> Fixture.find(result.getWindow().getDecorView(), "2级") != null);
        assertNotNull(Fixture.find(result.getWindow().getDecorView(), "3级"));
        assertNotNull(Fixture.find(result.getWindow().getDecorView(), "5分钟"));

        // tv_right opens the per-question detail. It gets its questions through the intent, since
        // no reply is stubbed for it.
        result.findViewById(R.id.tv_right).performClick();
        Intent detailIntent = shadowOf(result).getNextStartedActivity();
        assertEquals(TestResultDetail.class.getName(), detailIntent.getComponent().getClassName());
        TestResultDetail detail = Robolectric.buildActivity(TestResultDetail.class, detailIntent).setup().get();
        GridView grid = (GridView) detail.findViewById(R.id.gv_subject);
        // The view passed as the clicked item is freshly built by the grid's own adapter for
        // position 0. That first cell is question 41.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent subjectIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubjectDetail.class.getName(), subjectIntent.getComponent().getClassName());
        // Stubbed after the click but before SubjectDetail is built, because the request goes out
        // in its setup.
        ApiStub.reply("skill/subject_detail", new JSONObject().put("errno", 1).put("test_id", 201).put("type", 1)
                .put("content", "Which is a JVM language?").put("answer_count", 2).put("answer_a", "Kotlin").put("answer_b", "C")
                .put("right_answer", "A").put("sel_num", 1).put("count", 1)
                .put("result", new JSONObject().put("id", 41).put("serial", 1).put("type", 1).put("answer", "B")).toString());
        SubjectDetail subject = Robolectric.buildActivity(SubjectDetail.class, subjectIntent).setup().get();
        // subject_id 41 is the question id from the result reply, passed on through
        // TestResultDetail's intent.
        assertEquals("41", Fixture.sent("/skill/subject_detail", "subject_id"));
        // Answer text "Kotlin" showing means the subject reply, with its two answers and the
        // chosen B, has been bound.
        ApiStub.until(() -> Fixture.find(subject.getWindow().getDecorView(), "Kotlin") != null);

        // The ranking button is on the result screen, which is still alive after the detail
        // screens were built.
        result.findViewById(R.id.btn_rank).performClick();
        Intent rankIntent = shadowOf(result).getNextStartedActivity();
        assertEquals(TestRank.class.getName(), rankIntent.getComponent().getClassName());
        ApiStub.reply("skill/test_rank", new JSONObject().put("errno", 1).put("pages", 1).put("list", new JSONArray()
                .put(new JSONObject().put("index", "1").put("name", "Lee").put("avatar", "a").put("grade", 4))).toString());
        TestRank rank = Robolectric.buildActivity(TestRank.class, rankIntent).setup().get();
        ApiStub.until(() -> Fixture.find(rank.getWindow().getDecorView(), "Lee") != null);
        // skill_id "3" traces back to the skiId extra given to TestResult.
        assertEquals("3", Fixture.sent("/skill/test_rank", "skill_id"));
    }

    /** Upgrade advice: the reading and its talk; the reading's detail opens its study page; a comment is sent, an empty one refused. */
    @Test
    public void upgradeAdviceDetailStudyAndComment() throws Exception {
        // One reading with id 61 and a grade range of 1 to 3. The same object is reused in the
        // detail reply, so both screens see the same id and url.
        JSONObject online = new JSONObject().put("id", 61).put("title", "Effective Java").put("author", "Bloch")
                .put("desc", "d").put("url", "http://127.0.0.1:9/study/61").put("scan_count", 9).put("min_grade", 1).put("max_grade", 3);
        // The msg reply has one reading and one discussion message. The heading is expected to
        // show the count (1), which matches the length of message_all.
        ApiStub.reply("upgrade/msg", new JSONObject().put("errno", 1).put("online_info", new JSONArray().put(online))
                .put("message_all", new JSONArray().put(new JSONObject().put("id", 1).put("name", "Lee")
                        .put("message", "Great book").put("time", "t"))).toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ralvilia.app.ui.experience.UpgradeAdvice.class)
                .putExtra("skiId", 3);
        com.ralvilia.app.ui.experience.UpgradeAdvice advice = Robolectric.buildActivity(
                com.ralvilia.app.ui.experience.UpgradeAdvice.class, intent).setup().get();
        ApiStub.until(() -> Fixture.find(advice.getWindow().getDecorView(), "最新讨论(1)") != null);

        advice.findViewById(R.id.tv_right).performClick();
        Intent detailIntent = shadowOf(advice).getNextStartedActivity();
        // The reading's id 61 is passed on as the int extra onlineId.
        assertEquals(61, detailIntent.getIntExtra("onlineId", 0));
        // The detail reply gives a 50/50 split between five and four stars of 2 users, with a
        // total of 4.5.
        ApiStub.reply("upgrade/detail", new JSONObject().put("errno", 1).put("online_info", online)
                .put("scoreall", new JSONObject().put("five", 50).put("four", 50).put("three", 0).put("two", 0).put("one", 0))
                .put("total_score", 4.5).put("score_user_count", 2).put("user_score_info", 0).toString());
        com.ralvilia.app.ui.experience.UpgradeAdviceDetail detail = Robolectric.buildActivity(
                com.ralvilia.app.ui.experience.UpgradeAdviceDetail.class, detailIntent).setup().get();
        ApiStub.until(() -> Fixture.find(detail.getWindow().getDecorView(), "Effective Java") != null);
        detail.findViewById(R.id.tv_right).performClick();
        Intent study = shadowOf(detail).getNextStartedActivity();
        // The study intent carries the reading's own url unchanged.
        assertEquals("http://127.0.0.1:9/study/61", study.getStringExtra("url"));
        // UpgradeAdviceStudy is only set up, to check that it starts from that intent.
        Robolectric.buildActivity(com.ralvilia.app.ui.experience.UpgradeAdviceStudy.class, study).setup();

        advice.findViewById(R.id.tv_speak).performClick();
        Intent speakIntent = shadowOf(advice).getNextStartedActivity();
        com.ralvilia.app.ui.experience.UpgradeAdviceSpeak speak = Robolectric.buildActivity(
                com.ralvilia.app.ui.experience.UpgradeAdviceSpeak.class, speakIntent).setup().get();
        // With the text field empty, sending shows a toast asking for content. No upgrade/talk
        // stub exists yet, so no request is expected.
        speak.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入内容", ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString());
        ((android.widget.EditText) speak.findViewById(R.id.et_content)).setText("Read it twice");
        // The stub is set only now, before the second send, which carries the typed text.
        ApiStub.reply("upgrade/talk", "{\"errno\":1}");
        speak.findViewById(R.id.tv_right).performClick();
        assertEquals("Read it twice", Fixture.sent("/upgrade/talk", "content"));
        // online_id "61" comes from the reading listed on the advice screen.
        assertEquals("61", Fixture.sent("/upgrade/talk", "online_id"));
        // The comment screen closes itself after a successful send.
        ApiStub.until(speak::isFinishing);
    }
}
