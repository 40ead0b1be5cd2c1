/*
 * Tests the posters screen for a student. open stubs the fair detail and visit replies, starts the
 * screen for fair 3 and waits for the first visit record; JobfairJumpTest reuses it. The test then
 * sets the first company's favourite and flings to the next poster, which records a visit for
 * company 12. On that poster the star cancels the favourite, and the detail icon opens that
 * company.
 */
package com.ralvilia.app.jobs;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.job.CompanyDetail;
import com.ralvilia.app.ui.jobfair.JobfairPosters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobfairPostersTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
    }

    /**
     * Returns the controller rather than the activity, so callers can pause and resume the screen
     * around a delivered result.
     */
    static ActivityController<JobfairPosters> open() {
        ApiStub.ok("v3_22/jobfair/detail", Data.fairDetail());
        ApiStub.ok("v3_22/jobfair/company_poster_visit", "{}");
        Intent intent = new Intent(AppContext.getInstance(), JobfairPosters.class)
                .putExtra(JobfairPosters.START_INTENT_PARAM_JOBFAIR_ID, 3L);
        ActivityController<JobfairPosters> c = Robolectric.buildActivity(JobfairPosters.class, intent).setup();
        // Every shown company records a poster visit; this waits for the first one, for company
        // 11.
        ApiStub.awaitRequest("/v3_22/jobfair/company_poster_visit");
        return c;
    }

    /**
     * A horizontal drag at y 100 from x 400 to 50 in 30 ms, in steps of 100, 150 and 100 pixels.
     * Idling the main looper for 800 ms afterwards lets the resulting page change run before any
     * check.
     */
    private static void fling(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /** The fair id is saved; a fling moves to the next company; its star cancels its favourite. */
    @Test
    public void swipeAndFavouriteCompany() throws Exception {
        JobfairPosters a = open().get();
        assertEquals(3L, Session.prefs().getLong("jobfairId", 0));
        // request rather than awaitRequest, because open already waited for this visit.
        assertEquals("11", Session.field(ApiStub.request("/v3_22/jobfair/company_poster_visit"), "company_id"));

        ApiStub.ok("v3_22/company/set_favorite", "{}");
        // The first company starts unfavourited, so its star sets the favourite.
        a.findViewById(R.id.collected_icon).performClick();
        assertEquals("11", Session.field(ApiStub.awaitRequest("/v3_22/company/set_favorite"), "company_id"));

        List<View> posters = Session.views(a, R.id.poster);
        // The fling moves to the next company.
        fling(posters.get(posters.size() - 1));
        // This polls the latest visit request until it names company 12, which confirms the page
        // changed.
        ApiStub.until(() -> "12".equals(Session.field(ApiStub.request("/v3_22/jobfair/company_poster_visit"), "company_id")));
        ApiStub.ok("v3_22/company/cancel_favorite", "{}");
        // Company 12 is already a favourite, so its star sends a cancel.
        a.findViewById(R.id.collected_icon).performClick();
        assertEquals("12", Session.field(ApiStub.awaitRequest("/v3_22/company/cancel_favorite"), "company_id"));

        // The detail icon opens the company now shown, so the id is 12, not 11.
        a.findViewById(R.id.jobfair_detail_icon).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(12L, next.getLongExtra("companyId", 0));
    }
}
