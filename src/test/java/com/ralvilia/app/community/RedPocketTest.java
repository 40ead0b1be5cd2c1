/*
 * Checks the red packet screens under Robolectric against ApiStub replies. The send test fills the
 * form step by step so each validation toast appears in turn, then pays from the wallet through
 * the bottom payment dialog and expects the screen to finish with RESULT_OK. The detail test opens
 * packet 81 twice with two response shapes, a received amount and a list of receivers, and checks
 * that the same screen shows either one. PACKET supplies the packet JSON both responses embed.
 */
package com.ralvilia.app.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.redpocket.RedPocketDetail;
import com.ralvilia.app.ui.redpocket.SendRedPocket;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Red packets in a post: sending one, opening one, seeing who got one's own. */
@RunWith(RobolectricTestRunner.class)
public class RedPocketTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** As the post's input bar opens it: count 1 to 200 and an amount above 0 and up to 200; paid from the wallet. */
    @Test
    public void sendChecksAndPaysFromWallet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRedPocket.class);
        // topicId 11 must come back as topic_id in the send request.
        intent.putExtra("topicId", 11L);
        intent.putExtra("is_lecture_page_to_send_red_pocket", false);
        SendRedPocket a = Robolectric.buildActivity(SendRedPocket.class, intent).setup().get();
        // With nothing typed, the empty count is the first check to fail.
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("请填写红包个数", ShadowToast.getTextOfLatestToast());
        // 201 is one more than the count limit of 200.
        type(a, R.id.ed_count, "201");
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("红包个数超出限制", ShadowToast.getTextOfLatestToast());
        // A valid count of 3 together with amount 0 reaches the amount check.
        type(a, R.id.ed_count, "3");
        type(a, R.id.ed_money_amount, "0");
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("红包金额必须大于0", ShadowToast.getTextOfLatestToast());

        // 6 passes every check, so send opens the payment dialog instead of a toast. The idle lets
        // that dialog fragment commit.
        type(a, R.id.ed_money_amount, "6");
        a.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment pay = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("payment_bottom_dialog");
        // Stubbed after the dialog opens and before paying. The response holds a type 8 reply with
        // id 13.
        ApiStub.ok("v3_22/circle/send_red_package", "{\"comment\":" + PostDetailTest.comment(13, 7, "", 8) + "}");
        pay.getView().findViewById(R.id.ll_balance_payment).performClick();
        pay.getView().findViewById(R.id.fl_btn_pay).performClick();
        // number 3 is the typed count, and payment method 1 is the wallet choice.
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/send_red_package");
        assertEquals("11", Fx.param(sent, "topic_id"));
        assertEquals("3", Fx.param(sent, "number"));
        assertEquals("1", Fx.param(sent, "payment_method"));
        // After a successful payment the screen finishes itself and hands its caller an OK result.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /**
     * Packet 81 from user 2, three shares totalling 6. Both responses below embed it.
     */
    private static final String PACKET = "{\"package_id\":81,\"user_id\":2,\"avatar_url\":\"\",\"type\":0,\"type_desc\":\"普通红包\","
            + "\"title\":\"Good luck\",\"number\":3,\"total_amount\":6,\"from_info\":\"u2\"}";

    /**
     * Each call builds a new activity for id 81, so the stub in place at that moment decides what
     * it shows.
     */
    private RedPocketDetail open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPocketDetail.class);
        intent.putExtra("red_pocket_id", 81L);
        return Robolectric.buildActivity(RedPocketDetail.class, intent).setup().get();
    }

    /** Opening another's packet shows what one got; one's own shows who received it. */
    @Test
    public void openAndSeeReceivers() {
        // A response with an amount, 1.5, is the shape for a packet the reader received, and the
        // screen must show that amount.
        ApiStub.ok("v3_22/circle/receive_red_package", "{\"red_package\":" + PACKET + ",\"amount\":1.5}");
        RedPocketDetail got = open();
        ApiStub.until(() -> Fx.text(got).contains("1.5"));
        assertTrue(Fx.text(got), Fx.text(got).contains("Good luck"));
        // The id from the intent is sent as package_id.
        assertEquals("81", Fx.param(ApiStub.request("/v3_22/circle/receive_red_package"), "package_id"));

        // Restubbed with an items list instead of an amount, the shape the screen gets for the
        // sender's own packet.
        ApiStub.ok("v3_22/circle/receive_red_package", "{\"red_package\":" + PACKET + ",\"items\":[{\"user_id\":3,"
                + "\"user_name\":\"Ann\",\"avatar_url\":\"\",\"organization\":\"Uni\",\"amount\":2}]}");
        RedPocketDetail own = open();
        ApiStub.until(() -> Fx.text(own).contains("Ann"));
        // The receiver's amount of 2 may be formatted with or without a decimal, so either form is
        // accepted.
        assertTrue(Fx.text(own), Fx.text(own).contains("2.0元") || Fx.text(own).contains("2元"));
    }
}
