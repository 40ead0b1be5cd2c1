/*
 * Shows short toasts, but drops any message equal to one that was shown in the last two seconds.
 * Each shown message goes into a shared list, and a delayed task removes it after 2000 ms.
 */
package com.ralvilia.app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 同一条消息在两秒内只显示一次toast(short)
 */
public class ToastManager {
    private ToastManager() {}

    /**
     * Bound to the main looper, so removals run on the same thread as the list checks in toast and
     * the list needs no locking.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static List<ToastInfo> toasts = new ArrayList<ToastInfo>();

    public static void toast(final Activity activity, final String msg) {
        if (activity == null || msg == null || msg.isEmpty())
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A message still in the list was shown less than two seconds ago, so it is
                // skipped.
                for (ToastInfo ti : toasts) {
                    if (msg.equals(ti.msg))
                        return;
                }

                final Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
                final ToastInfo info = new ToastInfo();
                info.msg = msg;
                info.toast = toast;
                toasts.add(info);

                toast.show();
                // Removing the entry after 2000 ms lets the same text show again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toasts.remove(info);
                    }
                }, 2000);
            }
        });
    }

    private static class ToastInfo {
        public String msg;
        public Toast toast;
    }
}
