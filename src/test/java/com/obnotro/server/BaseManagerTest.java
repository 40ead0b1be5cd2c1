/*
 * Tests BaseManager.postRequest against a live local server. setUp starts a JDK HttpServer on a
 * free port and points TestApp's API URL at it. The server's handler records the path, four
 * headers and the URL-decoded body, then answers with whatever status and body answer set. Each
 * test sets the answer and posts a Msg. post then runs the Robolectric main looper until the
 * callback fills succ, so a result posted to the main thread can arrive. The assertions check the
 * callback values and what the server received.
 */
package com.obnotro.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obnotro.npruntime.android.NPApplication;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** BaseManager against a small HTTP server on 127.0.0.1, reached through NPApplication.getAPIUrl(). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseManagerTest.TestApp.class)
public class BaseManagerTest {

    /**
     * Robolectric creates this application itself, so it returns fixed values for the cookie, user
     * agent and environment.
     */
    public static class TestApp extends NPApplication {
        /**
         * Static because Robolectric builds the app, so the test cannot hand it values through a
         * constructor. It is set in setUp or by a test before posting.
         */
        static String apiUrl;
        public ClientType getClientType() { return ClientType.STUDENT; }
        public Object getValueFromSp(String key) { return null; }
        public void updateAppSp(String key, Object value) { }
        public String getCookie() { return "sid=c1"; }
        public String getUserAgent() { return "test-agent"; }
        public String getAPIUrl() { return apiUrl; }
        public String getEnvironment() { return "test"; }
    }

    /**
     * A minimal request; auth decides whether session headers should be sent.
     */
    static class Msg implements APIDefinition {
        final boolean auth;
        String value;
        Msg(boolean auth) { this.auth = auth; }
        /**
         * With null as the default, value stays null when the reply has no "value" key.
         */
        public void updateWithJson(JSONObject obj) throws Exception { value = obj.optString("value", null); }
        public Map<String, Object> getParams() {
            // A LinkedHashMap keeps page before ids. The list value shows how lists are encoded
            // (the body must contain ids=[1,2]).
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("page", 2);
            p.put("ids", Arrays.asList(1, 2));
            return p;
        }
        public Map<String, File> getFiles() { return new HashMap<>(); }
        public boolean needAuth() { return auth; }
        public boolean forceHttps() { return false; }
        public String api() { return "user/info"; }
        public String[] methods() { return new String[]{"post"}; }
    }

    HttpServer server;
    int status;
    String reply;
    String path, body;
    Map<String, String> headers = new HashMap<>();
    Boolean succ;
    ErrorCode code;
    String message;
    Msg api;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back to build apiUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            path = ex.getRequestURI().getPath();
            // A header the request lacks is stored as null, since getFirst returns null.
            for (String h : new String[]{"Cookie", "User-Agent", "user_id", "access_token"})
                headers.put(h, ex.getRequestHeaders().getFirst(h));
            try (InputStream in = ex.getRequestBody()) {
                // The body is decoded so the tests can look for "ids=[1,2]" instead of
                // percent-escaped brackets.
                body = URLDecoder.decode(new String(readAll(in), "UTF-8"), "UTF-8");
            }
            // answer must run before post, because the handler reads reply and status here.
            byte[] out = reply.getBytes("UTF-8");
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        });
        server.start();
        // The trailing slash plus the api path "user/info" gives the request path /user/info.
        TestApp.apiUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() { server.stop(0); }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private Msg post(Msg msg) throws InterruptedException {
        // JUnit makes a new test object for each test, so succ starts as null every time. The
        // callback copies all four values for the assertions.
        BaseManager.postRequest(msg, (s, c, m, a) -> { succ = s; code = c; message = m; api = a; });
        // The wait is capped at 30 s. Each round runs pending main-looper tasks, then sleeps to
        // give the network thread time.
        long end = System.currentTimeMillis() + 30000;
        while (succ == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails when no callback arrived before the limit.
        assertTrue("no result", succ != null);
        return msg;
    }

    private void answer(int status, String reply) { this.status = status; this.reply = reply; }

    @Test
    public void successReplyIsParsedIntoTheMessage() throws Exception {
        // "result":1 means success, and the "response" object is what Msg.updateWithJson reads.
        answer(200, "{\"result\":1,\"response\":{\"value\":\"hello\"}}");
        Msg msg = post(new Msg(false));
        assertTrue(succ);
        assertSame(msg, api);
        assertEquals("hello", msg.value);
        assertEquals("/user/info", path);
        // The body is checked with contains, so field order and separators are not pinned down.
        assertTrue(body, body.contains("page=2") && body.contains("ids=[1,2]"));
    }

    @Test
    public void serverErrorCodeIsPassedOn() throws Exception {
        // "result":0 carries a code string, which becomes the ErrorCode enum, and a message passed
        // on unchanged.
        answer(200, "{\"result\":0,\"code\":\"ERROR_AUTH_FAIL\",\"message\":\"wrong password\"}");
        Msg msg = post(new Msg(false));
        assertEquals(false, succ);
        assertEquals(ErrorCode.ERROR_AUTH_FAIL, code);
        assertEquals("wrong password", message);
        assertSame(msg, api);
    }

    @Test
    public void replyWithoutResultIsBadResponse() throws Exception {
        // Without "result" the reply is refused even with HTTP 200.
        answer(200, "{\"response\":{}}");
        post(new Msg(false));
        assertEquals(false, succ);
        assertEquals(ErrorCode.ERROR_BAD_RESPONSE, code);
    }

    @Test
    public void failedConnectionIsConnectFail() throws Exception {
        int port;
        // Binding a free port and closing it at once leaves a port that is very likely closed, so
        // the connection is refused.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = s.getLocalPort();
        }
        TestApp.apiUrl = "http://127.0.0.1:" + port + "/";
        post(new Msg(false));
        assertEquals(false, succ);
        assertEquals(ErrorCode.ERROR_CONNECT_FAIL, code);
        // On a connect failure the callback gets no message object, unlike the server-error case.
        assertNull(api);
    }

    @Test
    public void authMessageSendsSessionHeaders() throws Exception {
        NPApplication app = NPApplication.getInstance();
        // UserInfo is an inner class, so it needs the app instance to be created.
        NPApplication.UserInfo user = app.new UserInfo();
        user.uid = "42";
        user.accessToken = "tok";
        app.setUserInfo(user);
        // An array as "response" still counts as success.
        answer(200, "{\"result\":1,\"response\":[]}");
        post(new Msg(true));
        assertTrue(succ);
        assertEquals("42", headers.get("user_id"));
        assertEquals("tok", headers.get("access_token"));
        assertEquals("sid=c1", headers.get("Cookie"));
        assertEquals("test-agent", headers.get("User-Agent"));
    }
}
