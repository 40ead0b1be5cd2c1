/*
 * Sends API messages to the server through one shared asynchronous HTTP client and turns each JSON
 * reply into a single ResultReceiver callback; it also switches push on and off, uploads the push
 * registration id and forwards notification clicks. postRequest encodes the message's params and
 * files, adds auth headers when needed, and picks GET or POST from the message. The response
 * handler routes every outcome into handleResult, which fills the message from the reply's
 * "response" or maps the failure to an ErrorCode. The umengStarted flag is shared state:
 * updateDeviceToken does nothing until startUmeng has run.
 */
package com.obnotro.app.server;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.api.ApiClient;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.user.UploadDeviceTokenMessage;
import com.obnotro.generatedAPI.template.V1Request;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseManager {
    /**
     * One client serves every request, so the timeout and headers set in postRequest are set on
     * the client itself, not on a single request. Each request runs in its own context over the
     * client's one, as requests run at once and in a shared context one would send on the
     * connection another has already released.
     */
    static private final AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
                HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest,
                    contentType, responseHandler, context);
        }
    };
    /**
     * Records whether startUmeng enabled push in this process. updateDeviceToken checks it first,
     * and start and stop call the push agent only when the flag changes.
     */
    static private boolean umengStarted = false;

    /**
     * Success is true only together with a null errorCode and message. On failure the feed is
     * either the sent message or null, depending on where the failure arose.
     */
    static public interface ResultReceiver<T> {
        public void receiveResult(Boolean success, ErrorCode errorCode,
                String errorMessage, T feed);
    }

    public static class ParseFailException extends Exception {
        public ParseFailException() {
        }

        public ParseFailException(String detailMessage) {
            super(detailMessage);
        }

        public ParseFailException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        public ParseFailException(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * Pairs a parsed reply with the failure that took its place. handleResult checks exception
     * first, so feed is read only when exception is null.
     */
    private static class PostResult {
        final JSONObject feed;
        final Throwable exception;

        public PostResult(JSONObject feed, Throwable exception) {
            this.feed = feed;
            this.exception = exception;
        }
    }

    /**
     * Receives the byte counts the HTTP handler reports while a request runs.
     */
    public static interface ProgressListener {
        public void onProgress(long progress, long total);
    }

    /**
     * Sends a v1 request (com.obnotro.generatedAPI) the same way; the receiver gets the v1 message
     * back, filled from the reply.
     */
    public static <T extends com.obnotro.generatedAPI.template.APIDefinition> RequestHandle postRequest(
            final T message, final ResultReceiver<T> receiver) {
        // A null receiver stays null, so the inner call skips result delivery. Otherwise the
        // adapter unwraps the V1Request and passes on the inner message, or null when no feed came
        // back.
        return postRequest(new V1Request<T>(message), receiver == null ? null
                : new ResultReceiver<V1Request<T>>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode errorCode,
                            String errorMessage, V1Request<T> feed) {
                        receiver.receiveResult(success, errorCode, errorMessage,
                                feed == null ? null : feed.getMessage());
                    }
                });
    }

    public static <T extends APIDefinition> RequestHandle postRequest(final T message,
            final ResultReceiver<T> receiver) {
        // Same as the three-argument form, with no progress reporting.
        return postRequest(message, receiver, null);
    }

    /**
     * Returns the handle of the started request, or null when nothing was sent. That happens
     * offline, when a file can't be opened, or when methods() holds neither "post" nor "get".
     * Offline reports to the receiver at once; the last case calls no receiver.
     */
    public static <T extends APIDefinition> RequestHandle postRequest(final T message,
            final ResultReceiver<T> receiver,
            final ProgressListener progressListener) {
        if (AppContext.getInstance().isNetworkConnected()) {
            // 30 * 1000 ms is 30 seconds. It is set on the shared client before each request.
            client.setTimeout(30 * 1000);
            String url = ServerConfig.apiUrl() + message.api();

            RequestParams requestParams = new RequestParams();
            Map<String, Object> params = message.getParams();

            // Map and List values go as Gson JSON text, so a List of 1 and 2 becomes the string
            // [1,2]. Any other value goes as its toString().
            for (Map.Entry<String, Object> param : params.entrySet()) {
                Object value = param.getValue();
                if(value instanceof Map || value instanceof List){
                    Gson gson = new Gson();
                    String text = gson.toJson(param.getValue());
                    requestParams.put(param.getKey(), text);
                }else{
                    requestParams.put(param.getKey(), param.getValue().toString());
                }
            }

            try{
                // Only existing regular files are attached. A null, missing or directory entry is
                // dropped without an error.
                for(Map.Entry<String, File> param : message.getFiles().entrySet()){
                    File file = param.getValue();
                    if(file != null && file.exists() && !file.isDirectory()){
                        requestParams.put(param.getKey(), param.getValue());
                    }
                }
            }catch(FileNotFoundException e){
                // FileNotFoundException is an IOException, so handleResult reports it as
                // ERROR_CONNECT_FAIL with the general network-failure text, and no request is
                // sent.
                handleResult(message, new PostResult(null, e), receiver);
                return null;
            }

            if (message.needAuth()) {
                ApiClient.getCookie(AppContext.getInstance());
                String userAgent = ApiClient.getUserAgent(AppContext.getInstance());
                SPreferences sp = new SPreferences(AppContext.getInstance());
                // Credentials come from shared preferences. A missing uid or token is sent as an
                // empty header value.
                String uid = sp.getSp().getString("c_uid", "");
                String accessToken = sp.getSp().getString("c_access_token", "");
                client.addHeader("User-Agent", userAgent);
                client.addHeader("user_id", uid);
                client.addHeader("access_token", accessToken);
            }

            JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // Without a receiver, a successful reply is dropped rather than parsed, so the
                    // message is never updated from it.
                    if (receiver != null) {
                        handleResult(message, new PostResult(response, null), receiver);
                    }
                }

                @Override
                public void onProgress(long progress, long total) {
                    if (progressListener != null) {
                        progressListener.onProgress(progress, total);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                        JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    if (receiver != null) {
                        // Wrapping the cause in an IOException routes it to ERROR_CONNECT_FAIL in
                        // handleResult. It also keeps a SocketTimeoutException reachable through
                        // getCause() for the timeout text. The status text, for example
                        // "status=500", stays in the exception; the receiver gets only the fixed
                        // messages.
                        handleResult(message, new PostResult(null, new IOException(
                                "api request failed, status=" + statusCode, throwable)), receiver);
                    }
                }

                // A body that is not a JSON object comes to these instead: one that is no JSON
                // at all (JSONException) or an array is a bad response, other failures the same
                // connect failure.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString,
                        Throwable throwable) {
                    if (throwable instanceof JSONException) {
                        // The JSONArray overload of onSuccess reports ERROR_BAD_RESPONSE, which is
                        // why a null array is passed here.
                        onSuccess(statusCode, headers, (JSONArray) null);
                    } else {
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                        JSONArray errorResponse) {
                    // An array body on failure is handled as a failure with no body.
                    onFailure(statusCode, headers, throwable, (JSONObject) null);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    if (receiver != null) {
                        // This is sent directly, not through handleResult, so the message comes
                        // back unchanged as the feed.
                        receiver.receiveResult(false, ErrorCode.ERROR_BAD_RESPONSE,
                                "bad response from server", message);
                    }
                }

            };

            // The first "post" or "get" in methods() wins, compared without regard to case; other
            // names are skipped.
            for (String method : message.methods()) {
                if (method.equalsIgnoreCase("post")) {
                    return client.post(url, requestParams, handler);
                } else if (method.equalsIgnoreCase("get")) {
                    return client.get(url, requestParams, handler);
                }
            }

        } else {
            if (receiver != null) {
                // Offline is reported with ERROR_INTERNAL_ERROR and the disconnected-network text,
                // not with ERROR_CONNECT_FAIL.
                receiver.receiveResult(false, ErrorCode.ERROR_INTERNAL_ERROR, "网络已断开,请重新尝试连接网络...",
                        message);
            }
        }
        return null;
    }

    /**
     * A second call while started does nothing.
     */
    public static void startUmeng(Context context) {
        if (!umengStarted) {
            PushAgent push = PushAgent.getInstance(context);
            push.enable();
            umengStarted = true;
        }
    }

    public static void stopUmeng(Context context) {
        if (umengStarted) {
            PushAgent push = PushAgent.getInstance(context);
            push.disable();
            umengStarted = false;
        }
    }

    /**
     * Uploads the push registration id only when several conditions all hold: push was started
     * here, the package name does not end in "beta", and the id is non-empty. The id must also
     * differ from the stored token, unless force is set. The stored token changes only on success,
     * so a failed upload is tried again on the next call.
     */
    public static void updateDeviceToken(final Activity activity, boolean force) {
        if (umengStarted) {
            String packageName = AppContext.getInstance().getPackageName();
            if (packageName == null || !packageName.endsWith("beta")) {
                final String sharedToken = AppContext.getInstance().getDeviceToken();
                final String newToken = UmengRegistrar.getRegistrationId(activity);
                if (newToken != null && newToken.length() > 0
                        && (force || !newToken.equals(sharedToken))) {
                    UploadDeviceTokenMessage uploadMsg = new UploadDeviceTokenMessage("android",
                            newToken);
                    postRequest(uploadMsg, new BaseActivity.BaseResultReceiver<UploadDeviceTokenMessage>(
                            activity) {
                        @Override
                        public void onSuccess(UploadDeviceTokenMessage feed) {
                            AppContext.getInstance().setDeviceToken(newToken);
                        }

                        @Override
                        public void onError(ErrorCode errorCode, String errorMessage) {
                        }
                    });
                }
            }
        }
    }
    /**
     * Holds the target url and extra key/value data taken from a clicked push notification.
     */
    public static class PushMessage{
        final String url;
        final Map<String, String> extra;
        PushMessage(String url, Map<String, String> extra){
            this.url = url;
            this.extra = extra;
        }

        public Map<String, String> getExtra() {
            return extra;
        }

        public String getUrl() {
            return url;
        }
    }
    /**
     * Installs the click handler only if push is already enabled; otherwise the call has no
     * effect. It therefore works only after push has been enabled.
     */
    public static void registerPushMessage(final ResultReceiver<PushMessage> resultReceiver) {
        Context context = AppContext.getInstance();
        PushAgent push = PushAgent.getInstance(context);
        if (push.isEnabled()) {
            push.setNotificationClickHandler(new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage uMessage) {
                    // The default custom-action handling runs first, then the receiver gets the
                    // url and extras.
                    super.dealWithCustomAction(context, uMessage);
                    if (resultReceiver != null) {
                        PushMessage message= new PushMessage(uMessage.url, uMessage.extra);
                        resultReceiver.receiveResult(true, null, null, message);
                    }
                }

                @Override
                public void launchApp(Context context, UMessage uMessage) {
                    // A notification without an "action" extra launches the app the default way.
                    // One with an action goes to the receiver instead, and the default launch is
                    // skipped.
                    if (StringUtils.isEmpty(uMessage.extra.get("action"))) {
                        super.launchApp(context, uMessage);
                    } else {
                        if (resultReceiver != null) {
                            PushMessage message= new PushMessage(uMessage.url, uMessage.extra);
                            resultReceiver.receiveResult(true, null, null, message);
                        }
                    }
                }

            });
        }
    }

    /**
     * Maps a PostResult to exactly one receiver call. An IOException gives ERROR_CONNECT_FAIL and
     * any other exception gives ERROR_CLIENT_INTERNAL_ERROR, both with a null feed. For a reply,
     * result > 0 means success; otherwise the server's code and message are passed with the
     * message as feed.
     */
    protected static <T extends APIDefinition> void handleResult(T api, PostResult result,
            ResultReceiver<T> receiver) {
        JSONObject feed = result.feed;
        Throwable exception = result.exception;
        if (exception != null) {
            String errorMessage;
            ErrorCode errorCode;
            if (exception instanceof IOException) {
                errorCode = ErrorCode.ERROR_CONNECT_FAIL;
                // Timeouts arrive as the cause of the IOException built in onFailure, so the cause
                // is checked rather than the exception itself.
                if (exception.getCause() instanceof SocketTimeoutException) {
                    errorMessage = "网络连接超时，请稍后再试...";
                } else {
                    errorMessage = "网络故障";
                }
            } else {
                errorMessage = "internal error";
                errorCode = ErrorCode.ERROR_CLIENT_INTERNAL_ERROR;
            }
            receiver.receiveResult(false, errorCode, errorMessage, null);
        } else {
            // A null feed with no exception is reported as a client internal error.
            if (feed == null) {
                receiver.receiveResult(false, ErrorCode.ERROR_CLIENT_INTERNAL_ERROR,
                        "internal error", null);
            } else {
                try {
                    String errorMessage = null;
                    ErrorCode errorCode = null;
                    // A missing or non-integer "result", or a failure reply without "code" or
                    // "message", throws JSONException and ends as ERROR_BAD_RESPONSE.
                    int resultCode = feed.getInt("result");
                    boolean success = resultCode > 0;
                    if (!success) {
                        // For example, {"result":0,"code":"ERROR_AUTH_FAIL","message":"x"} yields
                        // ERROR_AUTH_FAIL with message x. A code that matches no constant becomes
                        // ERROR_INVALID_PARAMETERS.
                        errorCode = ErrorCode.parse(feed.getString("code"));
                        errorMessage = feed.getString("message");
                    } else {
                        try {
                            JSONObject response = null;
                            Object _response = feed.get("response");
                            // an empty array counts as an empty response object
                            if(_response instanceof JSONObject){
                                response =  (JSONObject)_response;
                            }else if(_response instanceof JSONArray && ((JSONArray) _response).length() == 0){
                                response = new JSONObject();
                            }
                            // A non-empty array or a string leaves response null and falls through
                            // to the internal-error result below. A missing "response" does the
                            // same through the catch.
                            if (response != null) {
                                api.updateWithJson(response);
                                receiver.receiveResult(true, null, null, api);
                                return;
                            }
                        } catch (Exception e) {
                            // Any failure here, including updateWithJson throwing, is logged and
                            // reported as ERROR_CLIENT_INTERNAL_ERROR rather than as a bad
                            // response.
                            Log.d("", "parser fail", e);
                        }
                        errorCode = ErrorCode.ERROR_CLIENT_INTERNAL_ERROR;
                        errorMessage = "internal error";
                    }
                    receiver.receiveResult(false, errorCode, errorMessage, api);
                } catch (JSONException e) {
                    receiver.receiveResult(false, ErrorCode.ERROR_BAD_RESPONSE,
                            "bad response from server", api);
                }
            }
        }
    }

}
