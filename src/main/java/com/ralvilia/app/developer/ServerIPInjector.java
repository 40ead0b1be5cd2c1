/*
 * Stores a developer-chosen server address under the "developer_server_ip" key of the private
 * "developer_mode" preferences and turns it into a base URL. setIP writes or clears the key with a
 * synchronous commit, getIP reads it back, and getServerUrl builds on getIP.
 */
package com.ralvilia.app.developer;

import android.content.Context;
import android.content.SharedPreferences;

public class ServerIPInjector {

    public static void setIP(Context context, String ip) {
        SharedPreferences sp = context.getSharedPreferences("developer_mode",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null address removes the key, so both getters then return null.
        if (ip == null) {
            editor.remove("developer_server_ip");
            editor.commit();
        } else {
            editor.putString("developer_server_ip", ip);
            editor.commit();
        }
    }

    public static String getIP(Context context) {
        SharedPreferences sp = context.getSharedPreferences("developer_mode",
                Context.MODE_PRIVATE);
        if (sp.contains("developer_server_ip")) {
            return sp.getString("developer_server_ip", null);
        }

        return null;
    }

    /**
     * The set address as the root URL every server layer puts its paths after: "10.0.2.2:8080"
     * gives "http://10.0.2.2:8080/". Null when none is set.
     */
    public static String getServerUrl(Context context) {
        String ip = getIP(context);
        if (ip == null || ip.trim().length() == 0) {
            return null;
        }
        String url = ip.trim().contains("://") ? ip.trim() : "http://" + ip.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
