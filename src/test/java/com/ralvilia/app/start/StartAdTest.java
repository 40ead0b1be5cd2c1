/*
 * Exercises the start-up ad shown by AppStart. setUp saves a session and a guide flag, writes an
 * image file into the server's data folder, serves an ad reply that points at that image with a
 * web page target, runs the loader's init and waits until the loader holds the ad message. Each
 * test then builds AppStart, which shows the ad. The tests advance the main looper's clock to
 * drive the countdown, or click the detail view and the countdown label to leave early.
 */
package com.ralvilia.app.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvilia.app.AppStart;
import com.ralvilia.app.AppStartUpImageLoader;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Login;
import com.ralvilia.app.ui.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Later starts: the start-up ad the app fetches at start, its countdown and tap target. */
@RunWith(RobolectricTestRunner.class)
public class StartAdTest {

    @Before
    public void setUp() throws Exception {
        ApiStub.clear();
        // Also sets the flag stored under this literal key on the same preferences that Session
        // filled.
        Session.student().updateSp("sp_guide_pages_shown_flag", true);
        // The image is written before the ad reply is served, so the loader's fetch of image_url
        // finds the file.
        Files.write(new File(System.getProperty("api.data.dir"), "ad.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        ApiStub.ok("v3_22/util/get_start_up_image", "{\"image_url\":\"http://" + ApiStub.address()
                + "/ad.png\",\"action_type\":3,\"create_webview_cxt\":{\"title\":\"Fair\",\"url\":\"http://127.0.0.1:9/x/fair\"}}");
        // what AppContext.onCreate runs at start, once the server has the ad
        AppStartUpImageLoader.getInstance().init();
        // init fetches in the background; waiting until the message is set makes the ad available
        // when AppStart is built.
        ApiStub.until(() -> AppStartUpImageLoader.getInstance().getStartUpImageMsg() != null);
    }

    @Test
    public void adCountsDownThenGoesOn() {
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.iv_start_up_img).getVisibility());
        // Advancing 1100 ms of looper time lets the first tick run, so the label then ends in 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("点击跳过 3", ((TextView) start.findViewById(R.id.tv_count_down)).getText().toString());
        // Five more seconds take the countdown past its end, so AppStart starts Login and
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Login.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void backDuringCountdownOpensNothingLater() {
        ActivityController<AppStart> start = Robolectric.buildActivity(AppStart.class).setup();
        // Back is pressed during the countdown and the activity is destroyed; the 6 s idled next
        // check that no pending tick still starts Login.
        start.get().onBackPressed();
        start.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(start.get()).getNextStartedActivity());
    }

    @Test
    public void tapTargetOpensThePageAndSkipGoesOn() {
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        start.findViewById(R.id.tv_detail).performClick();
        Intent page = shadowOf(start).getNextStartedActivity();
        assertEquals(WebView.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/x/fair", page.getStringExtra("url"));
        // Cancelling the page's result returns to AppStart, which then goes on to Login.
        shadowOf(start).receiveResult(page, Activity.RESULT_CANCELED, null);
        assertEquals(Login.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // A second AppStart shows the same ad, and clicking the countdown label skips straight to
        // Login.
        AppStart again = Robolectric.buildActivity(AppStart.class).setup().get();
        again.findViewById(R.id.tv_count_down).performClick();
        assertEquals(Login.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
