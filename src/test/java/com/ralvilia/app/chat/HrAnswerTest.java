/*
 * Robolectric test of an HR user answering a question from start to finish. The inbox loads the
 * questions and the HR profile. A question row opens a preview, which loads the asker's resume,
 * and grabbing it opens the question and answer chat where a reply is sent. setUp logs in as user
 * 21 with 1 as the second argument. Each stage stubs its replies before starting its screen, and
 * each step uses the previous screen's next started intent.
 */
package com.ralvilia.app.chat;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.disabusenew.hr.HrQuestionAnswer;
import com.ralvilia.app.ui.disabusenew.hr.QaaChatFragment;
import com.ralvilia.app.ui.disabusenew.hr.QuestionDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HrAnswerTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Chat.login(21, 1);
    }

    /** The HR inbox lists questions; one is previewed, grabbed and answered in chat. */
    @Test
    public void inboxGrabAndAnswer() {
        ApiStub.ok("v3_22/ask/get_by_type", "{\"asks\":[" + Chat.ask(31, "How to write a CV?", 0)
                + "],\"hr_status\":3,\"hr_coin_all\":10,\"timestamp\":1}");
        ApiStub.ok("v3_22/hr/get_my_profile", "{\"hr\":" + Chat.hr(21, "Teacher Li") + "}");
        // the certified status the mine tab's profile load leaves (MineFragment -> SPreferences.updateByHr)
        AppContext.getInstance().setHrAuthStatusObservable(3);
        HrQuestionAnswer inbox = Chat.start(new Intent(RuntimeEnvironment.getApplication(), HrQuestionAnswer.class));
        ApiStub.awaitRequest("/v3_22/hr/get_my_profile");
                        // The question list fills asynchronously after the profile loads, so the
                        // test polls for the question text.
                        ApiStub.until(() -> Chat.text(inbox, "How to write a CV?") != null);
        // The inbox pager is expected to hold three pages.
        assertEquals(3, ((android.support.v4.view.ViewPager) inbox.findViewById(R.id.pager)).getAdapter().getCount());

        // Climbs from the question's text to the ListView that holds its row.
        ListView list = (ListView) Chat.text(inbox, "How to write a CV?").getParent().getParent();
        while (!(list.getParent() instanceof ListView) && list.getAdapter() == null) {
            list = (ListView) list.getParent();
        }
        Intent preview = null;
        // Clicks rows in turn until one starts an activity, since the question need not be the
        // first clickable item; if none does, preview stays null and the next assertion fails.
        for (int i = 0; i < list.getCount() && preview == null; i++) {
            list.performItemClick(list.getChildAt(i), i, i);
            preview = Chat.next(inbox);
        }
        assertEquals(QuestionDetail.class.getName(), preview.getComponent().getClassName());

        ApiStub.ok("v3_22/ask/grab_ask", "{}");
        // The preview page loads the asker's resume, and the test waits for it before checking
        // that the question and the asker's name show.
        ApiStub.ok("v3_22/resume/get_user_resume", "{\"resume\":{\"uid\":7,\"real_name\":\"Ann\",\"user_name\":\"ann\","
                + "\"avatar_file\":\"\",\"mobile\":\"\",\"resume_finish_rate\":50,\"sex\":1,\"intention\":{\"first_wish_city\":\"Shanghai\"}}}");
        QuestionDetail detail = Chat.start(preview);
        ApiStub.awaitRequest("/v3_22/resume/get_user_resume");
        assertTrue(Chat.text(detail, "How to write a CV?") != null && Chat.text(detail, "Ann") != null);
        detail.findViewById(R.id.btn_knock).performClick();
        // Grabbing sends the question's id 31 and then opens the chat fragment for it.
        assertEquals("31", Chat.sent("/v3_22/ask/grab_ask", "ask_id"));
        Intent chatIntent = Chat.next(detail);
        assertEquals(QaaChatFragment.class, chatIntent.getSerializableExtra("com.obnotro.npruntime.root_fragment_class"));

        ApiStub.ok("v3_22/ask/question_detail_view", "{\"question_detail\":{\"answers\":[{\"answer_id\":1,"
                + "\"user_id\":7,\"content\":\"Please help\",\"msg_type\":0,\"msg_seconds\":0,\"created_at\":1700000000}],"
                + "\"score\":0,\"answer_uid\":21,\"user_id\":7,\"avatar_url\":\"\",\"is_hr_reply\":false}}");
        ApiStub.ok("v3_22/ask/answer_question", "{}");
        NPFragmentActivity chat = Chat.start(chatIntent);
        ApiStub.awaitRequest("/v3_22/ask/question_detail_view");
        ApiStub.until(() -> Chat.text(chat, "Please help") != null);
        ((EditText) chat.findViewById(R.id.text)).setText("Start with your goal");
        chat.findViewById(R.id.send_text).performClick();
        assertEquals("Start with your goal", Chat.sent("/v3_22/ask/answer_question", "content"));
        // The sent answer must also appear in the chat, and it shows asynchronously, so the test
        // polls for it.
        ApiStub.until(() -> Chat.text(chat, "Start with your goal") != null);
    }
}
