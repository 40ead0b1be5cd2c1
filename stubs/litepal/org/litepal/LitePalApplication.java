// Stand-in for LitePal 1.x's org.litepal.LitePalApplication (org.litepal.android:core is not served
// by a registry): holds the Context the database is opened with. An Application that does not
// extend it calls initialize(this) in onCreate.
package org.litepal;

import android.content.Context;

/**
 * This is not an Application here, unlike the library's class, so the manifest cannot name it.
 */
public class LitePalApplication {

    private static Context context;

    public static void initialize(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("LitePal: no Context, LitePalApplication.initialize(context) was not called");
        }
        return context;
    }
}
