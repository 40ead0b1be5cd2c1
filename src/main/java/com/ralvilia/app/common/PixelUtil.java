/*
 * Converts dp to pixels with the system display density.
 */
package com.ralvilia.app.common;

import android.content.res.Resources;

/**
 * dp to pixels by the display's density.
 */
public class PixelUtil {

    /**
     * Rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * density + 0.5f);
    }
}
