/*
 * Shared helpers for the chat tests. login writes a signed-in user into SPreferences. The string
 * builders make JSON bodies for ApiStub replies, and sent reads back what the app sent. start,
 * next and text drive and inspect activities under Robolectric. The builders join strings without
 * escaping, so names and texts passed in must not contain quotes or backslashes.
 */
package com.ralvilia.app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.testing.ApiStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the chat part's tests: a signed-in user, JSON of the models, screen lookups. */
final class Chat {
    private Chat() {
    }

    /** Signs in user uid (identity 0 student, 1 HR) the way Login leaves the preferences. */
    static void login(long uid, int identity) {
        // The values land in the Robolectric application's preferences, which last for the rest of
        // the test.
        SPreferences sp = new SPreferences(RuntimeEnvironment.getApplication());
        sp.updateSp(SPreferences.UID, String.valueOf(uid));
        sp.updateSp(SPreferences.ACCESS_TOKEN, "token");
        sp.updateSp(SPreferences.IDENTITY_VALUE, identity);
        sp.updateSp(SPreferences.USER_NAME, "me");
        sp.updateSp(SPreferences.ACCOUNT, "13800000000");
    }

    static String user(long id, String name) {
        // Only the id and name vary; the other fields are fixed.
        return "{\"user_id\":" + id + ",\"user_name\":\"" + name + "\",\"avatar_file\":\"\",\"is_hr\":false,"
                + "\"organization\":\"school\",\"sex\":1}";
    }

    static String club(long id, String name, int joinType, String question) {
        return "{\"club_id\":" + id + ",\"club_name\":\"" + name + "\",\"icon_url\":\"\",\"club_type\":0,"
                + "\"related_info\":\"uni\",\"admin_id\":1,\"member_count\":1,\"validate_question\":\""
                + question + "\",\"join_type\":" + joinType + ",\"team_id\":\"t" + id + "\"}";
    }

    /** The value the app sent for name (query or form field) in its last request to path. */
    static String sent(String path, String name) {
        // Waits for a request to path; the record holds "query" and "fields" objects.
        org.json.JSONObject r = ApiStub.awaitRequest(path);
        org.json.JSONObject q = r.optJSONObject("query");
        // A query value wins when it has the name. Otherwise the form field is used, and the
        // result is null when that is absent.
        return q != null && q.has(name) ? q.optString(name) : r.optJSONObject("fields").optString(name, null);
    }

    /** A chat message of kind type (CommentType value) from user userId; extra is more JSON fields. */
    static String message(long id, long userId, int type, String comment, boolean active, String extra) {
        // created_at is 1700000000 plus the id, so id 5 gives 1700000005 and higher ids are later.
        // A non-empty extra must begin with a comma, because it follows praise_count directly.
        return "{\"message_id\":" + id + ",\"user\":" + user(userId, "u" + userId) + ",\"comment_type\":" + type
                + ",\"comment\":\"" + comment + "\",\"voice_seconds\":3,\"created_at\":" + (1700000000 + id)
                + ",\"active\":" + active + ",\"city\":\"\",\"praise_count\":0" + extra + "}";
    }

    /** The Intent NPFragmentActivity.ActivityLauncher builds for fragment class cls. */
    static Intent fragment(Class<?> cls) {
        // The class goes in as a Serializable extra under the root-fragment key.
        return new Intent(RuntimeEnvironment.getApplication(), com.obnotro.npruntime.android.NPFragmentActivity.class)
                .putExtra("com.obnotro.npruntime.root_fragment_class", cls);
    }

    static String hr(long userId, String name) {
        // hr_id is userId plus 100; for example, user 21 gives hr_id 121.
        return "{\"hr_id\":" + (userId + 100) + ",\"user_id\":" + userId + ",\"status\":3,\"real_name\":\"" + name
                + "\",\"sex\":1,\"email\":\"\",\"phone\":\"\",\"grade\":1,\"avatar_url\":\"\",\"introduce\":\"intro\","
                + "\"fans_count\":5,\"ask_count\":2,\"high_praise\":1,\"job\":\"HR\",\"favorite_count\":0,\"favorite\":false,\"extra_info_list\":[]}";
    }

    static String ask(long id, String title, int status) {
        // user_id is always 7, matching the user that AskTest signs in.
        return "{\"ask_id\":" + id + ",\"user_id\":7,\"title\":\"" + title + "\",\"content\":\"c\",\"msg_type\":0,"
                + "\"msg_seconds\":0,\"status\":" + status + ",\"ask_unread\":0,\"answer_unread\":0,\"ask_number\":1,"
                + "\"labels\":[],\"can_see_profile\":true,\"created_at\":1700000000,\"timestamp\":1700000000}";
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T extends Activity> T start(Intent intent) {
        try {
            // Builds whatever activity class the intent's component names, as the caller's type T.
            Class cls = Class.forName(intent.getComponent().getClassName());
            return (T) Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent next(Activity a) {
        // Each call takes the intent off Robolectric's queue, so a second call returns the
        // following one, or null.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The first shown text view (not a text field) whose text is text, or null. */
    static TextView text(View v, String text) {
        // Only the whole text matches. Text fields are excluded so typed text is not found, and
        // isShown requires every ancestor to be visible. The search is depth first and the first
        // match wins.
        if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString())
                && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static TextView text(Activity a, String text) {
        // Searches the whole window, starting at the decor view.
        return text(a.getWindow().getDecorView(), text);
    }
}
