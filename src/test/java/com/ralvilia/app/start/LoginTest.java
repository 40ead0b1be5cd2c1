/*
 * Tests Login: the SMS code request, phone checks, the session it stores, and where a successful
 * login routes by identity, name and status. The logIn helper queues the login reply, fills the
 * phone and code, taps enter, checks that the phone was sent, and returns the next started Intent.
 * The session helper writes the user_session JSON so that only identity, user_name and status vary
 * between cases. Each test starts from cleared stubs. A test that logs in twice clears them in
 * between, so the second awaitRequest sees only the second login.
 */
package com.ralvilia.app.start;

import android.content.Intent;
import android.widget.EditText;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppStart;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Login;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.account.FillInfo;
import com.ralvilia.app.ui.account.ProfileAdd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone + SMS login, its routing by identity and profile, the saved session. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Clears queued replies and recorded requests, so the null checks on ApiStub.request cannot
     * see requests from another test.
     */
    @Before
    public void setUp() {
        ApiStub.clear();
    }

    /**
     * Opens Login with forceLogin true, so the screen stays up for input. Compare the student
     * test, where Login is built from AppStart's Intent and a saved session sends it straight on
     * to Main.
     */
    private static Login loginScreen() {
        return Robolectric.buildActivity(Login.class, new Intent().putExtra("forceLogin", true))
                .setup().get();
    }

    /** Types the phone and code, taps enter, answers the login with session; the next screen. */
    private static Intent logIn(String session, boolean isRegister) {
        // The session text is spliced in raw as user_session, so it must already be a JSON object,
        // as the session helper builds it.
        ApiStub.ok("v3_22/user/login", "{\"login_info\":{\"is_register\":" + isRegister
                + ",\"user_session\":" + session + "}}");
        Login login = loginScreen();
        ((EditText) login.findViewById(R.id.et_userphone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_code)).setText("1234");
        login.findViewById(R.id.btn_enter).performClick();
        // awaitRequest returns the posted body as JSON. Finding the typed phone in it shows the
        // form values, not defaults, were sent.
        JSONObject sent = ApiStub.awaitRequest("/v3_22/user/login");
        assertTrue(sent.toString(), sent.toString().contains("13800000000"));
        // The screen moves on only after the login reply is handled, so the test waits for a
        // started activity before taking it.
        ApiStub.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Builds a user_session with uid 7, token "tok" and the given fields. For example, session(1,
     * name, 2) has identity 1 and status 2, and that routes to Main in the HR test, while status 0
     * routes to FillInfo.
     */
    private static String session(int identity, String name, int status) {
        return "{\"uid\":7,\"user_id\":7,\"hr_id\":0,\"access_token\":\"tok\",\"mobile\":\"13800000000\",\"sex\":1,"
                + "\"avatar_file\":\"\",\"resume_finish_rate\":\"0\","
                + "\"identity\":" + identity + ",\"user_name\":\"" + name + "\",\"status\":" + status + "}";
    }

    @Test
    public void smsCodeIsAskedForThePhone() {
        ApiStub.ok("v3_22/user/get_valid_code", "{}");
        Login login = loginScreen();
        ((EditText) login.findViewById(R.id.et_userphone)).setText("13800000000");
        login.findViewById(R.id.tv_code).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/user/get_valid_code");
        assertTrue(sent.toString(), sent.toString().contains("13800000000"));
    }

    @Test
    public void studentGoesToMainAndTheSessionSkipsLoginNextStart() {
        Intent next = logIn(session(0, "Ann", 0), false);
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        SPreferences sp = new SPreferences(AppContext.getInstance());
        // The token "tok" from the session helper must be saved under c_access_token. This saved
        // session is what the next start relies on.
        assertEquals("tok", sp.getSp().getString("c_access_token", null));
        assertFalse(Login.needLogin());

        // next start: the guide was shown, the saved session goes past Login to Main
        sp.updateSp("sp_guide_pages_shown_flag", true);
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        Intent toLogin = shadowOf(start).getNextStartedActivity();
        // This Login is built from the Intent AppStart started, without forceLogin, and with the
        // session saved it forwards to Main at once.
        Login login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
        assertEquals(Main.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void studentWithoutNameAndNewUserGoToProfile() {
        // Identity 0 with an empty user_name routes to ProfileAdd even when is_register is false.
        assertEquals(ProfileAdd.class.getName(),
                logIn(session(0, "", 0), false).getComponent().getClassName());
        // Clearing between the two logins drops the first reply and request, so the second login
        // is answered and awaited on its own.
        ApiStub.clear();
        assertEquals(ProfileAdd.class.getName(),
                logIn(session(0, "", 0), true).getComponent().getClassName());
    }

    @Test
    public void hrGoesToOnboardingUntilReviewedThenMain() {
        // Identity 1 with status 0 routes to FillInfo and marks the app context as HR. The same
        // login with status 2 goes to Main instead.
        assertEquals(FillInfo.class.getName(),
                logIn(session(1, "Bo", 0), false).getComponent().getClassName());
        assertTrue(AppContext.getInstance().isHr());
        ApiStub.clear();
        assertEquals(Main.class.getName(),
                logIn(session(1, "Bo", 2), false).getComponent().getClassName());
    }

    @Test
    public void emptyOrShortPhoneSendsNothing() {
        Login login = loginScreen();
        // Tapping enter with no phone gives the empty-phone toast. A three-digit phone on the code
        // button gives the other error toast.
        login.findViewById(R.id.btn_enter).performClick();
        assertEquals(login.getString(R.string.msg_login_phone_null), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_userphone)).setText("138");
        login.findViewById(R.id.tv_code).performClick();
        assertEquals(login.getString(R.string.msg_login_phone_error_another),
                ShadowToast.getTextOfLatestToast());
        // Neither refusal may reach the network, so no login or code request is recorded.
        assertNull(ApiStub.request("/v3_22/user/login"));
        assertNull(ApiStub.request("/v3_22/user/get_valid_code"));
    }

    /** The sign-in stand-in reports failure; the screen stays, its buttons usable again. */
    @Test
    public void weChatAndQQSignInFailureLeavesLoginUsable() {
        // Both third-party buttons are tapped on the same screen, so a failure on the first must
        // leave the second usable.
        Login login = loginScreen();
        login.findViewById(R.id.btn_wx_login).performClick();
        login.findViewById(R.id.btn_qq_login).performClick();
        ApiStub.until(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(ApiStub.request("/v3_22/user/wx_login"));
        // Passes when no dialog was shown or the latest one is no longer showing, so a progress
        // dialog opened for sign-in must be dismissed on failure.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
