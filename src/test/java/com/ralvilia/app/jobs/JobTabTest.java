/*
 * Tests the student job tab inside Main. The test stubs the v1 resume, fair list and favourites
 * replies, then opens Main straight on the job tab through its UI state extra. It checks rows,
 * favourite flags, pull-to-refresh and load-more, then the round trip through the school picker.
 * The picked school returns to Main as an activity result, after which the fair list is requested
 * again with that school.
 */
package com.ralvilia.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.job.JobfairDetailActivity;
import com.ralvilia.app.ui.job.SchoolSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobTabTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
    }

    /**
     * Only the id and title vary; every other field is fixed, so all rows share the same school,
     * hall and seat figures.
     */
    private static String fair(long id, String title) {
        return "{\"jobfair_id\":" + id + ",\"title\":\"" + title + "\",\"desc\":\"\",\"address\":\"Hall\","
                + "\"school\":\"B Univ\",\"logo\":\"\",\"start_time\":\"2016-03-01 10:00:00\","
                + "\"end_time\":\"2016-03-01 16:00:00\",\"apply_start_time\":\"\",\"apply_end_time\":\"\","
                + "\"registration_deadline\":\"\",\"popular\":9,\"company_seats\":10}";
    }

    /**
     * Counts every recorded request to the list path, so a new load shows as a rise in the count
     * rather than as a match on a request that was already recorded.
     */
    private static long fairLoads() {
        return ApiStub.requests().stream().filter(r -> r.optString("path").equals("/v1/jobfair/all")).count();
    }

    /** A finger drawn over the list from y to y2: down pulls to refresh, up scrolls to its end. */
    private static void drag(View list, int y, int y2) {
        // All five events use down time 0, and the four moves split the distance evenly. For
        // example, y=10 and y2=900 give moves at 232, 455, 677 and 900 at times 100 to 400, with
        // the up at 500.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, i * 100, MotionEvent.ACTION_MOVE, 10, y + (y2 - y) * i / 4, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 10, y2, 0));
    }

    /** Main's job tab lists the fairs (v1 API), marks favourites, reloads when pulled, asks for more at its end; school picker filters. */
    @Test
    public void jobTabListsFairsAndFiltersBySchool() throws Exception {
        // The resume's single education entry names the school that is later handed to the picker
        // as own_school.
        ApiStub.ok("v1/resume/check", "{\"resume\":{\"uid\":7,\"email\":\"\",\"mobile\":\"\",\"resume_finish_rate\":80,\"edu_experiences\":[{\"school_name\":\"B Univ\"}]}}");
        ApiStub.ok("v1/jobfair/all", "{\"banner_url\":\"\",\"jobfairs\":["
                + fair(3, "Spring fair") + "," + fair(4, "Autumn fair") + "]}");
        // Only fair 4 is a favourite, so its row shows the collect flag and fair 3's row does not.
        ApiStub.ok("v1/jobfair/favorites", "{\"jobfairs\":[" + fair(4, "Autumn fair") + "]}");
        // The UI state path main, job opens Main directly on the job tab.
        Intent intent = new Intent().putExtra(Main.UI_STATE_REQUEST_URL, new String[]{"main", "job"});
        ActivityController<Main> mainController = Robolectric.buildActivity(Main.class, intent).setup();
        Main main = mainController.get();
        // Both requests are awaited before any row is read, and the row lookup then polls until
        // the adapter holds fair 4.
        ApiStub.awaitRequest("/v1/jobfair/favorites");
        ApiStub.awaitRequest("/v1/resume/check");
        final ListView list = (ListView) main.findViewById(R.id.jobfairs);
        ApiStub.until(() -> Session.row(list, "Autumn fair") != null);
        View row0 = Session.row(list, "Spring fair");
        View row1 = Session.row(list, "Autumn fair");
        assertEquals(View.GONE, row0.findViewById(R.id.collect_flag).getVisibility());
        assertEquals(View.VISIBLE, row1.findViewById(R.id.collect_flag).getVisibility());
        // The baseline is taken before dragging, so each drag must add exactly one list load.
        long loads = fairLoads();
        // A drag downward from near the top pulls the list to refresh.
        drag(list, 10, 900);
        ApiStub.until(() -> fairLoads() == loads + 1);
        ApiStub.awaitRequest("/v1/jobfair/all");
        // A drag upward from 300 to 0 reaches the list's end and asks for more, which is the
        // second load.
        drag(list, 300, 0);
        ApiStub.until(() -> fairLoads() == loads + 2);
        // row0 was looked up before the reloads, and it must still open the fair detail screen.
        row0.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(JobfairDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The school button starts SchoolSelector with own_school set from the resume's education
        // entry.
        main.findViewById(R.id.by_school).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(SchoolSelector.class.getName(), pick.getComponent().getClassName());
        assertEquals("B Univ", pick.getStringExtra("own_school"));

        // The selector fetches its schools itself, so this stub must exist before it is built.
        ApiStub.ok("v1/jobfair/schools", "{\"schools\":[\"A Univ\",\"B Univ\"]}");
        SchoolSelector selector = Robolectric.buildActivity(SchoolSelector.class, pick).setup().get();
        ApiStub.awaitRequest("/v1/jobfair/schools");
        ListView schools = (ListView) selector.findViewById(R.id.lv_list);
        // own school moved right after "all schools"
        assertTrue(Session.shows(schools.getAdapter().getView(1, null, schools), "B Univ"));
        // Picking a row finishes the selector with the school name in its result extra.
        Session.row(schools, "B Univ").performClick();
        assertTrue(selector.isFinishing());
        Intent result = shadowOf(selector).getResultIntent();
        assertEquals("B Univ", result.getStringExtra("jobfair_browser_selected_school"));

        // After the clear, the next awaited list request can only be the reload that follows the
        // pick, and the empty list stub answers it.
        ApiStub.clear();
        ApiStub.ok("v1/jobfair/all", "{\"banner_url\":\"\",\"jobfairs\":[]}");
        // Pausing and resuming around receiveResult follows the lifecycle order in which a result
        // reaches Main.
        mainController.pause();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, result);
        mainController.resume();
        assertEquals("B Univ", ((TextView) main.findViewById(R.id.by_school)).getText().toString());
        // After the result, both the tab's label and the reload's school field carry the picked
        // school.
        assertEquals("B Univ", Session.field(ApiStub.awaitRequest("/v1/jobfair/all"), "school"));
    }
}
