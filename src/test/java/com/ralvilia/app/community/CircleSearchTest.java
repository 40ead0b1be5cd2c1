/*
 * Drives the circle discovery screens under Robolectric against stubbed API replies: recommended
 * groups, keyword search with its page of more circles, a keyword sent while another search is
 * pending, and the circle picker handing back its choice. Each reply is stubbed before the action
 * that requests it. Results are polled with ApiStub.until because they arrive asynchronously.
 */
package com.ralvilia.app.community;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.circle.CircleDetail;
import com.ralvilia.app.ui.circle.CircleRecommend;
import com.ralvilia.app.ui.circle.CircleSearch;
import com.ralvilia.app.ui.search.SearchCirclePage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discovering circles: the recommended groups, the search over circles and topics, the circle picker. */
@RunWith(RobolectricTestRunner.class)
public class CircleSearchTest {

    @Before
    public void setUp() {
        // Stubs from an earlier test must not answer this one; Fx.login then gives every request
        // uid 7 and its token.
        ApiStub.clear();
        Fx.login();
    }

    /** The app's own fragment launcher, fired from a plain activity: the screen it opens. */
    static NPFragmentActivity launch(NPFragmentActivity.ActivityLauncher launcher, Activity from) {
        // Robolectric records the intent instead of starting it, so it is read back from from.
        // That must be the activity the launcher was made with; the intent is then built into a
        // live, set-up screen.
        launcher.startActivityForResult(1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(NPFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void recommendedGroups() {
        // Circle3 sits under Mine and Circle4 under Hot, so tapping the Hot title must swap one
        // for the other.
        ApiStub.ok("v3_22/circle/circle_groups", "{\"groups\":[{\"title\":\"Mine\",\"circles\":["
                + Fx.circle(3, true, false, "") + "]},{\"title\":\"Hot\",\"circles\":["
                + Fx.circle(4, false, false, "") + "]}]}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NPFragmentActivity a = launch(new NPFragmentActivity.ActivityLauncher(from, CircleRecommend.class), from);
        ApiStub.until(() -> Fx.text(a).contains("Circle3"));
        ((android.view.View) Fx.byText(a, "Hot").getParent()).performClick();
        ApiStub.until(() -> Fx.text(a).contains("Circle4"));
        assertFalse(Fx.text(a).contains("Circle3"));
        ((android.view.View) Fx.byText(a, "Circle4").getParent()).performClick();
        // CircleDetail gets the id as a long extra; the default 0 would fail the check if the
        // extra were missing.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CircleDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(4L, detail.getLongExtra("circleId", 0));
    }

    private static void search(Activity a, int id, String words) {
        EditText box = (EditText) a.findViewById(id);
        box.setText(words);
        // Every search in these tests is submitted through the keyboard's search action on the box
        // with the given id.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchCirclesTopicsAndMore() {
        ApiStub.ok("v3_22/circle/get_recommend_items", "{\"community_services\":[{\"title\":\"Lectures\","
                + "\"icon_url\":\"\",\"action_type\":1,\"parameter_id\":9}]}");
        CircleSearch a = Robolectric.buildActivity(CircleSearch.class).setup().get();
        ApiStub.until(() -> Fx.text(a).contains("Lectures"));

        // has_more_circle 1 is what lets the link to more circles appear for the tap below.
        ApiStub.ok("v3_22/circle/search_by_keywords", "{\"circles\":[" + Fx.circle(3, false, false, "")
                + "],\"has_more_circle\":1,\"topics\":[" + Fx.topic(11, "run far") + "]}");
        search(a, R.id.keywords, "run");
        // Fx.param looks in the query first, then in the form fields.
        assertEquals("run", Fx.param(ApiStub.awaitRequest("/v3_22/circle/search_by_keywords"), "keywords"));
        ApiStub.until(() -> Fx.text(a).contains("Circle3") && Fx.text(a).contains("run far"));

        // Circle5 appears only in this reply, so seeing it proves the second page ran its own
        // search.
        ApiStub.ok("v3_22/circle/search_circle", "{\"circles\":[" + Fx.circle(3, false, false, "") + ","
                + Fx.circle(5, false, false, "") + "]}");
        ((android.view.View) Fx.byText(a, "查看更多...").getParent()).performClick();
        NPFragmentActivity more = Robolectric.buildActivity(NPFragmentActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ApiStub.until(() -> Fx.text(more).contains("Circle5"));
        // The second page reuses the keyword from the first search.
        assertEquals("run", Fx.param(ApiStub.request("/v3_22/circle/search_circle"), "keywords"));
    }

    /** A new keyword sent while the search for the last one is pending is searched and shown. */
    @Test
    public void newKeywordWhileSearching() {
        // One empty reply serves both keywords, so only the keyword quoted on screen tells which
        // search is shown.
        ApiStub.ok("v3_22/circle/search_by_keywords", "{\"circles\":[],\"topics\":[]}");
        CircleSearch a = Robolectric.buildActivity(CircleSearch.class).setup().get();
        search(a, R.id.keywords, "run");
        search(a, R.id.keywords, "swim");
        ApiStub.until(() -> Fx.text(a).contains("\"swim\""));
        assertFalse(Fx.text(a).contains("\"run\""));
    }

    /** The club form's circle picker hands the picked circle back. */
    @Test
    public void pickCircle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCirclePage.class);
        intent.putExtra("common_search_type", 242);
        SearchCirclePage a = Robolectric.buildActivity(SearchCirclePage.class, intent).setup().get();
        ApiStub.ok("v3_22/circle/search_circle", "{\"circles\":[" + Fx.circle(5, false, false, "") + "]}");
        search(a, R.id.keywords, "five");
        ApiStub.until(() -> Fx.text(a).contains("Circle5"));
        ((android.view.View) Fx.byText(a, "Circle5").getParent()).performClick();
        // Picking closes the page at once, with the circle id as a long under search_circle_id.
        assertTrue(a.isFinishing());
        assertEquals(5L, shadowOf(a).getResultIntent().getLongExtra("search_circle_id", 0));
    }
}
