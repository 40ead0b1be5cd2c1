/*
 * Drives the position detail screen under Robolectric against stubbed API replies to check
 * applying in three cases: a student who signs in through the real login screen with a complete
 * resume, a student whose cached resume is below the threshold, and the already-applied and HR
 * cases. setUp stubs the details of post 5 and a not-yet-applied status before each test. open()
 * starts the screen and waits for the details request, and applyButton() then waits for the status
 * request before it looks the button up, so tests call them in that order.
 */
package com.ralvilia.app.jobs;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.obnotro.app.ui.FinishResumeDialog;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.UserIndexInfo;
import com.ralvilia.app.common.ACache;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Login;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.job.PositionDetail;
import com.ralvilia.app.ui.mine.ResumeDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PositionApplyTest {

    @Before
    public void setUp() {
        // Also drops the requests recorded so far, so that assertNull on a request path sees only
        // this test's traffic.
        ApiStub.clear();
        ApiStub.ok("v3_22/post/details", "{\"post\":" + Data.postWithHr(5, 11, "Dev") + "}");
        ApiStub.ok("v3_22/post/is_sign_up", "{\"signed_up\":false}");
    }

    /** The resume summary the mine tab caches (MineFragment), at this finish rate. */
    private static void resumeAt(String rate) {
        UserIndexInfo info = new UserIndexInfo();
        UserIndexInfo.UserInfo u = info.new UserInfo();
        u.setResumeFinishRate(rate);
        info.setUserInfo(u);
        ACache.get(AppContext.getInstance()).put("", info);
    }

    /**
     * Position id 5 matches the details stub, which is why the sign-up request is later expected
     * to carry post_id "5".
     */
    private static PositionDetail open() {
        Intent intent = new Intent(AppContext.getInstance(), PositionDetail.class).putExtra("positionId", 5L);
        PositionDetail a = Robolectric.buildActivity(PositionDetail.class, intent).setup().get();
        ApiStub.awaitRequest("/v3_22/post/details");
        return a;
    }

    private static Button applyButton(PositionDetail a) {
        // Waiting for is_sign_up first lets the button's enabled state reflect the stubbed
        // signed_up value; null comes back when no view has R.id.button, as for HR.
        ApiStub.awaitRequest("/v3_22/post/is_sign_up");
        List<android.view.View> b = Session.views(a, R.id.button);
        return b.isEmpty() ? null : (Button) b.get(0);
    }

    /**
     * Right after signing in (Main started, its mine tab never shown) a complete resume
     * applies, carrying the fair id saved earlier; the button then shows applied.
     */
    @Test
    public void applyWithCompleteResume() throws Exception {
        // Here the finish rate reaches the app only through the login and get_my_info replies,
        // since the mine tab is never shown; "80" is above the 70 % threshold.
        ApiStub.ok("v3_22/user/login", "{\"login_info\":{\"is_register\":false,\"user_session\":{\"uid\":7,"
                + "\"user_id\":7,\"hr_id\":0,\"access_token\":\"tok\",\"mobile\":\"13800000000\",\"sex\":1,"
                + "\"avatar_file\":\"\",\"resume_finish_rate\":\"80\",\"identity\":0,\"user_name\":\"Ann\",\"status\":0}}}");
        ApiStub.ok("v3_22/user/get_my_info", "{\"user_info\":{\"uid\":7,\"avatar_file\":\"\",\"mobile\":\"13800000000\","
                + "\"resume_finish_rate\":\"80\",\"is_bind_wx\":false,\"is_bind_q_q\":false},\"u_lab_identity\":0,\"has_online_exam\":false}");
        Login login = Robolectric.buildActivity(Login.class, new Intent().putExtra("forceLogin", true)).setup().get();
        ((EditText) login.findViewById(R.id.et_userphone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_code)).setText("1234");
        login.findViewById(R.id.btn_enter).performClick();
        // Main is started only after the login reply is handled, so the test polls until an intent
        // is queued, then builds Main from it.
        ApiStub.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Robolectric.buildActivity(Main.class, shadowOf(login).getNextStartedActivity()).setup();
        ApiStub.awaitRequest("/v3_22/user/get_my_info");
        // The fair id 3 saved here must come back as jobfair_id in the sign-up request.
        AppContext.getInstance().updateAppSp("jobfairId", 3L);
        PositionDetail a = open();
        assertTrue(Session.shows(a.getWindow().getDecorView(), "Dev"));
        // Stubbed just before the click that sends it.
        ApiStub.ok("v3_22/post/sign_up", "{\"code\":1,\"message\":\"ok\"}");
        applyButton(a).performClick();
        org.json.JSONObject signUp = ApiStub.awaitRequest("/v3_22/post/sign_up");
        assertEquals("5", Session.field(signUp, "post_id"));
        assertEquals("3", Session.field(signUp, "jobfair_id"));
        // The button is disabled only once the sign-up reply is handled, so this is polled rather
        // than asserted at once.
        ApiStub.until(() -> !applyButton(a).isEnabled());
    }

    /** Under 70 %: the finish-resume dialog instead of an application; confirming opens the resume. */
    @Test
    public void incompleteResumeAsksToFinishIt() {
        // No login flow here: the session is written straight into preferences, and the resume
        // cache is set to 60.
        Session.student();
        resumeAt("60");
        PositionDetail a = open();
        applyButton(a).performClick();
        FinishResumeDialog dialog = (FinishResumeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_button).performClick();
        assertEquals(ResumeDetail.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The dialog replaced the application, so no sign-up request was recorded.
        assertNull(ApiStub.request("/v3_22/post/sign_up"));
    }

    /** Already applied: the button is disabled; HR sees no apply button at all. */
    @Test
    public void appliedAndHrBranches() {
        Session.student();
        // Overrides setUp's stub so that the student's screen loads as already applied.
        ApiStub.ok("v3_22/post/is_sign_up", "{\"signed_up\":true}");
        assertFalse(applyButton(open()).isEnabled());
        Session.hr();
        // Clearing also drops the student's recorded requests, so the awaits below wait for the HR
        // screen's own requests; the details stub therefore has to be set again.
        ApiStub.clear();
        ApiStub.ok("v3_22/post/details", "{\"post\":" + Data.postWithHr(5, 11, "Dev") + "}");
        PositionDetail hr = open();
        assertTrue(Session.shows(hr.getWindow().getDecorView(), "Dev"));
        // The status request is still made for HR, and waiting for it keeps the empty-button check
        // from running before the screen has finished loading.
        ApiStub.awaitRequest("/v3_22/post/is_sign_up");
        assertTrue(Session.views(hr, R.id.button).isEmpty());
    }
}
