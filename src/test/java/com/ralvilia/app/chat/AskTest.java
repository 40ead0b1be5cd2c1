/*
 * Robolectric tests of the ask flow. ApiStub answers the requests, and before each test Chat.login
 * signs in user 7 as a student. The first test clicks each category on AskOnlineActivity and
 * checks which fragment the started CommonAskActivity shows. The second test sends a question and
 * follows on to QuestionChat. There it loads a stubbed answer, replies to it and rates it through
 * a popup. Sent values are read back through Chat.sent, which waits for ApiStub's record of the
 * request.
 */
package com.ralvilia.app.chat;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.disabusenew.QuestionChat;
import com.ralvilia.app.ui.disabusenew.ask.AskOnlineActivity;
import com.ralvilia.app.ui.disabusenew.ask.CommonAskActivity;
import com.ralvilia.app.ui.disabusenew.ask.careerplan.CareerPlanFragment;
import com.ralvilia.app.ui.disabusenew.ask.entrepreneurship.EntrepreneurshipFragment;
import com.ralvilia.app.ui.disabusenew.ask.interview.InterviewGuideFragment;
import com.ralvilia.app.ui.disabusenew.ask.other.OtherFragment;
import com.ralvilia.app.ui.disabusenew.ask.resume.ResumeGuideFragment;
import com.ralvilia.app.ui.disabusenew.ask.skillimproment.SkillImprovementFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AskTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        // User 7 matches the user_id 7 in the stubbed question detail below.
        Chat.login(7, 0);
    }

    /** Each category of the ask sheet opens its own asking page. */
    @Test
    public void eachCategoryOpensItsPage() {
        AskOnlineActivity ask = Chat.start(new Intent(RuntimeEnvironment.getApplication(), AskOnlineActivity.class));
        // ids and pages are parallel arrays: clicking ids[i] must open pages[i].
        int[] ids = {R.id.resume_review, R.id.interview, R.id.career_plan, R.id.skill_improvement, R.id.entrepreneurship, R.id.other};
        Class<?>[] pages = {ResumeGuideFragment.class, InterviewGuideFragment.class, CareerPlanFragment.class,
                SkillImprovementFragment.class, EntrepreneurshipFragment.class, OtherFragment.class};
        for (int i = 0; i < ids.length; i++) {
            ask.findViewById(ids[i]).performClick();
            // Each click starts a new CommonAskActivity, and the fragment in R.id.fragment shows
            // the category it got.
            CommonAskActivity page = Chat.start(Chat.next(ask));
            Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fragment);
            assertEquals(pages[i], shown.getClass());
        }
    }

    /** An empty question is refused; a question goes out, then its chat opens. */
    @Test
    public void askOtherThenChatAndRate() {
        // Stubbed before the page opens, so creating the ask returns ask_id 31, which the chat
        // later sends back.
        ApiStub.ok("v3_22/ask/create_ask", "{\"ask_id\":31}");
        CommonAskActivity page = Chat.start(new Intent(RuntimeEnvironment.getApplication(), CommonAskActivity.class)
                .putExtra("class", "other"));
        page.findViewById(R.id.bt_send).performClick();
        assertEquals("问题不能为空", ShadowToast.getTextOfLatestToast());
        // With the question empty, no create_ask request may have been recorded.
        assertNull(ApiStub.request("/v3_22/ask/create_ask"));
        ((EditText) page.findViewById(R.id.consult_question)).setText("Which city?");
        page.findViewById(R.id.bt_send).performClick();
        assertEquals("Which city?", Chat.sent("/v3_22/ask/create_ask", "content"));
        // Advances the main looper's clock by 3 s, so that steps the page schedules with a delay
        // run before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent chatIntent = Chat.next(page);
        assertEquals(QuestionChat.class.getName(), chatIntent.getComponent().getClassName());

        // The detail holds one answer, from user 21, whose text the test waits for on screen.
        ApiStub.ok("v3_22/ask/question_detail_view", "{\"question_detail\":{\"answers\":[{\"answer_id\":1,\"answer_uid\":21,"
                + "\"content\":\"Try Shanghai\",\"msg_type\":0,\"msg_seconds\":0,\"created_at\":1700000000}],\"score\":0,\"answer_uid\":21,"
                + "\"user_id\":7,\"avatar_url\":\"\",\"is_hr_reply\":true}}");
        ApiStub.ok("v3_22/ask/answer_question", "{}");
        ApiStub.ok("v3_22/ask/evaluate_question", "{}");
        QuestionChat chat = Chat.start(chatIntent);
        // ask_id 31 comes from the create_ask reply and travels through the chat intent.
        assertEquals("31", Chat.sent("/v3_22/ask/question_detail_view", "ask_id"));
                        // The load is asynchronous, so the test waits until the answer text is
                        // shown.
                        ApiStub.until(() -> Chat.text(chat, "Try Shanghai") != null);

        chat.findViewById(R.id.rl_choice_left).performClick();
        // A 1 s looper run after the left choice, so whatever the click sets up is done before
        // typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) chat.findViewById(R.id.et_chat_text)).setText("Thanks");
        chat.findViewById(R.id.tv_send).performClick();
        assertEquals("Thanks", Chat.sent("/v3_22/ask/answer_question", "content"));

        chat.findViewById(R.id.rl_choice_right).performClick();
        // The right choice opens a popup, found as the application's latest popup window.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RatingBar) pop.findViewById(R.id.rb_eva)).setRating(4);
        pop.findViewById(R.id.tv_submit).performClick();
        // sent returns strings, so the rating 4 is compared as "4".
        assertEquals("4", Chat.sent("/v3_22/ask/evaluate_question", "score"));
        // The reply just sent is now shown in the chat.
        assertTrue(Chat.text(chat, "Thanks") != null);
    }
}
