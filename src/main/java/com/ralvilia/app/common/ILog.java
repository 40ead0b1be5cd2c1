/*
 * Wraps android.util.Log calls behind a DEBUG switch, with overloads that take a tag or fall back
 * to a fixed one.
 */
package com.ralvilia.app.common;

import android.util.Log;

public class ILog {

    /**
     * A compile-time false constant, so every method here returns without logging; setting it to
     * true enables them all at once.
     */
    public static final boolean DEBUG = false;

    /**
     * Tag used by the single-argument overloads.
     */
    private static final String TAG = "DEBUG";

    public static void d(String tag, String log) {
        if (DEBUG) {
            Log.d(tag, log);
        }
    }

    public static void e(String tag, String log) {
        if (DEBUG) {
            Log.e(tag, log);
        }
    }

    public static void i(String tag, String log) {
        if (DEBUG) {
            Log.i(tag, log);
        }
    }

    public static void v(String tag, String log) {
        if (DEBUG) {
            Log.v(tag, log);
        }
    }

    public static void d(String log) {
        if (DEBUG) {
            Log.d(TAG, log);
        }
    }

    public static void e(String log) {
        if (DEBUG) {
            Log.e(TAG, log);
        }
    }

    public static void i(String log) {
        if (DEBUG) {
            Log.i(TAG, log);
        }
    }

    public static void v(String log) {
        if (DEBUG) {
            Log.v(TAG, log);
        }
    }

}
