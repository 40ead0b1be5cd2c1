/*
 * Drives the settings screen Set under Robolectric against the ApiStub server. Each test starts
 * from a cleared server and a saved student session, builds Set, clicks a row and follows the
 * activity or dialog that the click produces. The helpers carry the shared steps: open checks
 * which screen a row starts and builds that screen from the intent, and confirm presses the latest
 * dialog's confirm button and then lets the main looper run. Replies are registered with ApiStub
 * before the click that sends their request.
 */
package com.ralvilia.app.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Login;
import com.ralvilia.app.ui.mine.BindAccountActivity;
import com.ralvilia.app.ui.mine.Set;
import com.ralvilia.app.ui.mine.set.About;
import com.ralvilia.app.ui.mine.set.FeedBack;
import com.ralvilia.app.ui.mine.set.MsgRemind;
import com.ralvilia.app.ui.mine.set.Password;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and its rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Kept so that a test can read the stored token after logout.
     */
    private SPreferences sp;

    @Before
    public void setUp() {
        // Clearing first keeps the replies and request log of earlier tests from matching this
        // test's requests.
        ApiStub.clear();
        sp = Session.student();
    }

    private static Set settings() {
        return Robolectric.buildActivity(Set.class).setup().get();
    }

    /** Clicks the row and starts the screen it opens. */
    private static Activity open(Activity from, int row, Class<?> expected) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The raw Class cast lets buildActivity take the runtime class, and the built activity is
        // returned so that callers can cast it to the expected type.
        return (Activity) Robolectric.buildActivity((Class) expected, next).setup().get();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_button).performClick();
        // A condition that is already true idles the main looper once, so work posted by the
        // confirm click runs before the assertions.
        ApiStub.until(() -> true);
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        Set set = settings();
        set.findViewById(R.id.btn_logout).performClick();
        confirm();
        assertTrue(Login.needLogin());
        // Logout leaves the token as an empty string, not a removed key, because a removed key
        // would give the null default.
        assertEquals("", sp.getSp().getString("c_access_token", null));
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        Login login = Robolectric.buildActivity(Login.class, next).setup().get();
        // The Login screen built from the logout intent must start nothing by itself, so it stays
        // shown.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rowsOpenTheirScreens() {
        Set set = settings();
        open(set, R.id.rl_set_remind, MsgRemind.class);
        open(set, R.id.rl_set_about, About.class);
        open(set, R.id.rl_bind_account, BindAccountActivity.class);
        // Clear cache opens no screen of its own: it asks for confirmation and then shows a dialog
        // with the success title.
        set.findViewById(R.id.rl_set_clear_cache).performClick();
        confirm();
        assertEquals("删除成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text))
                .getText().toString());
    }

    @Test
    public void changePasswordChecksOldThenSendsNew() {
        Password pwd = (Password) open(settings(), R.id.rl_set_password, Password.class);
        pwd.findViewById(R.id.tv_right).performClick();
        // The first click, with the old password still empty, sends no check request.
        assertNull(ApiStub.request("/v3_22/user/confirm_password"));
        // The replies are served only from now on, so they are present for the second click.
        ApiStub.ok("v3_22/user/confirm_password", "{\"token\":\"op\"}");
        ApiStub.ok("v3_22/user/update_password", "{}");
        ((EditText) pwd.findViewById(R.id.et_old_pwd)).setText("old1");
        pwd.findViewById(R.id.tv_right).performClick();
        // Waits for the check request and its reply, whose token "op" must then travel with the
        // new password in the update request.
        ApiStub.awaitRequest("/v3_22/user/confirm_password");
        ((EditText) pwd.findViewById(R.id.et_new_pwd)).setText("new2");
        ((EditText) pwd.findViewById(R.id.et_new_pwd_rpt)).setText("new2");
        pwd.findViewById(R.id.tv_right).performClick();
        String sent = ApiStub.awaitRequest("/v3_22/user/update_password").toString();
        assertTrue(sent, sent.contains("op") && sent.contains("new2"));
        // A successful update finishes the password screen.
        assertTrue(pwd.isFinishing());
    }

    @Test
    public void feedbackIsSent() {
        FeedBack fb = (FeedBack) open(settings(), R.id.rl_set_suggest, FeedBack.class);
        // The reply must exist before the send click, because the request goes out on the click.
        ApiStub.ok("v3_22/user/upload_feedback", "{}");
        ((EditText) fb.findViewById(R.id.et_content)).setText("nice app");
        fb.findViewById(R.id.tv_right).performClick();
        assertTrue(ApiStub.awaitRequest("/v3_22/user/upload_feedback").toString().contains("nice app"));
    }
}
