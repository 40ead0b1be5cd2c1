/*
 * Robolectric test of AppStart's first run. ApiStub is cleared before the test. The guide pager is
 * moved to its third page and the jump text is clicked, after which Login must be the next
 * activity and AppStart must be finishing. A second AppStart in the same test must go straight to
 * Login, so the guide's shown mark persists within the run.
 */
package com.ralvilia.app;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Login;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        ApiStub.clear();
    }

    /** First start: the guide pages; leaving them marks them shown and opens Login. */
    @Test
    public void guideLeadsToLoginAndIsShownOnce() {
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        ViewPager pager = (ViewPager) start.findViewById(R.id.viewpager_welcome);
        // Item 2 is the third page, which holds txt_jump. false skips the scroll animation, and
        // the idle lets the page be built before its view is looked up.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewById(R.id.txt_jump).performClick();

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // Same application and preferences, so the guide is skipped this time.
        AppStart again = Robolectric.buildActivity(AppStart.class).setup().get();
        assertEquals(Login.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
