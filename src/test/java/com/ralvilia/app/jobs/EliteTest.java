/*
 * Tests the HR's applications screen and the resume flow reached from it, with Session.hr() set
 * and stubbed replies. open() stubs get_hr_resumes with a chosen hr_status and application list,
 * builds the screen and waits for that request. The main test chains screens by taking each
 * started intent and building the next activity from it: list, resume detail, mail-address form,
 * then back to the detail through receiveResult, where a second check reply reporting a mail
 * address lets the mail request go out.
 */
package com.ralvilia.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.elite.EliteActivity;
import com.ralvilia.app.ui.elite.ResumeDetail;
import com.ralvilia.app.ui.mine.SetUserMail;
import com.ralvilia.app.ui.square.PositionPublish;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EliteTest {

    /**
     * Resume returned by resume/check; uid 21 matches the application in APPLY.
     */
    private static final String RESUME = "{\"uid\":21,\"real_name\":\"Lee\",\"avatar_file\":\"\",\"email\":\"lee@x\",\"mobile\":\"139\","
            + "\"resume_finish_rate\":\"80\",\"intention\":{\"first_wish_city\":\"Xian\",\"other_wish_city\":[],"
            + "\"wish_post\":\"Dev\",\"job_type\":\"full\"}}";

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.hr();
    }

    /**
     * One unchecked application by user 21 for post 5.
     */
    private static final String APPLY = "[{\"uid\":21,\"real_name\":\"Lee\",\"avatar_file\":\"\","
            + "\"mobile\":\"139\",\"resume_finish_rate\":\"80\",\"post_name\":\"Dev\",\"post_id\":5,"
            + "\"sign_up_at\":\"2016-03-01 10:00:00\",\"checked\":false}]";

    private static EliteActivity open(int hrStatus, String applies) {
        // access_news is the header text the tests use to tell a listed state from a hidden one.
        ApiStub.ok("v3_22/resume/get_hr_resumes", "{\"hr_status\":" + hrStatus + ",\"access_news\":\"3 visits\","
                + "\"timestamp\":5,\"post_applies\":" + applies + "}");
        EliteActivity a = Robolectric.buildActivity(EliteActivity.class,
                new Intent(AppContext.getInstance(), EliteActivity.class)).setup().get();
        ApiStub.awaitRequest("/v3_22/resume/get_hr_resumes");
        return a;
    }

    /** The applications; one opens its resume, which is mailed once the HR sets a mail address. */
    @Test
    public void reviewAndMailResume() throws Exception {
        EliteActivity a = open(3, APPLY);
        assertTrue(Session.shows(a.getWindow().getDecorView(), "3 visits"));
        ApiStub.ok("v3_22/resume/check", "{\"resume\":" + RESUME + ",\"hr_has_mail\":false}");
        ListView list = (ListView) Session.views(a, R.id.listview).get(0);
        // ListView headers count as positions, so the first application sits at index
        // getHeaderViewsCount(); clicking there picks the application, not a header.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        JSONObject check = ApiStub.awaitRequest("/v3_22/resume/check");
        assertEquals("21", Session.field(check, "user_id"));
        // The detail starts only after the check reply, so the test polls for the started intent
        // before taking it.
        ApiStub.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ResumeDetail.class.getName(), detail.getComponent().getClassName());
        // The post id travels to the detail as a long so the later mail request can name post 5.
        assertEquals(5L, detail.getLongExtra("post_id", 0));

        ResumeDetail d = Robolectric.buildActivity(ResumeDetail.class, detail).setup().get();
        assertTrue(Session.shows(d.getWindow().getDecorView(), "Lee"));
        // Two requests are recorded so far; this waits for at least one more, then idles the main
        // looper so queued work runs before the tap.
        ApiStub.until(() -> ApiStub.requests().size() >= 3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // no mail address yet: set one first
        d.findViewById(R.id.send_email).performClick();
        // With hr_has_mail false the tap starts SetUserMail for a result instead of mailing.
        Intent setMail = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(SetUserMail.class.getName(), setMail.getComponent().getClassName());

        SetUserMail m = Robolectric.buildActivity(SetUserMail.class, setMail).setup().get();
        ApiStub.ok("v3_22/hr/change_email", "{}");
        ((EditText) m.findViewById(R.id.et_mail)).setText("hr@acme");
        m.findViewById(R.id.tv_right).performClick();
        assertEquals("hr@acme", Session.field(ApiStub.awaitRequest("/v3_22/hr/change_email"), "email"));
        // The new address is also stored in preferences under c_email.
        assertEquals("hr@acme", Session.prefs().getString("c_email", ""));

        // The check is stubbed again, now with a mail address, and mail_resume is stubbed before
        // the result arrives.
        ApiStub.ok("v3_22/resume/check", "{\"resume\":" + RESUME + ",\"hr_has_mail\":true}");
        ApiStub.ok("v3_22/resume/mail_resume", "{}");
        // RESULT_OK back at the detail makes it send the mail request for user 21 and post 5.
        shadowOf(d).receiveResult(setMail, Activity.RESULT_OK, null);
        JSONObject mail = ApiStub.awaitRequest("/v3_22/resume/mail_resume");
        assertEquals("21", Session.field(mail, "user_id"));
        assertEquals("5", Session.field(mail, "post_id"));
    }

    /** An HR with no applications gets the ways to post instead: one broadcasts a position. */
    @Test
    public void noApplicationsOffersPosting() {
        EliteActivity a = open(3, "[]");
        // With no applications the screen offers posting entries found by their text.
        Session.click(a, "广播职位");
        assertEquals(PositionPublish.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** An HR not yet certified (status 1) gets no applications listed. */
    @Test
    public void uncertifiedHrSeesNoApplications() {
        // Status 1 with an application in the reply: the header stays hidden, and AppContext holds
        // the status from the reply.
        EliteActivity a = open(1, APPLY);
        assertFalse(Session.shows(a.getWindow().getDecorView(), "3 visits"));
        assertEquals(1, AppContext.getInstance().getHrStatus());
    }
}
