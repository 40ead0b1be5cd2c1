/*
 * Tests the student's resume screens. open stubs a resume with an intention and one honour, builds
 * ResumeDetail, and stores in importer whatever the screen started for a result; on a first visit
 * this is the import screen. The tests cover deleting an honour through its popup, adding one
 * through ResumeEdit, and the intention editor's pickers. importer is static and is overwritten by
 * every open, so it must be read before the next call.
 */
package com.ralvilia.app.jobs;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.mine.ExpectedJob;
import com.ralvilia.app.ui.mine.ResumeDetail;
import com.ralvilia.app.ui.mine.ResumeEdit;
import com.ralvilia.app.ui.mine.resume.CityChoose;
import com.ralvilia.app.widget.ResumeEditItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyResumeTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
    }

    /** What the resume screen started for a result on opening (the import on a first visit). */
    private static ShadowActivity.IntentForResult importer;

    /**
     * The stub comes before building, and the for-result record is read right after the await, so
     * it holds only what opening started, or null when nothing was started.
     */
    private static ResumeDetail open() {
        // Honour id 31 and its remark are the values the delete test shows and sends.
        ApiStub.ok("v3_22/resume/my_resume", "{\"resume\":{\"uid\":7,\"avatar_file\":\"\",\"mobile\":\"139\","
                + "\"resume_finish_rate\":\"60\",\"intention\":{\"wish_post\":\"Dev\",\"job_type\":\"full\","
                + "\"first_wish_city\":\"Xian\",\"other_wish_city\":[]},"
                + "\"honors\":[{\"honor_id\":31,\"start_year\":2015,\"start_month\":6,\"remark\":\"Math prize\"}]}}");
        ResumeDetail a = Robolectric.buildActivity(ResumeDetail.class,
                new Intent(AppContext.getInstance(), ResumeDetail.class)).setup().get();
        ApiStub.awaitRequest("/v3_22/resume/my_resume");
        importer = shadowOf(a).getNextStartedActivityForResult();
        return a;
    }

    /** The first visit offers the import; an entry is deleted (and the resume reloaded). */
    @Test
    public void viewAndDeleteEntry() {
        ResumeDetail a = open();
        // On the first visit, the import is started as NPFragmentActivity.
        assertEquals(NPFragmentActivity.class.getName(), importer.intent.getComponent().getClassName());
        assertTrue(Session.shows(a.getWindow().getDecorView(), "Math prize"));

        Session.views(a, R.id.tv_edit_award).get(0).performClick();
        // The award edit icon opens a popup, and the latest popup window recorded by the
        // application's shadow is that one.
        PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The reload after the delete is answered by a resume that has no honours.
        ApiStub.clear();
        ApiStub.ok("v3_22/resume/delete_honor", "{}");
        ApiStub.ok("v3_22/resume/my_resume", "{\"resume\":{\"uid\":7,\"avatar_file\":\"\",\"mobile\":\"139\",\"resume_finish_rate\":\"60\"}}");
        pop.getContentView().findViewById(R.id.btn_del).performClick();
        // The delete sends the honour id as "31", after which the screen requests the resume
        // again.
        assertEquals("31", Session.field(ApiStub.awaitRequest("/v3_22/resume/delete_honor"), "honor_id"));
        ApiStub.awaitRequest("/v3_22/resume/my_resume");
        // a second visit does not offer the import again
        open();
        assertNull(importer);
    }

    /** Adding an honour: nothing goes without its text; then it is submitted with its date. */
    @Test
    public void addHonour() {
        ResumeDetail a = open();
        a.findViewById(R.id.iv_add_hornor).performClick();
        ResumeEdit e = Robolectric.buildActivity(ResumeEdit.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((ResumeEditItem) e.findViewById(R.id.rei_01)).setInfo("2016/5");
        // The date is set but the text is still empty, so this first save must send nothing.
        e.findViewById(R.id.tv_right).performClick();
        assertNull(ApiStub.request("/v3_22/resume/submit_honor"));
        ((EditText) e.findViewById(R.id.et_big_edit)).setText("Chess cup");
        ApiStub.ok("v3_22/resume/submit_honor", "{}");
        e.findViewById(R.id.tv_right).performClick();
        org.json.JSONObject sent = ApiStub.awaitRequest("/v3_22/resume/submit_honor");
        // The date set on rei_01 is split, and its year part is sent as start_year.
        assertEquals("Chess cup", Session.field(sent, "remark"));
        assertEquals("2016", Session.field(sent, "start_year"));
        // A successful submit closes the editor.
        assertTrue(e.isFinishing());
    }

    /** The intention: its position comes from ExpectedJob, its cities from CityChoose. */
    @Test
    public void intentionPickers() {
        ResumeDetail a = open();
        // The intention editor is started for a result, so it is taken from the for-result record.
        a.findViewById(R.id.tv_edit_intent_job).performClick();
        ResumeEdit e = Robolectric.buildActivity(ResumeEdit.class,
                shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        // Rows are found by their escaped labels; this first one leads to ExpectedJob.
        Session.click(e, "\u671f\u671b\u804c\u4f4d");
        assertEquals(ExpectedJob.class.getName(), shadowOf(e).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Session.click(e, "\u5176\u4ed6\u671f\u671b\u57ce\u5e02");
        Intent cities = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(CityChoose.class.getName(), cities.getComponent().getClassName());
        // The city picker must be asked for multiple choice; because the default passed here is
        // true, a missing extra would also fail the check.
        assertFalse(cities.getBooleanExtra("choose_city_single", true));
    }
}
