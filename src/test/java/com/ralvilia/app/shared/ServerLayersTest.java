/*
 * Checks that ServerConfig, AppContext, NPApplication, ApiClient, BaseManager and
 * ClientAccessPoint all resolve to the ApiStub address. It then runs ClientAccessPoint's Rx
 * sendMessage against that address: a success fills the message, and errors carry the server's
 * text, a fixed message for a body that is not JSON, or the IOException of a refused connection.
 * The last two tests send an AliyunOSS image upload through the same server and check that a
 * download of a missing file fails. setUp clears ApiStub and signs in as "7" with "tk" before each
 * test.
 */
package com.ralvilia.app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obnotro.app.server.ClientAccessPoint;
import com.obnotro.app.server.ServerConfig;
import com.obnotro.npruntime.android.NPApplication;
import com.ralvilia.app.common.aliyun.AliyunOSS;
import com.obnotro.server.BaseManager;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.api.ApiClient;
import com.ralvilia.app.api.URLs;
import com.ralvilia.app.developer.ServerIPInjector;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.generatedAPI.API.user.GetRongCloudTokenMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;

/** The one server address of every layer, and ClientAccessPoint (the Rx manager) against it. */
@RunWith(RobolectricTestRunner.class)
public class ServerLayersTest {

    /**
     * The path that GetRongCloudTokenMessage is sent to. Recorded request paths carry a leading
     * slash, so lookups add one.
     */
    static final String TOKEN_API = "v3_22/user/get_rong_cloud_token";
    AppContext app;

    @Before
    public void setUp() {
        ApiStub.clear();
        app = SignedIn.as("7", "tk");
    }

    @Test
    public void everyLayerUsesTheDeveloperServerAddress() throws Exception {
        // Every layer must give the same root, including the trailing slash.
        String root = "http://" + ApiStub.address() + "/";
        assertEquals(root, ServerConfig.apiUrl());
        assertEquals(root, ServerConfig.getServerDomain());
        assertEquals(root, app.getAPIUrl());
        assertEquals(root, NPApplication.getInstance().getAPIUrl());

        // One request goes through each of ApiClient, BaseManager and ClientAccessPoint. The token
        // path has no reply, so the Rx call fails, and onErrorReturn keeps the blocking single()
        // from throwing.
        ApiStub.reply(URLs.USER_MSG, "{}");
        ApiClient.http_get(app, URLs.USER_MSG, new HashMap<String, Object>());
        final boolean[] done = {false};
        // The callback sets the flag whatever the outcome, since the test only needs the request
        // to have been sent.
        BaseManager.postRequest(new GetRongCloudTokenMessage(false), (s, c, m, a) -> done[0] = true);
        ApiStub.until(() -> done[0]);
        ClientAccessPoint.sendMessage(new GetRongCloudTokenMessage(true)).onErrorReturn(e -> null)
                .toBlocking().single();
        assertNotNull(ApiStub.request("/" + URLs.USER_MSG));
        // Both token requests must be recorded by this one server, which shows that BaseManager
        // and ClientAccessPoint share its address.
        assertEquals(2, ApiStub.requests().stream()
                .filter(r -> r.optString("path").equals("/" + TOKEN_API)).count());
    }

    @Test
    public void clientAccessPointSuccessUpdatesTheMessageAndSendsAuth() throws Exception {
        ApiStub.ok(TOKEN_API, "{\"token\":\"rong-1\"}");
        GetRongCloudTokenMessage msg = ClientAccessPoint.sendMessage(new GetRongCloudTokenMessage(true))
                .toBlocking().single();
        assertEquals("rong-1", msg.getToken());
        JSONObject req = ApiStub.request("/" + TOKEN_API);
        // The constructor flag true arrives as force_refresh "1". The user id and token from
        // SignedIn travel as headers.
        assertEquals("1", req.getJSONObject("query").getString("force_refresh"));
        assertEquals("7", req.getJSONObject("headers").getString("user_id"));
        assertEquals("tk", req.getJSONObject("headers").getString("access_token"));
    }

    @Test
    public void clientAccessPointErrorsCarryTheServerTextOrTheFailure() {
        // A reply with result 0 becomes an error whose message is the server's "message" field.
        ApiStub.reply(TOKEN_API, "{\"result\":0,\"code\":\"ERROR_AUTH_FAIL\",\"message\":\"登录已失效\"}");
        assertEquals("登录已失效", error().getMessage());

        ApiStub.reply(TOKEN_API, "<html>busy</html>");
        // A body that is not JSON becomes an error with the fixed text "response error".
        assertEquals("response error", error().getMessage());

        ServerIPInjector.setIP(app, SignedIn.closedAddress());
        // With nothing listening, the error wraps the IOException and copies its message.
        Throwable e = error();
        assertTrue(e.getCause() instanceof IOException);
        assertEquals(e.getCause().getMessage(), e.getMessage());
    }

    /** A topic's picture goes to the app's server; the listener gets the address it answers. */
    @Test
    public void pictureUploadAnswersTheServersAddress() throws Exception {
        // A three-byte file is enough, because only the upload's path and multipart shape are
        // checked.
        java.io.File png = java.io.File.createTempFile("pic", ".png");
        java.nio.file.Files.write(png.toPath(), new byte[]{1, 2, 3});
        ApiStub.ok("v3_22/util/upload_image", "{\"image_u_r_l\":\"http://127.0.0.1:9/img/1.png\"}");
        AliyunOSS oss = new AliyunOSS();
        String[] url = {null};
        // Progress reports are ignored. The completion listener records the success flag and the
        // returned address as one string.
        oss.uploadImageFile(png.getPath(), AliyunOSS.FileType.FILE_TYPE_IMAGE, 0, (c, t) -> { },
                (succ, result) -> url[0] = succ + " " + result);
        // The upload is still working right after the call, which shows it runs asynchronously,
        // and it stops once the listener has been called.
        assertTrue(oss.isWorking());
        ApiStub.until(() -> url[0] != null);
        assertEquals("true http://127.0.0.1:9/img/1.png", url[0]);
        assertTrue(!oss.isWorking());
        JSONObject req = ApiStub.request("/v3_22/util/upload_image");
        // The upload is sent with scope "circle" and carries the file in a part named "image".
        assertEquals("circle", req.getJSONObject("fields").getString("scope"));
        assertTrue(req.getJSONObject("files").has("image"));
    }

    /** A voice file that the server answers with 404 ends the download in an error, writing nothing. */
    @Test
    public void downloadOfAMissingFileFails() throws Exception {
        java.io.File out = new java.io.File(app.getCacheDir(), "missing.aac");
        // materialize turns the error into a Notification, so first() returns it and does not
        // throw.
        rx.Notification<java.io.File> n = ClientAccessPoint.download("http://" + ApiStub.address() + "/voice/none.aac",
                out.getPath()).materialize().toBlocking().first();
        assertTrue(n.isOnError());
        assertTrue(!out.exists());
    }

    /**
     * Subscribes without blocking and polls until the error handler has run, so only a failing
     * call ends the wait.
     */
    private Throwable error() {
        Throwable[] error = {null};
        ClientAccessPoint.sendMessage(new GetRongCloudTokenMessage(false))
                .subscribe(m -> { }, e -> error[0] = e);
        ApiStub.until(() -> error[0] != null);
        return error[0];
    }
}
