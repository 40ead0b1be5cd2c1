/*
 * Drives the older request path, meaning AppContext's data methods backed by ApiClient and the
 * TCommon async task, against ApiStub. ApiStub answers each path with a canned body and records
 * every request's method, query, form fields and headers as JSON. setUp clears ApiStub and signs
 * in as user "7" with token "tk" before every test, so each test sees only its own requests and
 * replies. The tests cover session headers, the cache, failures reported through errno,
 * AppException texts for a bad body, a 404 and a refused connection, and how TCommon reports
 * success or failure to its callback.
 */
package com.ralvilia.app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.api.Response;
import com.ralvilia.app.api.URLs;
import com.ralvilia.app.async.TCommon;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.CompanyList;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.interfaces.DataCallBack;
import com.ralvilia.app.developer.ServerIPInjector;
import com.ralvilia.app.testing.ApiStub;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The old API (ApiClient through AppContext's data methods, TCommon) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OldApiTest {

    AppContext app;

    @Before
    public void setUp() {
        ApiStub.clear();
        app = SignedIn.as("7", "tk");
    }

    @Test
    public void replyIsReadWithSessionHeadersAndCached() throws Exception {
        // The stored cookie preference is expected to come back as the Cookie request header.
        app.updateAppSp("cookie", "sid=s1");
        ApiStub.reply(URLs.RECRUIT_INFO, "{\"errno\":1,\"errmsg\":\"\",\"jobflag\":\"1\","
                + "\"posts\":[{\"company_name\":\"甲公司\"},{\"company_name\":\"乙公司\"}]}");

        // false asks for a fresh fetch. "2" reaches the server as the query parameter "type".
        CompanyList list = app.getRecruitInfo(false, "2");
        assertTrue(list.OK());
        assertEquals("1", list.getJobFlag());
        assertEquals("乙公司", list.getComList().get(1).getComName());
        JSONObject req = ApiStub.request("/" + URLs.RECRUIT_INFO);
        assertEquals("GET", req.getString("method"));
        assertEquals("2", req.getJSONObject("query").getString("type"));
        JSONObject headers = req.getJSONObject("headers");
        assertEquals("7", headers.getString("user_id"));
        assertEquals("tk", headers.getString("access_token"));
        assertEquals("sid=s1", headers.getString("Cookie"));

        // Clearing also drops the canned reply, so any request sent now would fail. The list that
        // comes back must therefore come from the cache written by the first call.
        ApiStub.clear();
        CompanyList cached = app.getRecruitInfo(true, "2");
        assertEquals("甲公司", cached.getComList().get(0).getComName());
        assertNull(ApiStub.request("/" + URLs.RECRUIT_INFO));
    }

    @Test
    public void serverFailureCodeComesBackWithItsText() throws Exception {
        // errno -1 marks a failure, and errmsg becomes the result's error text.
        ApiStub.reply(URLs.IMMEDIATE_APPLY, "{\"errno\":-1,\"errmsg\":\"职位已关闭\"}");
        Result r = app.immediateApply("5", "1");
        assertFalse(r.OK());
        assertEquals(-1, r.getErrorCode());
        assertEquals("职位已关闭", r.getErrorMessage());
        // immediateApply sends a form body, and its first argument arrives as the field "post_id".
        assertEquals("5", ApiStub.request("/" + URLs.IMMEDIATE_APPLY)
                .getJSONObject("fields").getString("post_id"));
    }

    @Test
    public void badReplyMissingPathAndNoConnectionThrowAppException() {
        ApiStub.reply(URLs.IMMEDIATE_APPLY, "<html>oops</html>");
        // An HTML body cannot be parsed as JSON, which gives json_parser_failed.
        assertFails(R.string.json_parser_failed, 0);
        ApiStub.clear();
        // After clear there is no reply for the path, so the server answers 404, and the text
        // includes that status.
        assertFails(R.string.http_status_code_error, 404);
        // Pointing the app at a port with no listener makes the connection fail, which gives
        // network_not_connected.
        ServerIPInjector.setIP(app, SignedIn.closedAddress());
        assertFails(R.string.network_not_connected, 0);
    }

    /**
     * The expected text is the resource formatted with the code. For 404 the number appears in the
     * text. Where the resource has no placeholder, String.format ignores the extra 0.
     */
    private void assertFails(int text, int code) {
        try {
            app.immediateApply("5", "1");
            fail("no AppException");
        } catch (AppException e) {
            assertEquals(app.getString(text, code), e.getErrMsg(app));
        }
    }

    @Test
    public void tCommonHandsOverTheReplyOrAFailureMadeHere() {
        // errno 1 counts as success, and errmsg is still passed through as the message.
        ApiStub.reply(URLs.POST_TOPIC_FAVORITE, "{\"errno\":1,\"errmsg\":\"已收藏\"}");
        Callback cb = new Callback();
        TCommon<Response> task = new TCommon<Response>(cb, URLs.POST_TOPIC_FAVORITE,
                Response.class, "favorite");
        // A POST sends params as form fields, so the integer 3 arrives as the string "3".
        task.setOperation(TCommon.Op.POST);
        HashMap<String, Object> params = new HashMap<>();
        params.put("topic_id", 3);
        task.setParams(params);
        task.execute();
        // execute runs the request off the test thread, so the test polls until the callback has
        // stored a response.
        ApiStub.until(() -> cb.response != null);
        assertTrue(cb.response.isSuccess());
        assertEquals("已收藏", cb.response.getErrorMsg());
        assertEquals("favorite", cb.response.getTypeParams()[0]);
        assertEquals("3", ApiStub.request("/" + URLs.POST_TOPIC_FAVORITE)
                .optJSONObject("fields").optString("topic_id"));

        ApiStub.reply(URLs.POST_TOPIC_FAVORITE, "not json");
        Callback failed = new Callback();
        // A body that cannot be parsed still reaches successRequest, as a Response whose errNo is
        // FAILED_HERE and whose text is json_parser_failed, and not through failRequest.
        new TCommon<Response>(failed, URLs.POST_TOPIC_FAVORITE, Response.class, "favorite").execute();
        ApiStub.until(() -> failed.response != null);
        assertEquals(TCommon.FAILED_HERE, failed.response.getErrNo());
        assertEquals(app.getString(R.string.json_parser_failed), failed.response.getErrorMsg());
    }

    /**
     * Only the typed successRequest records anything. Since TCommon reports both outcomes there,
     * the response field alone tells the tests what happened.
     */
    static class Callback implements DataCallBack {
        Response response;

        public void successRequest(AsyncResult asyncResult) {
        }

        public <T extends Response> void successRequest(T t) {
            response = t;
        }

        public void failRequest(AsyncResult asyncResult) {
        }

        public void cancelRequest(AsyncResult asyncResult) {
        }
    }
}
