/*
 * A manual smoke run rather than a check. data() fixes the stub's data directory before the class
 * runs. start() builds the launcher activity and runs the main looper, then follows up to five
 * hand-overs to the next started activity, reusing launch and settle for each. It then draws the
 * final window into a PNG and prints the visible texts depth first through printTexts. Nothing is
 * asserted, so the output is what shows the result.
 */
package com.ralvilia.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts stubs/api-server (ApiStub) on a free 127.0.0.1 port with the
 * data dir of -Dstart.data (default src/test/resources/start-data), points the app's server
 * address at it (TestApp), launches the manifest's launcher activity, follows the screens it
 * hands over to, then writes target/start.png and prints the texts on the screen. Not a unit
 * test: surefire's default includes leave it out; run it with -Dtest=StartRun.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartRun {

    @BeforeClass
    public static void data() {
        // The working directory is used when basedir is not set.
        File base = new File(System.getProperty("basedir", "."));
        // start.data overrides the default directory. The chosen path is stored as api.data before
        // the test method runs.
        System.setProperty("api.data", System.getProperty("start.data",
                new File(base, "src/test/resources/start-data").getPath()));
    }

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Null when no activity in the manifest has the launcher category.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        Activity activity = launch(intent);
        settle();
        // follow the screens handed over to (the start page to Login, Login to Main ...)
        for (int hop = 0; hop < 5 && activity.isFinishing(); hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // No started activity, or an intent without a component, ends the walk.
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(next);
            settle();
        }

        View decor = activity.getWindow().getDecorView();
        // Each size is at least 1, because createBitmap throws IllegalArgumentException for a zero
        // width or height, as an unlaid-out view would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1),
                Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels because the class runs in NATIVE graphics mode.
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("basedir", "."), "target/start.png");
        png.getParentFile().mkdirs();
        // The stream is closed in finally, even when compress throws.
        OutputStream o = new FileOutputStream(png);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        } finally {
            o.close();
        }

        System.out.println("screen: " + activity.getClass().getName() + " -> " + png.getPath());
        printTexts(decor);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Activity launch(Intent intent) throws Exception {
        // A raw Class, because the target is known only by the intent's component name.
        Class cls = Class.forName(intent.getComponent().getClassName());
        return (Activity) Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Replies from the server arrive on the main looper: run it for a while (-Dstart.wait ms).
     */
    private static void settle() throws InterruptedException {
        // Waits the full start.wait time (3000 ms by default), whether or not replies arrive
        // sooner.
        long end = System.currentTimeMillis() + Long.getLong("start.wait", 3000L);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View v) {
        // A hidden view is skipped together with all its children.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText();
            // An empty text field prints its hint instead, which shows input fields on the screen.
            if (text != null && text.length() > 0) {
                System.out.println("text: " + text);
            } else if (t instanceof EditText && t.getHint() != null) {
                System.out.println("hint: " + t.getHint());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i));
            }
        }
    }
}
