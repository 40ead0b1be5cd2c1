/*
 * Shared fixtures for the community tests. login writes a signed-in user into preferences and into
 * the runtime's user info. user, circle and topic build server JSON as strings, while param and
 * sharedUrl read back what was sent. texts, byText, text and row search the live view tree, and
 * see only views that are shown, so text in hidden or gone views never matches.
 */
package com.ralvilia.app.community;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.npruntime.android.NPApplication;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.common.SPreferences;

import java.util.ArrayList;
import java.util.List;

/** Community tests' shared bits: a signed-in student and the server's model objects as JSON. */
final class Fx {
    private Fx() {
    }

    static void login() {
        SPreferences sp = new SPreferences(AppContext.getInstance());
        // Uid 7 is the signed-in user; LectureTest makes it the host by using 7 as the author.
        sp.updateSp("c_uid", "7");
        sp.updateSp("c_access_token", "tok");
        sp.updateSp("identity_value", 0);
        sp.updateSp("c_user_name", "me");
        AppContext.getInstance().setLoginUid("7");
        // what Login leaves in the runtime's user info (t-shared's AppContext does it in setLoginUid)
        NPApplication.UserInfo info = AppContext.getInstance().new UserInfo();
        info.uid = "7";
        info.accessToken = "tok";
        AppContext.getInstance().setUserInfo(info);
    }

    /**
     * The name is u plus the id, so user(2) shows as u2.
     */
    static String user(long id) {
        return "{\"user_id\":" + id + ",\"user_name\":\"u" + id + "\",\"avatar_file\":\"\",\"is_hr\":0,"
                + "\"organization\":\"org\",\"sex\":1}";
    }

    /** A circle; extra is spliced in (",\"question\":{...}"). */
    static String circle(long id, boolean joined, boolean admin, String extra) {
        // The name is Circle plus the id, which is the text tests look for; flags go out as 1 or
        // 0. extra is inserted before the closing brace, so it must be empty or start with a
        // comma.
        return "{\"circle_id\":" + id + ",\"name\":\"Circle" + id + "\",\"member_count\":10,\"unread_count\":0,\"joined\":"
                + (joined ? 1 : 0) + ",\"is_admin\":" + (admin ? 1 : 0) + ",\"admin\":{\"avatar_file\":\"\",\"username\":\"boss\",\"contact_info\":\"123\"}" + extra + "}";
    }

    static String topic(long id, String content) {
        // Every topic is in Circle3 by user 2 and titled T plus its id; content goes in unescaped,
        // so it must hold no quotes or backslashes.
        return "{\"topic_id\":" + id + ",\"circle_id\":3,\"circle_name\":\"Circle3\",\"user\":" + user(2)
                + ",\"created_at\":1500000000,\"updated_at\":1500000000,\"content\":\"" + content
                + "\",\"brief_content\":\"" + content + "\",\"title\":\"T" + id + "\",\"comment_count\":0,\"praise_count\":0,\"pv_count\":1,\"is_recommend\":0,\"essence\":0,\"type\":0}";
    }

    /** A request's parameter, from its query or its form fields. */
    static String param(org.json.JSONObject request, String name) {
        org.json.JSONObject q = request.optJSONObject("query");
        // A query value wins over a form field of the same name.
        if (q != null && q.has(name)) {
            return q.optString(name);
        }
        org.json.JSONObject f = request.optJSONObject("fields");
        // Null when there are no form fields or the name is absent from them.
        return f == null ? null : f.optString(name, null);
    }

    /** The link of the last share handed to the Umeng share service (UMShare's descriptor). */
    static String sharedUrl() throws Exception {
        Object service = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");
        // shareMedia and targetUrl are private fields, so a rename in the library fails here with
        // NoSuchFieldException.
        java.lang.reflect.Field media = service.getClass().getDeclaredField("shareMedia");
        media.setAccessible(true);
        Object content = media.get(service);
        java.lang.reflect.Field url = com.umeng.socialize.media.BaseShareContent.class.getDeclaredField("targetUrl");
        url.setAccessible(true);
        return (String) url.get(content);
    }

    /** All texts shown under root, for finding what a screen displays. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The list row (a RecyclerView's child) that holds v. */
    static View row(View v) {
        // A view outside any RecyclerView climbs past the root and fails with a cast or null
        // error.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The shown view whose text is t (null when none). */
    static TextView byText(View v, String t) {
        // Depth-first in child order, so the first match in layout order wins; contentEquals also
        // matches styled text.
        if (v instanceof TextView && v.isShown() && t.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) v).getChildAt(i), t);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView byText(Activity a, String t) {
        return byText(a.getWindow().getDecorView(), t);
    }

    static String text(Activity a) {
        // Joined with | so one contains call can look across every text on screen.
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    private static void collect(View v, List<String> out) {
        // Empty texts are skipped so they add no empty entries.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
