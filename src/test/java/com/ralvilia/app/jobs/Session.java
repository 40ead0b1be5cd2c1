/*
 * Helpers shared by the job tests. They sign a student or HR user in by writing the preferences
 * the app reads, read fields from requests recorded by ApiStub, and find and click views by their
 * text. views() runs pending main-looper work and lays the whole window out at 480 by 6000 pixels,
 * so that list views create their rows. click() and the tests' shows checks rely on that layout
 * being done first.
 */
package com.ralvilia.app.jobs;

import com.ralvilia.app.AppContext;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.ralvilia.app.common.SPreferences;

/** A signed-in user in the preferences the app reads (see ui.Login). */
final class Session {

    private Session() {
    }

    static void student() {
        signIn(0);
    }

    static void hr() {
        signIn(1);
    }

    /** A form or query field of a recorded request ("" when absent). */
    static String field(JSONObject request, String name) {
        // A name present in both fields and query resolves to the form value, and a missing fields
        // object falls through to the query.
        JSONObject fields = request.optJSONObject("fields");
        JSONObject query = request.optJSONObject("query");
        if (fields != null && fields.has(name)) {
            return fields.optString(name);
        }
        return query == null ? "" : query.optString(name);
    }

    /** The adapter row of list that shows text (a header row is skipped), or null. */
    static View row(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no view to reuse, so this works even
            // when the list has not been laid out.
            View v = list.getAdapter().getView(i, null, list);
            if (v != null && shows(v, text)) {
                return v;
            }
        }
        return null;
    }

    static boolean shows(View v, String text) {
        // The whole text must match, so "Dev" does not match "Dev team"; visibility is ignored
        // here, unlike in find.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the screen out tall, so lists make their rows, and returns the views with id. */
    static List<View> views(Activity activity, int id) {
        // Running queued main-looper tasks first lets posted UI updates land before the layout.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The large height lets long lists lay out many rows at once; rows below 6000 pixels are
        // still not created.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 6000);
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    /** Clicks the nearest clickable view around the text shown on the (laid out) screen. */
    static void click(Activity activity, String text) {
        // The layout comes first so that list rows exist to be searched.
        views(activity, View.NO_ID);
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs to the nearest ancestor with a click listener, so clicking text inside a row
        // clicks the row itself.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View find(View v, String text) {
        // Only shown views count, so text in hidden tabs is never clicked; the search is
        // depth-first and returns the first match in child order.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The last shown dialog of type. */
    static <T extends android.app.Dialog> T latest(Class<T> type) {
        T found = null;
        // Keeps the last of the shown dialogs that is still showing, so dismissed dialogs are
        // skipped.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        // The root is included, and View.NO_ID gathers every view that has no id.
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    static android.content.SharedPreferences prefs() {
        return new SPreferences(AppContext.getInstance()).getSp();
    }

    /**
     * Writes uid 7 and token tok, identity 0 for a student or 1 for HR, and company id 5; uid 7
     * matches the user id in PositionApplyTest's login stub.
     */
    private static void signIn(int identity) {
        SPreferences sp = new SPreferences(AppContext.getInstance());
        sp.updateSp("c_uid", "7");
        sp.updateSp("c_access_token", "tok");
        sp.updateSp("identity_value", identity);
        sp.updateSp("c_company_id", 5);
    }
}
