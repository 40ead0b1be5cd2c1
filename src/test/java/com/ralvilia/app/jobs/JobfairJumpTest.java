/*
 * Tests jumps within the posters screen, reusing JobfairPostersTest.open. The list icon starts a
 * browser for a result; the test picks a company by industry there and feeds the result back into
 * the posters, which then record a visit for the chosen company. A second browser, built from the
 * same intent, picks a post instead and returns its position id.
 */
package com.ralvilia.app.jobs;

import android.app.Activity;
import android.content.Intent;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.jobfair.JobfairPosters;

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
public class JobfairJumpTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
    }

    /** From the posters' list icon, pick an industry's company; the posters jump to it. */
    @Test
    public void jumpByIndustryAndByPost() throws Exception {
        ActivityController<JobfairPosters> pc = JobfairPostersTest.open();
        JobfairPosters posters = pc.get();
        posters.findViewById(R.id.poster_list_icon).performClick();
        // The for-result record keeps the request's intent, which builds the browser and is later
        // handed back to receiveResult.
        Intent browse = shadowOf(posters).getNextStartedActivityForResult().intent;
        Activity list = Robolectric.buildActivity(NPFragmentActivity.class, browse).setup().get();
        // The first escaped label is a group; the same text must come back as currentGroupName.
        Session.click(list, "\u4eba\u5de5\u667a\u80fd");
        Session.click(list, "Bolt");
        assertTrue(list.isFinishing());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("\u4eba\u5de5\u667a\u80fd", picked.getStringExtra("currentGroupName"));

        // After the clear, the awaited visit request can only be the one the jump triggers.
        ApiStub.clear();
        ApiStub.ok("v3_22/jobfair/company_poster_visit", "{}");
        // Pause, receiveResult, resume is the lifecycle order in which a result reaches the
        // posters.
        pc.pause();
        shadowOf(posters).receiveResult(browse, 9999, picked);
        pc.resume();
        // The jump must record a visit for company 12, the one picked by name.
        assertEquals("12", Session.field(ApiStub.awaitRequest("/v3_22/jobfair/company_poster_visit"), "company_id"));

        // by post: the post category row lists post "Dev", which jumps to its company
        Activity list2 = Robolectric.buildActivity(NPFragmentActivity.class, browse).setup().get();
        Session.click(list2, "\u804c\u4f4d\u5206\u7c7b");
        // The row text carries a count in parentheses; tapping it returns position id 5 as a long
        // extra.
        Session.click(list2, "Dev(1)");
        assertEquals(5L, shadowOf(list2).getResultIntent().getLongExtra("positionId", 0));
    }
}
