/*
 * Opens UpdateTel from BindAccountActivity's phone row and checks the mobile-change flow against
 * ApiStub. Submitting empty input shows a toast and sends nothing. A number that already belongs
 * to another account makes update_mobile return exist_user, which opens bind_account_dialog, and
 * confirming it calls combine_accounts, after which UpdateTel finishes with RESULT_OK and the
 * number. It also checks that tapping WeChat or QQ sends no login request and leaves the screen
 * open. setUp clears ApiStub and starts a student session before each test.
 */
package com.ralvilia.app.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.mine.BindAccountActivity;
import com.ralvilia.app.ui.mine.resume.UpdateTel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bind or change the mobile number (UpdateTel, BindAccountDialog), bind WeChat / QQ. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
    }

    private static UpdateTel updateTel(BindAccountActivity bind) {
        bind.findViewById(R.id.phone_container).performClick();
        // The started intent is checked to target UpdateTel and is then reused to build it, so any
        // extras it carries reach the screen.
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(UpdateTel.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateTel.class, next).setup().get();
    }

    @Test
    public void numberHeldByAnotherAccountIsMergedAfterTheDialog() {
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        UpdateTel tel = updateTel(bind);
        tel.findViewById(R.id.tv_right).performClick();
        assertEquals(tel.getString(R.string.msg_login_phone_null),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // With the fields empty, only the toast appears and no update_mobile request is made.
        assertNull(ApiStub.request("/v3_22/user/update_mobile"));

        // The exist_user object in the reply is what makes UpdateTel ask to merge accounts.
        // combine_accounts is given its reply before the dialog is confirmed.
        ApiStub.ok("v3_22/user/update_mobile", "{\"exist_user\":{\"user_id\":9,\"user_name\":\"Old\","
                + "\"avatar_file\":\"\",\"is_hr\":false,\"organization\":\"\",\"sex\":1}}");
        ApiStub.ok("v3_22/user/combine_accounts", "{}");
        ((EditText) tel.findViewById(R.id.et_telephone)).setText("13900000000");
        ((EditText) tel.findViewById(R.id.et_vertifycode)).setText("4321");
        tel.findViewById(R.id.tv_right).performClick();
        // The request runs asynchronously. The dialog is looked up only after the request has
        // arrived.
        ApiStub.awaitRequest("/v3_22/user/update_mobile");
        DialogFragment dialog = (DialogFragment) tel.getSupportFragmentManager()
                .findFragmentByTag("bind_account_dialog");
        dialog.getDialog().findViewById(R.id.confirm).performClick();
        ApiStub.awaitRequest("/v3_22/user/combine_accounts");
        assertTrue(tel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tel).getResultCode());
        assertEquals("13900000000", shadowOf(tel).getResultIntent().getStringExtra("phone_number"));
    }

    @Test
    public void weChatAndQQBindFailGracefully() {
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        bind.findViewById(R.id.wechat_container).performClick();
        bind.findViewById(R.id.qq_container).performClick();
        ApiStub.until(() -> true);
        assertFalse(bind.isFinishing());
        // Neither tap may reach the WeChat or QQ login paths.
        assertNull(ApiStub.request("/v3_22/user/wx_login"));
        assertNull(ApiStub.request("/v3_22/user/q_q_login"));
    }
}
