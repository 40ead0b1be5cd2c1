// Stand-in for the log helper of the Umeng push SDK (com.umeng.common.message.Log): it writes to
// Android's log.
package com.umeng.common.message;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
