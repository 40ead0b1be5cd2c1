/*
 * Tests the in-app browser WebView against ApiStub. setUp saves a session, starts the browser
 * through actionStart on a page served by the test server, and keeps the shadow of its web view.
 * The execute helper stands in for the page's script: it looks up the registered
 * JavascriptInterface object, calls its execute method with a JSON action through reflection and
 * then lets the main looper run. The action number in the JSON selects what the bridge does, and
 * the tests check the screen, toast, dialog or finishing that follows.
 */
package com.ralvilia.app.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.club.ClubHomePage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser and the page's JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * The browser activity under test, built anew for each test.
     */
    private WebView browser;
    /**
     * Shadow of the web view, which gives the last loaded URL and the registered bridge object.
     */
    private ShadowWebView page;

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebView.actionStart(from, "Lecture", "http://" + ApiStub.address() + "/page.html", null);
        browser = Robolectric.buildActivity(WebView.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        page = shadowOf((android.webkit.WebView) browser.findViewById(R.id.web_view));
    }

    /** What the page's script calls: JavascriptInterface.execute(json). */
    private void execute(String json) throws Exception {
        // The bridge is looked up by the name the page's script uses.
        Object bridge = page.getJavascriptInterface("JavascriptInterface");
        Method m = bridge.getClass().getMethod("execute", String.class);
        // setAccessible lets the call through even when the bridge class is not public.
        m.setAccessible(true);
        m.invoke(bridge, json);
        ApiStub.until(() -> true);
    }

    private String next() {
        // Reads and consumes the next started intent, so each call sees the screen started after
        // the previous check.
        return shadowOf(browser).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loadsThePageAndOpensWhatTheScriptAsks() throws Exception {
        assertTrue(page.getLastLoadedUrl().endsWith("/page.html"));
        // Each action opens its own screen: 8 opens Main, 7 a circle post and 12 a club page.
        execute("{\"action\":8,\"ulab_class_cxt\":{\"class_id\":5}}");
        assertEquals(Main.class.getName(), next());
        execute("{\"action\":7,\"jump_to_circle_topic_detail_cxt\":{\"topic_id\":3,\"topic_type\":0}}");
        assertEquals(CirclePostDetail.class.getName(), next());
        execute("{\"action\":12,\"jump_to_club_index\":{\"club_id\":4}}");
        assertEquals(ClubHomePage.class.getName(), next());
        execute("{\"action\":1,\"toast_cxt\":{\"msg\":\"hi there\"}}");
        assertEquals("hi there", ShadowToast.getTextOfLatestToast());
        // save image: the page's image (a 1x1 PNG from the server) goes to the gallery
        java.nio.file.Files.write(new java.io.File(System.getProperty("api.data.dir"), "dot.png").toPath(),
                java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        execute("{\"action\":11,\"save_image_cxt\":{\"image_url\":\"http://" + ApiStub.address() + "/dot.png\"}}");
        // The save downloads the image from the server in the background, so the looper runs until
        // the success toast shows.
        ApiStub.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        execute("{\"action\":10,\"share_cxt\":{\"share_type\":0,\"share_info\":{\"share_url\":\"http://127.0.0.1:9/x/s\","
                + "\"logo\":\"\",\"title\":\"t\",\"content\":\"c\"}}}");
        // The share action shows a dialog fragment, found here by its tag.
        assertTrue(browser.getSupportFragmentManager().findFragmentByTag("UMShareDialog") != null);
        // Action 3 finishes the browser.
        execute("{\"action\":3}");
        assertTrue(browser.isFinishing());
    }

    @Test
    public void payingForAClassWithWeChatStaysUnpaid() throws Exception {
        // Reply for join_class with pay info, registered before the pay button sends the request.
        ApiStub.ok("v3_22/uLab/join_class", "{\"pay_info\":{\"prepay_id\":\"p\",\"nonce_str\":\"n\","
                + "\"sign\":\"s\",\"timestamp\":1}}");
        execute("{\"action\":9,\"pay_u_lab_class_cxt\":{\"class_id\":5,\"class_type_desc\":\"d\",\"price\":9.9}}");
        DialogFragment pay = (DialogFragment) browser.getSupportFragmentManager().findFragmentByTag("pay_dialog");
        pay.getDialog().findViewById(R.id.ll_wechat_payment).performClick();
        // The payment option is selected before paying, and paying sends join_class with class id
        // 5.
        pay.getDialog().findViewById(R.id.fl_btn_pay).performClick();
        assertTrue(ApiStub.awaitRequest("/v3_22/uLab/join_class").toString().contains("5"));
        assertEquals("正在跳转到支付页面...", ShadowToast.getTextOfLatestToast());
        // The callback URL must not be the last one loaded, so the class stays unpaid.
        assertNotEquals("javascript:JoinClass.wxPayCallback()", page.getLastLoadedUrl());
    }
}
