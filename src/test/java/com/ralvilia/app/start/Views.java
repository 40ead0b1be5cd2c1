/*
 * Test helpers that search a view tree depth-first, in child order, for the first TextView whose
 * text equals the given string. tap then climbs from that view through its parents to the first
 * one with a click listener and clicks it, because the listener may sit on a parent rather than on
 * the text itself.
 */
package com.ralvilia.app.start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds the shown view with a text and taps the nearest of it and its parents that listens. */
final class Views {
    private Views() {
    }

    static TextView withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = withText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
