/*
 * Robolectric tests of the HR side of a job fair. Each test logs in as HR and stubs the dashboard
 * detail reply in setUp. It then opens the overview screen with a given company apply status
 * through open, which also checks that the detail request carried fair id 3. The first test reads
 * the dashboard figures and follows the notice button into the publish screen. The second checks
 * that status 1 hides the dashboard. Stubs are registered before the activity is built, so the
 * screen's first request already has a reply waiting.
 */
package com.ralvilia.app.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.jobfair.JobfairOverview;
import com.ralvilia.app.ui.jobfair.JobfairPublish;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HrJobfairTest {

    @Before
    public void setUp() {
        // Resetting ApiStub first keeps entries from an earlier test from satisfying this test's
        // lookups.
        ApiStub.clear();
        Session.hr();
        // The dashboard test reads these numbers back: received_resume_count 6, exhibition_order 7
        // and favorite_count 4, plus one other-company activity line.
        ApiStub.ok("v3_22/jobfair/hr_jobfair_detail", "{\"jobfair_detail\":{\"favorite_count\":4,\"favorite_avatars\":[\"a\"],"
                + "\"visit_count\":9,\"visit_avatars\":[],\"received_resume_count\":6,\"exhibition_order\":7,"
                + "\"push_left_count\":2,\"other_company_activities\":[\"Bolt is hiring\"]}}");
    }

    /**
     * Builds the overview as a caller would, with the fair id and status extras, and runs it
     * through setup. It then blocks until the detail request arrives; the long extra 3L must
     * appear in that request as the string "3".
     */
    private static JobfairOverview open(int applyStatus) {
        // as JobfairActivity builds it for an HR whose company applied
        Intent intent = new Intent(AppContext.getInstance(), JobfairOverview.class)
                .putExtra("jobfairId", 3L).putExtra("companyApplyStatus", applyStatus);
        JobfairOverview a = Robolectric.buildActivity(JobfairOverview.class, intent).setup().get();
        assertEquals("3", Session.field(ApiStub.awaitRequest("/v3_22/jobfair/hr_jobfair_detail"), "jobfair_id"));
        return a;
    }

    /** The dashboard's counts and other companies' news; the invitation is sent with its text. */
    @Test
    public void dashboardAndMassInvitation() {
        // Status 2 is the case where the dashboard is shown; underReview uses 1 for the hidden
        // case.
        JobfairOverview a = open(2);
        View root = a.getWindow().getDecorView();
        Session.views(a, R.id.overview);
        // Each expected text is a stubbed number in its label: 6 from received_resume_count, 7
        // from exhibition_order and 4 from favorite_count. The escaped label text around each
        // number must match the screen's strings exactly.
        assertTrue(Session.shows(root, "6\u4efd"));
        assertTrue(Session.shows(root, "\u5c55\u4f4d\u53f7\uff1a 7"));
        assertTrue(Session.shows(root, "\u6536\u85cf\u6211\u7684\u516c\u53f8 (4)"));
        assertTrue(Session.shows(root, "Bolt is hiring"));

        a.findViewById(R.id.notice_btn).performClick();
        // The started intent is read right after the click, so it is the one the notice button
        // produced.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JobfairPublish.class.getName(), next.getComponent().getClassName());

        // The publish screen is built from the very intent the overview started, so the extras the
        // overview put in reach it.
        JobfairPublish publish = Robolectric.buildActivity(JobfairPublish.class, next).setup().get();
        // an empty text is not sent
        publish.findViewById(R.id.right_area).performClick();
        // request returns null when nothing reached the path, so the empty-text tap sent nothing;
        // the stub is added only after this check.
        assertNull(ApiStub.request("/v3_22/company/push_notification"));
        ApiStub.ok("v3_22/company/push_notification", "{}");
        ((EditText) publish.findViewById(R.id.content_edit)).setText("Come to booth 7");
        publish.findViewById(R.id.right_area).performClick();
        // The content field must carry the typed text verbatim.
        assertEquals("Come to booth 7", Session.field(ApiStub.awaitRequest("/v3_22/company/push_notification"), "content"));
        // A successful send closes the publish screen.
        assertTrue(publish.isFinishing());
    }

    /** Status 1: the application is under review; no dashboard. */
    @Test
    public void underReview() {
        JobfairOverview a = open(1);
        // Under review, the whole overview container is GONE and the escaped status text is shown
        // in its place.
        assertEquals(View.GONE, a.findViewById(R.id.overview).getVisibility());
        assertTrue(Session.shows(a.getWindow().getDecorView(), "\u4fe1\u606f\u5ba1\u6838\u4e2d"));
        // The screen stays open in this state rather than closing itself.
        assertFalse(a.isFinishing());
    }
}
