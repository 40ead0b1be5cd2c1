/*
 * Runs a skill test end to end across four screens. ExperienceFragment is hosted in the runtime's
 * NPFragmentActivity, named by the root fragment extra, and gets its skills through synData.
 * Clicking a skill loads skill/info and starts StartTest. Confirming there sends skill/test_check
 * and then skill/test_subject, and opens DoingTest. There the question is answered and handed in
 * through skill/test_answer, after which TestResult opens. DoingTest acts on delayed tasks, so the
 * main looper is advanced by clock time rather than simply idled.
 */
package com.ralvilia.app.learning;

import android.content.Intent;
import android.os.Looper;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.CertifyInfo;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.experience.DoingTest;
import com.ralvilia.app.ui.experience.StartTest;
import com.ralvilia.app.ui.experience.TestRank;
import com.ralvilia.app.ui.experience.TestResult;
import com.ralvilia.app.ui.fragment.ExperienceFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Skill tests. ExperienceFragment has no host left in the app: it runs in the app's fragment
 * activity and gets its skills through synData, as its host gave them.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillTestTest {

    /**
     * Clearing the stubs and logging in as fixture user 0 gives the test a known session and no
     * replies left over.
     */
    @Before
    public void setUp() {
        ApiStub.clear();
        Fixture.login(0);
    }

    /**
     * Builds a Result with errorCode 1 and the given body through an anonymous subclass's
     * initializer. CertifyInfo can then parse it as it would a server reply.
     */
    private static Result reply(final String body) {
        return new Result() {
            {
                errorCode = 1;
                data = body;
            }
        };
    }

    /** A skill is picked, its test started, the question answered and handed in, then the result opens. */
    @Test
    public void startTakeAndHandInATest() throws Exception {
        // The extra key names the fragment class that NPFragmentActivity creates as its root.
        Intent host = new Intent(RuntimeEnvironment.getApplication(), NPFragmentActivity.class)
                .putExtra("com.obnotro.npruntime.root_fragment_class", ExperienceFragment.class);
        NPFragmentActivity activity = Robolectric.buildActivity(NPFragmentActivity.class, host).setup().get();
        // The root fragment is the only one added, so it is at index 0.
        ExperienceFragment fragment = (ExperienceFragment) activity.getSupportFragmentManager().getFragments().get(0);
        CertifyInfo info = new CertifyInfo(reply(new JSONObject().put("paper_skill", new JSONArray().put(
                new JSONObject().put("skill_id", 3).put("skill_name", "Java basics").put("skills_grade", 1))).toString()));
        // parseData runs before synData so the info handed to the fragment already holds the
        // parsed skill with id 3.
        info.parseData();
        fragment.synData(info);

        // The showstatus value is echoed back later as the status field of skill/test_check.
        ApiStub.reply("skill/info", new JSONObject().put("errno", 1).put("skill_id", 3).put("skill_name", "Java basics")
                .put("showstatus", "开始测试").put("skill_describe", "About Java").put("skillTestId", 201)
                .put("skill_test_all", "T").put("question_index", 0).toString());
        ApiStub.until(() -> Fixture.find(activity.getWindow().getDecorView(), "Java basics") != null);
        Fixture.clickText(activity.getWindow().getDecorView(), "Java basics");
        assertEquals("3", Fixture.sent("/skill/info", "skill_id"));
        // The skill click starts StartTest only after the info reply arrives, so the test waits
        // for a started intent before reading it.
        ApiStub.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartTest.class.getName(), start.getComponent().getClassName());

        StartTest startTest = Robolectric.buildActivity(StartTest.class, start).setup().get();
        startTest.findViewById(R.id.tv_rank).performClick();
        assertEquals(TestRank.class.getName(), shadowOf(startTest).getNextStartedActivity().getComponent().getClassName());
        // Both stubs are set before the click, because confirming sends test_check and then
        // test_subject.
        ApiStub.reply("skill/test_check", "{\"errno\":1}");
        ApiStub.reply("skill/test_subject", new JSONObject().put("errno", 1).put("test_id", 201).put("test_all", "T")
                .put("type", 1).put("content", "Which is a JVM language?").put("answer_count", 2).put("answer_a", "Kotlin")
                .put("answer_b", "C").put("right_answer", "A").put("limit", 60).put("sel_num", 1).put("count", 1).toString());
        startTest.findViewById(R.id.btn_test).performClick();
        // Starting asks for confirmation, and the requests go out only after confirm_button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals("开始测试", Fixture.sent("/skill/test_check", "status"));
        ApiStub.until(() -> shadowOf(startTest).peekNextStartedActivity() != null);
        Intent doing = shadowOf(startTest).getNextStartedActivity();
        assertEquals(DoingTest.class.getName(), doing.getComponent().getClassName());

        DoingTest test = Robolectric.buildActivity(DoingTest.class, doing).setup().get();
        // Advancing one second lets DoingTest's delayed work run. With answer_count 2, the third
        // answer row rl_c stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(test.findViewById(R.id.rl_c).isShown());
        // Clicking the text "Kotlin" picks answer A, as the answers array shows below.
        Fixture.clickText(test.getWindow().getDecorView(), "Kotlin");
        test.findViewById(R.id.tv_next).performClick();
        ApiStub.reply("skill/test_answer", "{\"errno\":1,\"question_index\":1}");
        // The hand-in also asks for confirmation. The test_answer stub is set just before it is
        // confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // The answers field is a JSON array whose first entry holds the picked letter and a
        // status.
        JSONArray answers = new JSONArray(Fixture.sent("/skill/test_answer", "answers"));
        assertEquals("A", answers.getJSONObject(0).getString("ans"));
        assertEquals(5, answers.getJSONObject(0).getInt("status"));
        // Each poll advances the looper three seconds, because the screen finishes and starts
        // TestResult only after delayed steps.
        ApiStub.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return test.isFinishing();
        });
        assertEquals(TestResult.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }
}
