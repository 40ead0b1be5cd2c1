/*
 * Checks the HR position editor hosted in CommonActivity. One test edits a position opened from a
 * company detail, saves it and then deletes it. The other adds a position, where saving sends
 * nothing until every field is filled. setUp signs in as HR with no stubs; each save or delete
 * reply is stubbed just before the click that sends it, and the recorded request is read back
 * through Session.field.
 */
package com.ralvilia.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.CommonActivity;
import com.ralvilia.app.ui.job.CompanyDetail;
import com.ralvilia.app.ui.job.PostEdit;
import com.ralvilia.app.ui.mine.ExpectedJob;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostEditTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.hr();
    }

    /** HR edits a position of the company (from its detail), saves it, then deletes it. */
    @Test
    public void editSaveAndDelete() throws Exception {
        CompanyDetail company = CompanyDetailTest.open(true);
        Session.click(company, "Dev");
        // Robolectric records started activities instead of running them, so the editor's intent
        // is replayed into a fresh CommonActivity.
        Intent intent = shadowOf(company).getNextStartedActivity();
        CommonActivity a = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        assertEquals("Dev", ((TextView) a.findViewById(R.id.tv_post_name)).getText().toString());
        ((EditText) a.findViewById(R.id.recruit_number)).setText("5");
        ApiStub.ok("v3_22/post/save", "{\"post\":" + Data.post(5, 11, "Dev") + "}");
        a.findViewById(R.id.btn_save).performClick();
        JSONObject save = ApiStub.awaitRequest("/v3_22/post/save");
        assertEquals("5", Session.field(save, "post_id"));
        // need_acount carries the recruit number typed above.
        assertEquals("5", Session.field(save, "need_acount"));
        assertEquals("11", Session.field(save, "company_id"));
        // A successful save finishes the editor.
        assertTrue(a.isFinishing());

        // A second editor from the same row, this time for the delete path.
        Session.click(company, "Dev");
        CommonActivity again = Robolectric.buildActivity(CommonActivity.class,
                shadowOf(company).getNextStartedActivity()).setup().get();
        ApiStub.ok("v3_22/post/delete", "{}");
        // The title bar's right view starts the delete, but the request goes only after the
        // SweetAlertDialog's confirm button is pressed.
        again.getRightView().performClick();
        Session.latest(SweetAlertDialog.class).findViewById(R.id.confirm_button).performClick();
        assertEquals("5", Session.field(ApiStub.awaitRequest("/v3_22/post/delete"), "post_id"));
        assertTrue(again.isFinishing());
    }

    /** Adding: nothing is sent while a field is empty; the position name comes from ExpectedJob. */
    @Test
    public void addNeedsEveryField() throws Exception {
        // ADD mode for company 11 with no position, cast to Serializable so that it can ride in
        // the intent.
        Intent intent = new Intent().putExtra(CommonActivity.FRAGMENT,
                (java.io.Serializable) PostEdit.newInstance(PostEdit.OperationType.ADD, 11, null));
        CommonActivity a = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        a.findViewById(R.id.btn_save).performClick();
        // Saving an empty form sends nothing and keeps the screen open.
        assertFalse(a.isFinishing());

        // The name row starts ExpectedJob for a result; that answer is simulated with the result
        // code and extras ExpectedJob returns in ResumePickersTest.
        a.findViewById(R.id.rl_post_name).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ExpectedJob.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, SysConstant.RESULT_CODE_RESUME_TEXT_EDIT, new Intent().putExtra("resume_edit_text", "Tester")
                .putExtra(PostEdit.POST_TYPE_ID, "42"));
        ((TextView) a.findViewById(R.id.tv_month_salary)).setText("5k-8k");
        ((TextView) a.findViewById(R.id.tv_place)).setText("Xian");
        ((EditText) a.findViewById(R.id.recruit_number)).setText("0");
        a.findViewById(R.id.btn_save).performClick();
        // A recruit number of "0" counts as missing: no save request is recorded.
        assertNull(ApiStub.request("/v3_22/post/save"));

        ((EditText) a.findViewById(R.id.recruit_number)).setText("2");
        ApiStub.ok("v3_22/post/save", "{\"post\":" + Data.post(6, 11, "Tester") + "}");
        a.findViewById(R.id.btn_save).performClick();
        JSONObject save = ApiStub.awaitRequest("/v3_22/post/save");
        // A new position goes out with post_id "0"; post_type_id "42" is the POST_TYPE_ID extra
        // from the simulated ExpectedJob result.
        assertEquals("0", Session.field(save, "post_id"));
        assertEquals("42", Session.field(save, "post_type_id"));
        assertEquals("Xian", Session.field(save, "city"));
    }
}
