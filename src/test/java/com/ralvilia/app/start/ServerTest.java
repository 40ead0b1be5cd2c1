/*
 * Checks the developer server-address dialog and how the app manager turns replies into outcomes.
 * typeAddress opens the dialog from Login, types into its first EditText and confirms. The first
 * test then checks that ServerConfig, AppContext, the old ApiClient and BaseManager all use the
 * typed root, and that an empty entry forgets it. The second test uses send to post one request
 * per reply body and read back success, error code and message. tearDown points the app back at
 * ApiStub, so later tests are unaffected.
 */
package com.ralvilia.app.start;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.server.ServerConfig;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.api.ApiClient;
import com.ralvilia.app.developer.ServerIPInjector;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Login;
import com.ralvilia.generatedAPI.API.user.GetValidCodeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The developer server-address dialog and the app manager's reply handling. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    @Before
    public void setUp() {
        ApiStub.clear();
    }

    /**
     * Restores ApiStub's address after each test, because the first test ends with the server
     * setting cleared.
     */
    @After
    public void tearDown() {
        ServerIPInjector.setIP(AppContext.getInstance(), ApiStub.address());
    }

    /**
     * Taps the server label on Login, takes the latest alert dialog, types into its first
     * EditText, presses the positive button and waits until the dialog closes.
     */
    private static void typeAddress(Login login, String address) {
        login.findViewById(R.id.tv_magic_server).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApiStub.until(() -> !dialog.isShowing());
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null when the
     * tree holds none.
     */
    private static EditText findEditText(android.view.View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void dialogAddressReachesEveryLayer() throws Exception {
        Login login = Robolectric.buildActivity(Login.class, new Intent().putExtra("forceLogin", true))
                .setup().get();
        String address = ApiStub.address().replace("127.0.0.1", "localhost");
        typeAddress(login, address);
        String root = "http://" + address + "/";
        assertEquals(root, ServerConfig.apiUrl());
        assertEquals(root, AppContext.getInstance().getAPIUrl());

        // the old API and the app manager send their requests there
        ApiStub.reply("old/ping", "{\"errno\":0}");
        assertTrue(ApiClient.http_get(AppContext.getInstance(), "old/ping", null).contains("errno"));
        assertNotNull(ApiStub.request("/old/ping"));
        ApiStub.ok("v3_22/user/get_valid_code", "{}");
        // A one-slot array lets the callback report back. It stays null until the callback runs,
        // and that is what until waits for.
        final Object[] got = new Object[1];
        BaseManager.postRequest(new GetValidCodeMessage("13800000000", 0, "s"),
                (BaseManager.ResultReceiver<GetValidCodeMessage>) (ok, code, msg, feed) -> got[0] = ok);
        ApiStub.until(() -> got[0] != null);
        assertEquals(Boolean.TRUE, got[0]);

        // an empty address forgets the setting: back to the built-in root (not called here)
        typeAddress(login, "");
        assertEquals(null, ServerIPInjector.getIP(login));
        assertTrue(!ServerConfig.apiUrl().contains(ApiStub.address()));
    }

    /** The app manager's reply: {success, code, message} for a reply body (null: no file, 404). */
    private static Object[] send(String body) {
        // With no body, nothing is queued for the path, so the request gets no reply. The outcome
        // comes back as success, code and message, in that order.
        if (body != null) {
            ApiStub.reply("v3_22/user/get_valid_code", body);
        }
        // The callback fills the single slot with a new array, so a null slot means no answer yet.
        final Object[][] got = new Object[1][];
        BaseManager.postRequest(new GetValidCodeMessage("13800000000", 0, "s"),
                (BaseManager.ResultReceiver<GetValidCodeMessage>) (ok, code, msg, feed) ->
                        got[0] = new Object[]{ok, code, msg});
        ApiStub.until(() -> got[0] != null);
        // Clearing after every answer lets the next call queue a different body for the same path.
        ApiStub.clear();
        return got[0];
    }

    @Test
    public void replyHandling() {
        // Result 1 counts as success whether response is an object or an array. Result 0 maps the
        // code name to its ErrorCode and passes the message through.
        assertEquals(Boolean.TRUE, send("{\"result\":1,\"response\":{}}")[0]);
        assertEquals(Boolean.TRUE, send("{\"result\":1,\"response\":[]}")[0]);
        Object[] error = send("{\"result\":0,\"code\":\"ERROR_WRONG_VERIFY_CODE\",\"message\":\"wrong code\"}");
        assertEquals(ErrorCode.ERROR_WRONG_VERIFY_CODE, error[1]);
        assertEquals("wrong code", error[2]);
        // A code name the client does not know, with result -1, falls back to
        // ERROR_INVALID_PARAMETERS.
        assertEquals(ErrorCode.ERROR_INVALID_PARAMETERS,
                send("{\"result\":-1,\"code\":\"SOMETHING_NEW\",\"message\":\"m\"}")[1]);
        // A body with no result field, or one that is not JSON, gives ERROR_BAD_RESPONSE. A
        // success whose response is a number gives ERROR_CLIENT_INTERNAL_ERROR instead.
        assertEquals(ErrorCode.ERROR_BAD_RESPONSE, send("{\"errno\":1}")[1]);
        assertEquals(ErrorCode.ERROR_BAD_RESPONSE, send("<html>busy</html>")[1]);
        assertEquals(ErrorCode.ERROR_CLIENT_INTERNAL_ERROR, send("{\"result\":1,\"response\":5}")[1]);
        // With no reply queued, the outcome is failure with ERROR_CONNECT_FAIL.
        Object[] failed = send(null);
        assertEquals(Boolean.FALSE, failed[0]);
        assertEquals(ErrorCode.ERROR_CONNECT_FAIL, failed[1]);
    }
}
