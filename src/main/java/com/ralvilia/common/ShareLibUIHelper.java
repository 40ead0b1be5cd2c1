/*
 * Static UI helpers that show short toasts on the UI thread, convert dips to pixels, turn app or
 * web text into a spannable with line breaks, and read the screen size. They also prefer a
 * company's short name over its full name for display.
 */
package com.ralvilia.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvilia.app.common.FaceTextUtils;
import com.ralvilia.generatedAPI.API.model.Company;

public class ShareLibUIHelper {
    public static void toastNifty(Activity aContext, final String aMsg){
        final Context context = aContext;
        // A null activity or a null or empty message shows nothing.
        if (context == null || aMsg == null || aMsg.isEmpty()) {
            return;
        }
        // Posting through runOnUiThread lets callers on background threads show a toast.
        aContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, aMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    public static int DipsToPx(Context cxt, float dips)
    {
        float scale = cxt.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dips at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dips * scale + 0.5f);
    }

    public static SpannableString ToSpannableString(Context cxt, String aString) {
        // This is a literal backslash followed by n, two characters long, used as a placeholder so
        // line breaks survive Html.fromHtml, which collapses real newlines.
        String imgPrefix = "\\n";
        String paragraphSuffix = "</p>";
        String html = aString;
        html = html.replace("\n", imgPrefix); // linebreak on Android and iOS
        html = html.replace("<br/>", imgPrefix); // linebreak on web
        html = html.replace("<p></p>", "");
        html = html.replace(paragraphSuffix, imgPrefix);
        html = html.replace("<p>", "");
        Spanned srcString = Html.fromHtml(html);
        html = srcString.toString();

        StringBuffer sb = new StringBuffer(html);
        int nIndex = sb.lastIndexOf(imgPrefix);
        // The check uses length minus 2 because the placeholder is two characters.
        if (nIndex != -1 && nIndex == sb.length() - 2) {
            // drop a trailing "\\n" at the very end of the text
            sb.delete(nIndex, nIndex + 2);
        }
        html = sb.toString();
        // Placeholders become real newlines only after HTML parsing is done.
        html = html.replace("\\n", "\n");
        return FaceTextUtils.toSpannableString(cxt, html);
    }

    public static Point GetScreenSize(final Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size;
    }

    public static String getCompanyDisplayName(String name, String short_name) {
        // A null or empty short name falls back to the full name, which may itself be null.
        if (short_name == null || short_name.isEmpty()) {
            return name;
        }

        return short_name;
    }

    public static void setCompanyNameToTextView(TextView tv, Company company) {
        // A null company leaves the text view unchanged.
        if (company != null) {
            tv.setText(getCompanyDisplayName(company.getName(), company.getShort_name()));
        }
    }

    public static void setCompanyNameToTextView(TextView tv, String name, String short_name) {
        tv.setText(getCompanyDisplayName(name, short_name));
    }
}
