/*
 * Checks three resume pickers a student uses: choosing an expected job by search in ExpectedJob,
 * choosing other intended cities in CityChoose, and the resume import form hosted by
 * NPFragmentActivity. Each test stubs the endpoint it expects, drives the screen through views and
 * clicks, then reads the recorded request back. Where a screen hands over to another for a result,
 * the started intent is replayed into the next screen and its result is fed back with
 * receiveResult.
 */
package com.ralvilia.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.CommonActivity;
import com.ralvilia.app.ui.mine.ExpectedJob;
import com.ralvilia.app.ui.mine.ImportResumeFragment;
import com.ralvilia.app.ui.mine.resume.CityChoose;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResumePickersTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
    }

    /** A searched post type is saved as the wish and comes back through ExpectedJob with its id. */
    @Test
    public void expectedJobBySearch() {
        // The type map arrives as a JSON string inside JSON, hence the double escaping; it holds
        // one group with two types, 42 Tester and 43 Coder.
        ApiStub.ok("v3_22/post/get_types", "{\"type_map\":\"[{\\\"name\\\":\\\"IT\\\",\\\"posts\\\":[{\\\"name\\\":\\\"Dev\\\","
                + "\\\"types\\\":[{\\\"id\\\":\\\"42\\\",\\\"name\\\":\\\"Tester\\\"},{\\\"id\\\":\\\"43\\\",\\\"name\\\":\\\"Coder\\\"}]}]}]\"}");
        ExpectedJob a = Robolectric.buildActivity(ExpectedJob.class,
                new Intent(AppContext.getInstance(), ExpectedJob.class)).setup().get();
        ApiStub.awaitRequest("/v3_22/post/get_types");
        EditText search = (EditText) a.findViewById(R.id.et_search_box);
        search.setText("Test");
        // The search action starts a list of types for a result rather than filtering in place.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent list = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity types = Robolectric.buildActivity(CommonActivity.class, list).setup().get();
        // Called for its layout only, so that the list rows exist before shows looks for them.
        Session.views(types, View.NO_ID);
        assertTrue(Session.shows(types.getWindow().getDecorView(), "Tester"));
        // "Test" matches Tester but not Coder, so only one row is shown.
        assertTrue(!Session.shows(types.getWindow().getDecorView(), "Coder"));
        ApiStub.ok("v3_22/resume/submit_job_intention", "{}");
        Session.click(types, "Tester");
        // Picking a type saves it as the wish at once, with its id sent as wish_post_id.
        assertEquals("42", Session.field(ApiStub.awaitRequest("/v3_22/resume/submit_job_intention"), "wish_post_id"));
        Intent picked = shadowOf(types).getResultIntent();
        assertEquals("42", picked.getStringExtra("post_type_id"));

        // Feeding the list's result back makes ExpectedJob finish with the same code, the type's
        // name as resume_edit_text and its id as post_type_id.
        shadowOf(a).receiveResult(list, SysConstant.RESULT_CODE_RESUME_TEXT_EDIT, picked);
        assertEquals(SysConstant.RESULT_CODE_RESUME_TEXT_EDIT, shadowOf(a).getResultCode());
        assertEquals("Tester", shadowOf(a).getResultIntent().getStringExtra("resume_edit_text"));
        assertEquals("42", shadowOf(a).getResultIntent().getStringExtra("post_type_id"));
    }

    /** Other intended cities: none chosen sends nothing; a chosen hot city is submitted. */
    @Test
    public void otherIntendedCities() throws Exception {
        // Multiple-choice mode, starting from an empty list of cities.
        Intent intent = new Intent(AppContext.getInstance(), CityChoose.class)
                .putExtra("choose_city_single", false).putExtra("choose_city_list", new ArrayList<String>());
        CityChoose a = Robolectric.buildActivity(CityChoose.class, intent).setup().get();
        a.findViewById(R.id.tv_right).performClick();
        // Confirming with no city chosen sends no request.
        assertNull(ApiStub.request("/v3_22/resume/submit_job_intention"));
        // The hot-city view exists only after the layout that views performs.
        Session.views(a, R.id.tv_beijing).get(0).performClick();
        ApiStub.ok("v3_22/resume/submit_job_intention", "{}");
        a.findViewById(R.id.tv_right).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/resume/submit_job_intention");
        // The chosen city goes out as a JSON array of names, and the same name comes back as
        // resume_edit_text.
        assertEquals("[\"\u5317\u4eac\"]", Session.field(sent, "other_wish_cities"));
        assertEquals("\u5317\u4eac", shadowOf(a).getResultIntent().getStringExtra("resume_edit_text"));
    }

    /** Import: the account is required; a code-1 answer asks for the verify code, which is then required. */
    @Test
    public void importResume() throws Exception {
        Intent intent = new Intent(AppContext.getInstance(), NPFragmentActivity.class);
        // The launcher, run from a throwaway activity, records a start of NPFragmentActivity
        // hosting ImportResumeFragment; that start is read back from the application's shadow and
        // replayed.
        new NPFragmentActivity.ActivityLauncher(Robolectric.buildActivity(Activity.class).setup().get(),
                ImportResumeFragment.class).startActivityForResult(0);
        intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(NPFragmentActivity.class, intent).setup().get();
        // The test polls until the title bar's left icon has a drawable, which it takes as the
        // sign that the fragment's view is set up.
        ApiStub.until(() -> ((ImageView) a.findViewById(R.id.left_icon)).getDrawable() != null);
        Session.click(a, "\u5f00\u59cb\u5bfc\u5165");
        // With an empty account the import sends nothing and shows a message instead.
        assertEquals("\u8bf7\u8f93\u5165\u5e10\u53f7", ((TextView) a.findViewById(R.id.message)).getText().toString());
        ((EditText) a.findViewById(R.id.username)).setText("lee");
        ((EditText) a.findViewById(R.id.password)).setText("pw");
        // error_code 1 is the answer that asks for a verify code, with an image address in
        // message.
        ApiStub.ok("v3_22/resume/import_resume", "{\"error_code\":1,\"message\":\"http://127.0.0.1/code.png\"}");
        a.findViewById(R.id.import_button).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/resume/import_resume");
        assertEquals("lee", Session.field(sent, "account"));
        // The verify-code row is now shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.verify_code_layout).getVisibility());
        // Clears the recorded requests so that the assertNull below sees only what the second
        // click sends.
        ApiStub.clear();
        a.findViewById(R.id.import_button).performClick();
        // With the verify code left empty, the second click shows a message and sends nothing.
        assertEquals("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801", ((TextView) a.findViewById(R.id.message)).getText().toString());
        assertNull(ApiStub.request("/v3_22/resume/import_resume"));
    }
}
