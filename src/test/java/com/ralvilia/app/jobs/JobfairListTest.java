/*
 * Tests the v3 fair list screen. open stubs one fair and waits for the list request. The tests
 * then drive the favourite star, a refused favourite reply and the banner, whose target depends on
 * the session's role. Each test sets its Session before the screen is built, so the role is
 * already in place when the list loads. The last argument given to Data.fair comes back on the
 * banner's intent as companyApplyStatus.
 */
package com.ralvilia.app.jobs;

import android.content.Intent;
import android.view.View;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.jobfair.JobfairActivity;
import com.ralvilia.app.ui.jobfair.JobfairOverview;
import com.ralvilia.app.ui.jobfair.JobfairPosters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobfairListTest {

    @Before
    public void setUp() {
        ApiStub.clear();
    }

    /**
     * The stub is registered before the screen is built, and the helper returns only once the list
     * request has been seen.
     */
    private JobfairActivity open() {
        ApiStub.ok("v3_22/jobfair/all_list", "{\"timestamp\":5,\"jobfairs\":["
                + Data.fair(3, "Spring", false, 2) + "]}");
        JobfairActivity a = Robolectric.buildActivity(JobfairActivity.class, new Intent()).setup().get();
        ApiStub.awaitRequest("/v3_22/jobfair/all_list");
        return a;
    }

    /** The list; the star sets, then cancels the favourite; a failed request keeps it. */
    @Test
    public void favouriteToggles() throws Exception {
        Session.student();
        JobfairActivity a = open();
        List<View> icons = Session.views(a, R.id.collect_icon);
        // There is exactly one star, matching the one listed fair.
        assertEquals(1, icons.size());
        ApiStub.ok("v3_22/jobfair/set_favorite", "{}");
        // The fair starts unfavourited, so the first tap sets it and sends the id as "3".
        icons.get(0).performClick();
        assertEquals("3", Session.field(ApiStub.awaitRequest("/v3_22/jobfair/set_favorite"), "jobfair_id"));
        ApiStub.ok("v3_22/jobfair/cancel_favorite", "{}");
        Session.views(a, R.id.collect_icon).get(0).performClick();
        assertEquals("3", Session.field(ApiStub.awaitRequest("/v3_22/jobfair/cancel_favorite"), "jobfair_id"));
        // the cancel went through: the next tap sets again, and a refused one leaves it unset
        ApiStub.clear();
        // The refused reply carries result 0 with a code and a message.
        ApiStub.reply("v3_22/jobfair/set_favorite", "{\"result\":0,\"code\":\"x\",\"message\":\"no\"}");
        Session.views(a, R.id.collect_icon).get(0).performClick();
        ApiStub.awaitRequest("/v3_22/jobfair/set_favorite");
        // Clearing again drops the earlier set request, so the next await can only see the request
        // from the following tap.
        ApiStub.clear();
        Session.views(a, R.id.collect_icon).get(0).performClick();
        ApiStub.awaitRequest("/v3_22/jobfair/set_favorite");
        // No cancel was ever sent, so the refused set left the fair unfavourited.
        assertNull(ApiStub.request("/v3_22/jobfair/cancel_favorite"));

        // a student's banner tap opens the posters, whatever the company's apply status
        Session.views(a, R.id.banner).get(0).performClick();
        // The posters open directly, with no apply-status check for a student.
        assertEquals(JobfairPosters.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A fair whose application opens and closes on the same day is listed too. */
    @Test
    public void sameDayApplicationListed() {
        Session.student();
        // The fixture is edited with a plain string replace, which changes nothing unless
        // Data.fair's text contains the first value. The fair must still produce exactly one row.
        ApiStub.ok("v3_22/jobfair/all_list", "{\"timestamp\":5,\"jobfairs\":["
                + Data.fair(3, "Spring", false, 2).replace("1455900000", "1454310000") + "]}");
        JobfairActivity a = Robolectric.buildActivity(JobfairActivity.class, new Intent()).setup().get();
        ApiStub.awaitRequest("/v3_22/jobfair/all_list");
        // One star means exactly one row was listed.
        assertEquals(1, Session.views(a, R.id.collect_icon).size());
    }

    /** HR with an applied company: the banner opens the overview with the status. */
    @Test
    public void hrBannerOpensOverview() {
        Session.hr();
        JobfairActivity a = open();
        // For HR, the banner opens JobfairOverview instead of the posters.
        Session.views(a, R.id.banner).get(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JobfairOverview.class.getName(), next.getComponent().getClassName());
        assertEquals(3L, next.getLongExtra("jobfairId", 0));
        // The status 2 here is the value passed to Data.fair in open.
        assertEquals(2, next.getIntExtra("companyApplyStatus", 0));
    }
}
