// Part of the NetEase NIM SDK stand-in (no class of the SDK): hands events to the observers
// registered in this process, on the main thread as the SDK does.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalDelivery {

    private static Handler mainHandler;

    private LocalDelivery() {
    }

    public static void post(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    /** Posts the event to every observer registered now. */
    public static <T> void notify(List<Observer<T>> observers, final T event) {
        for (final Observer<T> o : new ArrayList<>(observers)) {
            post(new Runnable() {
                @Override
                public void run() {
                    o.onEvent(event);
                }
            });
        }
    }

    /** register true adds the observer, false removes it. */
    public static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }
}
