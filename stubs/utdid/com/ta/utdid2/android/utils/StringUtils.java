// Stand-in for StringUtils of the Alibaba UTDID library (com.ta.utdid2.android.utils).
package com.ta.utdid2.android.utils;

public class StringUtils {

    /** True for null and for the empty string. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
