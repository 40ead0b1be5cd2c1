/*
 * Runs Register in both modes, chosen by the boolean data extra. In register mode it checks the
 * password length rule, the register request, the saved token and the route to ProfileAdd. In
 * reset mode it checks the reset request and the phone returned in the result. The fill helper
 * drives the whole form, and each test reads what it sent through ApiStub.
 */
package com.ralvilia.app.start;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralvilia.app.R;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.ProfileAdd;
import com.ralvilia.app.ui.Register;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register, and reset a forgotten password. Nothing in the app starts ui.Register (Login
 * signs in by SMS code), so it is started as its onCreate expects: the "data" extra, true to
 * register, false to reset.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        ApiStub.clear();
    }

    /**
     * Builds Register in the chosen mode, enters a phone, code and password, ticks the agreement
     * box and taps the register button. It returns the screen so the caller can inspect what it
     * started or its result.
     */
    private static Register fill(boolean register, String password) {
        Register screen = Robolectric.buildActivity(Register.class,
                new Intent().putExtra("data", register)).setup().get();
        ((EditText) screen.findViewById(R.id.et_userphone)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.et_code)).setText("1234");
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        screen.findViewById(R.id.btn_reg).performClick();
        return screen;
    }

    @Test
    public void registeringStoresTheSessionAndOpensTheProfile() {
        // A five-character password is refused with a toast before any request; the six-character
        // "abcdef" passes.
        fill(true, "abcde");
        assertEquals("请填写6位以上密码", ShadowToast.getTextOfLatestToast());
        assertNull(ApiStub.request("/v3_22/user/register"));

        ApiStub.ok("v3_22/user/register", "{\"user_session\":{\"uid\":8,\"user_id\":8,\"hr_id\":0,"
                + "\"access_token\":\"t8\",\"mobile\":\"13800000000\",\"avatar_file\":\"\","
                + "\"resume_finish_rate\":\"0\",\"identity\":0,\"status\":0}}");
        // A new screen is built for the second attempt, so nothing from the refused one carries
        // over.
        Register screen = fill(true, "abcdef");
        String sent = ApiStub.awaitRequest("/v3_22/user/register").toString();
        // The request must carry both the password and the SMS code.
        assertTrue(sent, sent.contains("abcdef") && sent.contains("1234"));
        ApiStub.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ProfileAdd.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The token t8 from the register reply must be saved under the same key Login uses.
        assertEquals("t8", new SPreferences(AppContext.getInstance()).getSp().getString("c_access_token", null));
    }

    @Test
    public void resetReturnsThePhoneToLogin() {
        ApiStub.ok("v3_22/user/reset_password", "{}");
        // With data false, the same form sends reset_password instead of register.
        Register screen = fill(false, "newpass1");
        assertTrue(ApiStub.awaitRequest("/v3_22/user/reset_password").toString().contains("newpass1"));
        ApiStub.until(screen::isFinishing);
        // The screen finishes with RESULT_OK and returns the typed phone in the phone extra to its
        // caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("13800000000", shadowOf(screen).getResultIntent().getStringExtra("phone"));
    }
}
