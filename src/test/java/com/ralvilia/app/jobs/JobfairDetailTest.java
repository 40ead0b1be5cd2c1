/*
 * Tests the student's fair detail screen. UIHelper.showJobfairDetail is checked to start
 * JobfairDetailActivity, and that same intent then builds the screen against stubbed details,
 * favourites and company replies. The star's action depends on the favourites reply, so the test
 * swaps that stub between taps to drive a set and then a cancel. Finally a company row opens
 * CompanyDetail with the company's id.
 */
package com.ralvilia.app.jobs;

import android.app.Activity;
import android.content.Intent;

import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.job.CompanyDetail;
import com.ralvilia.app.ui.job.JobfairDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobfairDetailTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
    }

    /** showJobfairDetail opens the fair with its companies and their posts; the star toggles. */
    @Test
    public void detailShowsCompaniesAndTogglesFavourite() throws Exception {
        // A bare Activity serves as the caller; only the intent it starts is used.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showJobfairDetail(from, 3L);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(JobfairDetailActivity.class.getName(), intent.getComponent().getClassName());

        String fair = Data.fair(3, "Spring", false, null);
        // The last character of Data.fair's object is cut off so that a companies array can join
        // the same jobfair object. The trailing braces then close that object and the whole reply.
        ApiStub.ok("v3_22/jobfair/details", "{\"jobfair\":" + fair.substring(0, fair.length() - 1)
                + ",\"companies\":[" + Data.company(11, "Acme", "") + "]}}");
        ApiStub.ok("v3_22/jobfair/favorites", "{\"jobfairs\":[]}");
        // The company details carry one post titled Dev, whose text is what the wait below polls
        // for.
        ApiStub.ok("v3_22/company/details", "{\"company\":" + Data.company(11, "Acme",
                ",\"posts\":[" + Data.post(5, 11, "Dev") + "]") + "}");
        Activity a = Robolectric.buildActivity(JobfairDetailActivity.class, intent).setup().get();
        ApiStub.awaitRequest("/v3_22/jobfair/details");
        ApiStub.awaitRequest("/v3_22/company/details");
        Session.views(a, R.id.item_list);
        ApiStub.until(() -> Session.shows(a.getWindow().getDecorView(), "Dev"));
        // Opening the screen stores the fair id in preferences under jobfairId.
        assertEquals(3L, Session.prefs().getLong("jobfairId", 0));

        // not among the favourites: the star sets it
        ApiStub.ok("v3_22/jobfair/set_favorite", "{}");
        // With an empty favourites stub, this first tap sets the favourite and sends the id as
        // "3".
        Session.views(a, R.id.iv_collect).get(0).performClick();
        assertEquals("3", Session.field(ApiStub.awaitRequest("/v3_22/jobfair/set_favorite"), "jobfair_id"));
        assertNull(ApiStub.request("/v3_22/jobfair/cancel_favorite"));
        // now among them: the star cancels it
        ApiStub.ok("v3_22/jobfair/favorites", "{\"jobfairs\":[" + fair + "]}");
        // Before the second tap, the favourites stub lists fair 3.
        ApiStub.ok("v3_22/jobfair/cancel_favorite", "{}");
        Session.views(a, R.id.iv_collect).get(0).performClick();
        ApiStub.awaitRequest("/v3_22/jobfair/cancel_favorite");

        // Clicking the company's row starts CompanyDetail with 11, Data.company's id, as a long
        // extra.
        Session.click(a, "Acme");
        Intent company = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyDetail.class.getName(), company.getComponent().getClassName());
        assertEquals(11L, company.getLongExtra("companyId", 0));
    }
}
