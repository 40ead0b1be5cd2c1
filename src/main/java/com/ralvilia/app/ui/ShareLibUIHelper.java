/*
 * Static UI helpers for Android views: dip-to-pixel conversion, turning HTML-ish text into a
 * spannable string, reading the default display size, and choosing a company's display name.
 */
package com.ralvilia.app.ui;

import android.content.Context;
import android.graphics.Point;
import android.text.Html;
import android.text.SpannableString;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvilia.app.common.FaceTextUtils;
import com.ralvilia.generatedAPI.API.model.Company;

public class ShareLibUIHelper {
    public static int DipsToPx(Context cxt, float dip) {
        float scale = cxt.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dip at density 1.5
        // gives 4.5 + 0.5 = 5 px.
        return (int) (dip * scale + 0.5f);
    }

    public static SpannableString ToSpannableString(Context cxt, String str) {
        // Line breaks and paragraph ends become a literal backslash-n so Html.fromHtml keeps them,
        // and empty paragraphs and br tags are dropped.
        String s1 = str.replace("\n", "\\n").replace("<br/>", "").replace("<p></p>", "").replace("</p>", "\\n").replace("<p>", "");
        s1 = Html.fromHtml(s1).toString();
        StringBuffer s = new StringBuffer(s1);
        int idx = s.lastIndexOf("\\n");
        if (idx != -1) {
            // Only a break at the very end is removed, so "<p>hi</p>" becomes "hi" rather than
            // "hi" plus a blank line.
            if (idx == s.length() - 2)
                s.delete(idx, idx + 2);
        }
        // Restores the literal markers to real newlines before the face-text conversion.
        final String s2 = s.toString().replace("\\n", "\n");
        return FaceTextUtils.toSpannableString(cxt, s2);
    }

    @SuppressWarnings("deprecation")
    public static Point GetScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size;
    }

    public static String getCompanyDisplayName(String fullName, String shortName){
        // The short name wins when it is non-null and non-empty; otherwise the full name is
        // returned, even if it is null.
        return shortName != null && !shortName.isEmpty() ? shortName : fullName;
    }

    public static void setCompanyNameToTextView(TextView tv, Company cp){
        // With a null company the text view is left unchanged.
        if(cp != null){
            tv.setText(getCompanyDisplayName(cp.getName(), cp.getShort_name()));
        }
    }

    public static void setCompanyNameToTextView(TextView tv, String fullName, String shortName){
        tv.setText(getCompanyDisplayName(fullName, shortName));
    }
}
