/*
 * Shared helpers for these tests: signing a user in through SPreferences, opening Main at a tab,
 * finding and clicking views by their shown text, reading parameters of recorded requests, and
 * building complete reply JSON from API model classes. json walks the non-static fields of a class
 * and all its superclasses and asks value for a sample of each field's type. It recurses into
 * nested models and lists up to depth 12. STACK holds the model classes being filled at the
 * moment, so a model that refers back to itself is left out instead of recursing without end.
 */
package com.ralvilia.app.learning;

import android.content.Intent;

import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.ui.Main;
import com.ralvilia.generatedAPI.template.APIModelBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** The signed-in user and server data for this part's tests. */
final class Fixture {

    /**
     * Classes are added on entry to json(type, depth) and removed in its finally block, so even a
     * failed build leaves the set empty.
     */
    private static final java.util.Set<Class<?>> STACK = new java.util.HashSet<>();

    private Fixture() {
    }

    /** Signs user 7 in as the app keeps it (identity 0 student, 1 HR; uLab 1 teacher). */
    static void login(int uLabIdentity) {
        // Writing through the app's own SPreferences means activities read these values under the
        // same keys as at run time.
        SPreferences sp = new SPreferences(RuntimeEnvironment.getApplication());
        sp.updateSp(SPreferences.UID, "7");
        sp.updateSp(SPreferences.ACCESS_TOKEN, "t7");
        sp.updateSp(SPreferences.USER_NAME, "Ann");
        sp.updateSp(SPreferences.IDENTITY_VALUE, 0);
        sp.updateSp("ulab_identity", uLabIdentity);
        sp.updateSp(SPreferences.GUIDE_PAGE_DISPLAYED, true);
    }

    /** Main opened at the named tab, as BaseActivity opens it. */
    static Main main(String tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main.class);
        // The extra is a path of two segments, "main" and the tab name.
        intent.putExtra(Main.UI_STATE_REQUEST_URL, new String[]{"main", tab});
        return Robolectric.buildActivity(Main.class, intent).setup().get();
    }

    /** A parameter of the last request to path, from its query or its form fields. */
    static String sent(String path, String name) {
        org.json.JSONObject r = com.ralvilia.app.testing.ApiStub.awaitRequest(path);
        org.json.JSONObject query = r.optJSONObject("query");
        // The query wins when it has the name. Otherwise the form fields are read, and a name
        // missing from both gives null.
        return query != null && query.has(name) ? query.optString(name) : r.optJSONObject("fields").optString(name, null);
    }

    /** Clicks the nearest clickable view around the text shown under root. */
    static void clickText(android.view.View root, String text) {
        android.view.View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs from the text view to the nearest ancestor with a click listener, so text inside
        // a list row clicks the whole row.
        while (!v.hasOnClickListeners()) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first, in child order, returning the first match. The text is compared after trimming,
     * and the view must be shown, meaning it and all its ancestors are visible.
     */
    static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString().trim())
                && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A reply object of the API model (or message) type with every field filled: ids 1, texts "x". */
    static JSONObject json(Class<?> type) {
        return json(type, 0);
    }

    private static JSONObject json(Class<?> type, int depth) {
        JSONObject o = new JSONObject();
        STACK.add(type);
        try {
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Static fields and those named with a leading underscore are left out of the
                    // reply.
                    if (Modifier.isStatic(m) || f.getName().startsWith("_")) {
                        continue;
                    }
                    Object v = value(f.getGenericType(), depth);
                    if (v != null) {
                        // Camel case becomes snake case, e.g. detailList becomes detail_list and
                        // userName becomes user_name.
                        o.put(f.getName().replaceAll("([A-Z])", "_$1").toLowerCase(), v);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            STACK.remove(type);
        }
        return o;
    }

    private static Object value(Type t, int depth) throws Exception {
        if (t instanceof ParameterizedType) {
            JSONArray a = new JSONArray();
            // Any parameterized type is treated as a list. It gets one element built from its
            // first type argument, or stays empty at depth 12 or when that element type has no
            // sample.
            Object item = depth < 12 ? value(((ParameterizedType) t).getActualTypeArguments()[0], depth + 1) : null;
            if (item != null) {
                a.put(item);
            }
            return a;
        }
        Class<?> c = (Class<?>) t;
        if (c == String.class) return "x";
        if (c == Long.class || c == long.class || c == Integer.class || c == int.class) return 1;
        if (c == Double.class || c == double.class || c == Float.class || c == float.class) return 1.0;
        if (c == Boolean.class || c == boolean.class) return false;
        // Enums contribute the "value" field of their first constant.
        if (c.isEnum()) return c.getField("value").get(c.getEnumConstants()[0]);
        // Nested models are filled recursively unless already on STACK or at depth 12. Any other
        // type returns null, and its field is omitted.
        if (APIModelBase.class.isAssignableFrom(c) && depth < 12 && !STACK.contains(c)) return json(c, depth + 1);
        return null;
    }
}
