package com.ralvilia.app.testing;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.developer.ServerIPInjector;

/**
 * The app itself, with its server address pointed at the test server (ApiStub) before it starts:
 * its start already sends requests. robolectric.properties makes it the application of every test.
 */
public class TestApp extends AppContext {
    @Override
    public void onCreate() {
        ServerIPInjector.setIP(this, ApiStub.address());
        super.onCreate();
    }
}
