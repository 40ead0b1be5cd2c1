/*
 * Tests the student's list of applied positions. open builds MyJobManage and waits for its list
 * request, so each test stubs the list reply first. One test lists a single applied post and opens
 * it as applied; the other returns an empty list and expects the blank placeholder.
 */
package com.ralvilia.app.jobs;

import android.content.Intent;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.job.PositionDetail;
import com.ralvilia.app.ui.mine.job.MyJobManage;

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
public class MyJobsTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
    }

    private static MyJobManage open() {
        MyJobManage a = Robolectric.buildActivity(MyJobManage.class,
                new Intent(AppContext.getInstance(), MyJobManage.class)).setup().get();
        ApiStub.awaitRequest("/v3_22/post/list_my_post");
        return a;
    }

    /** My applications, each with its seen state; a tap opens the position as applied. */
    @Test
    public void appliedJobsListed() {
        String p = Data.post(5, 11, "Dev");
        // Data.post's closing brace is cut off so that the company name, sign-up time and checked
        // flag join the same post object.
        ApiStub.ok("v3_22/post/list_my_post", "{\"posts\":[" + p.substring(0, p.length() - 1)
                + ",\"company_name\":\"Acme\",\"sign_up_time\":\"2016-03-01 10:00:00\",\"checked\":true}]}");
        MyJobManage a = open();
        Session.views(a, R.id.item_list);
        assertTrue(Session.shows(a.getWindow().getDecorView(), "Acme"));
        // checked true must show as the escaped label for a position that has been seen.
        assertTrue(Session.shows(a.getWindow().getDecorView(), "\u5df2\u67e5\u770b"));
        Session.click(a, "Dev");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PositionDetail.class.getName(), next.getComponent().getClassName());
        // PositionDetail opens with isApply true because the post comes from the applied list.
        assertTrue(next.getBooleanExtra("isApply", false));
    }

    /** No applications: the blank placeholder, no rows. */
    @Test
    public void noApplicationsShowsBlank() {
        ApiStub.ok("v3_22/post/list_my_post", "{\"posts\":[]}");
        MyJobManage a = open();
        // The placeholder is detected through a view with id button, and the absence of the Dev
        // text means no rows were added.
        assertFalse(Session.views(a, R.id.button).isEmpty());
        assertFalse(Session.shows(a.getWindow().getDecorView(), "Dev"));
    }
}
