/*
 * Application subclass that the tests run as the app. Before the app's own onCreate, it points the
 * server address at ApiStub and clears the static instance fields of two chat singletons by
 * reflection; after onCreate, it empties ToastManager's static message list. The address has to be
 * set first because the app's start already sends requests.
 */
package com.ralvilia.app.testing;

import com.obnotro.neteastsdk.NetEastIM;
import com.obnotro.rongimsdk.RongIM;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.developer.ServerIPInjector;
import com.ralvilia.app.ui.ToastManager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The app itself, with its server address pointed at the test server (ApiStub) before it starts:
 * its start already sends requests. robolectric.properties makes it the application of every test.
 */
public class TestApp extends AppContext {
    @Override
    public void onCreate() {
        // Calling address here also starts the server if no test has started it yet.
        ServerIPInjector.setIP(this, ApiStub.address());
        // each test is a new start of the app: its chat singletons start anew too
        reset(NetEastIM.class, "instance");
        reset(RongIM.class, "instance");
        super.onCreate();
        // ToastManager forgets a shown message two seconds later on the main looper of the test
        // that showed it; a new test starts with a new looper, so it starts with no message.
        try {
            Field toasts = ToastManager.class.getDeclaredField("toasts");
            toasts.setAccessible(true);
            ((List<?>) toasts.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets a static field to null; a missing field makes the start fail instead of being skipped.
     */
    private static void reset(Class<?> cls, String field) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
