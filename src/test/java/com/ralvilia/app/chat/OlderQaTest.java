/*
 * Robolectric tests that drive the older Q&A screens (the ask form, an HR profile page and the Q&A
 * landing screen) against canned API replies. Each test registers its replies with ApiStub before
 * starting an activity, because the screen requests data as it starts. The Chat helpers then find
 * views by their text, read the parameters of a sent request and take the next intent a screen
 * started. Setup clears the stub and logs in as user 7 before every test.
 */
package com.ralvilia.app.chat;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.disabusenew.AskTeacher;
import com.ralvilia.app.ui.disabusenew.DisabuseActivity;
import com.ralvilia.app.ui.disabusenew.MyTeacher;
import com.ralvilia.app.ui.disabusenew.PersonalHomePage;
import com.ralvilia.app.ui.disabusenew.PersonalIntroduceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OlderQaTest {

    @Before
    public void setUp() {
        // Replies and recorded requests are held by ApiStub across tests, so they are cleared
        // before each one.
        ApiStub.clear();
        Chat.login(7, 0);
    }

    /** The older ask page needs a title, a text and a label. */
    @Test
    public void askTeacherChecksFieldsThenSends() {
        // The single label carries id "3", which the form later sends as the ask_label value.
        ApiStub.reply("ask/label", "{\"errno\":1,\"errmsg\":\"\",\"list\":[{\"id\":\"3\",\"title\":\"Resume\"}]}");
        ApiStub.reply("ask/send_info", "{\"errno\":1,\"errmsg\":\"\"}");
        AskTeacher ask = Chat.start(new Intent(RuntimeEnvironment.getApplication(), AskTeacher.class));
        // Labels arrive asynchronously, so the test waits until the "Resume" checkbox exists
        // before clicking.
        ApiStub.until(() -> Chat.text(ask, "Resume") != null);
        ask.findViewById(R.id.tv_right).performClick();
        // Each click stops at the first missing field and toasts about it, in the order title,
        // content, label.
        assertEquals("请填写你要提问的标题", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.tv_que_title)).setText("CV");
        ask.findViewById(R.id.tv_right).performClick();
        assertEquals("请填写你要提问的具体内容", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.et_content)).setText("Is one page enough?");
        ask.findViewById(R.id.tv_right).performClick();
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());
        // While any check fails, no send_info request goes out.
        assertNull(ApiStub.request("/ask/send_info"));
        ((CheckBox) Chat.text(ask, "Resume")).setChecked(true);
        ask.findViewById(R.id.tv_right).performClick();
        // Label ids are sent with a trailing comma, so the one checked label with id 3 gives "3,".
        assertEquals("3,", Chat.sent("/ask/send_info", "ask_label"));
        assertEquals("Is one page enough?", Chat.sent("/ask/send_info", "note"));
    }

    /** The HR profile page with its introduction tab; following it. */
    @Test
    public void hrProfilePageFollow() {
        ApiStub.ok("v3_22/hr/get_by_id", "{\"hr\":" + Chat.hr(21, "Teacher Li") + "}");
        ApiStub.ok("v3_11/hr/set_favorite", "{}");
        PersonalHomePage page = Chat.start(new Intent(RuntimeEnvironment.getApplication(), PersonalHomePage.class)
                .putExtra("HrId", 21L));
        // The name is only shown once the get_by_id reply is handled, so the request is awaited
        // first.
        ApiStub.awaitRequest("/v3_22/hr/get_by_id");
        assertNotNull(Chat.text(page, "Teacher Li"));
        // Scans every attached fragment, since the introduction tab may sit at any position in the
        // manager.
        boolean intro = false;
        for (Object f : page.getSupportFragmentManager().getFragments()) {
            intro |= f instanceof PersonalIntroduceFragment;
        }
        assertTrue(intro);
        Chat.text(page, "关注").performClick();
        assertEquals("121", Chat.sent("/v3_11/hr/set_favorite", "hr_id"));
        // After following, the button reads 已关注 and the fan count shows 6, one above the 5 that
        // the teacher page shows for a Chat.hr fixture.
        ApiStub.until(() -> Chat.text(page, "已关注") != null && Chat.text(page, "6") != null);
    }

    /** The older Q&A screen opens my mentors and the ask sheet. */
    @Test
    public void disabuseActivity() {
        ApiStub.ok("v3_22/hr/all", "{\"hr\":[" + Chat.hr(21, "Teacher Li") + "]}");
        DisabuseActivity qa = Chat.start(new Intent(RuntimeEnvironment.getApplication(), DisabuseActivity.class));
        // Takes the intent started while opening, so the later Chat.next calls return the ones
        // started by the clicks.
        Chat.next(qa);
        ApiStub.until(() -> Chat.text(qa, "Teacher Li") != null);
        qa.findViewById(R.id.tv_right).performClick();
        assertEquals(MyTeacher.class.getName(), Chat.next(qa).getComponent().getClassName());
        qa.findViewById(R.id.disabuse_extension).performClick();
        assertEquals("com.ralvilia.app.ui.disabusenew.ask.AskOnlineActivity", Chat.next(qa).getComponent().getClassName());
    }
}
