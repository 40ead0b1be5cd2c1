/*
 * Builds, sends and reads HTTP requests of the old API over HttpURLConnection. http_get and
 * http_post resolve the URL with fullUrl and encode params as a query, a form or a multipart body.
 * They then hand it to request, which sets headers from stored preferences, sends, checks the
 * status and saves any Set-Cookie values. saveCookie writes the same preference that getCookie
 * reads, so one reply's cookies go out with the next request. getResult and postResult add
 * parseResult on top, which needs an integer errno in the body.
 */
package com.ralvilia.app.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.SPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * HTTP client of the old API. A path from URLs is put after AppContext.getAPIUrl() (the developer
 * server address when one is set); a full "http(s)://" URL is used as it is. Every request carries
 * the stored cookie, the user agent and the signed-in user (headers user_id and access_token, as
 * the other layers send them). A reply other than HTTP 200 fails with AppException.http, a failed
 * connection with AppException.network, a reply that is not a JSON object with AppException.json.
 *
 * A reply is one JSON object: "errno" (1 = success, -1 = failure, -2 = not signed in), "errmsg"
 * (the text for the user), optional "jobflag", and the fields of the answer itself. getResult and
 * postResult give it as a Result whose data is the whole object's text.
 */
public class ApiClient {

    public static final String UTF_8 = "UTF-8";

    /**
     * Preference key shared by getCookie, cleanCookie and saveCookie.
     */
    private static final String SP_COOKIE = "cookie";
    /**
     * Used as both the connect and the read timeout, in milliseconds: 20 seconds each.
     */
    private static final int TIMEOUT = 20 * 1000;

    /**
     * Built once by getUserAgent and reused for the rest of the process.
     */
    private static String appUserAgent;

    public static String getCookie(AppContext appContext) {
        // Gives an empty string when no cookie has been saved, so the Cookie header is then sent
        // empty.
        return new SPreferences(appContext).getSp().getString(SP_COOKIE, "");
    }

    public static void cleanCookie(AppContext appContext) {
        appContext.updateAppSp(SP_COOKIE, null);
    }

    /**
     * For example "Ralvilia/1.0_1/Android/14/Pixel".
     */
    public static String getUserAgent(AppContext appContext) {
        // Package info is read only on the first call; if that lookup fails, the version part
        // stays empty and the agent starts "Ralvilia//Android/".
        if (appUserAgent == null) {
            String version = "";
            try {
                PackageInfo info = appContext.getPackageManager()
                        .getPackageInfo(appContext.getPackageName(), 0);
                version = info.versionName + "_" + info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            appUserAgent = "Ralvilia/" + version + "/Android/" + Build.VERSION.RELEASE + "/"
                    + Build.MODEL;
        }
        return appUserAgent;
    }

    /**
     * GET url with params added to its query. Returns the reply body.
     */
    public static String http_get(AppContext appContext, String url, Map<String, Object> params)
            throws AppException {
        // params go into the query of the resolved URL; the GET passes no body, so request never
        // opens an output stream.
        return request(appContext, "GET", makeURL(fullUrl(appContext, url), params), null, null);
    }

    /**
     * POST params as a form. Returns the reply body.
     */
    public static String http_post(AppContext appContext, String url, Map<String, Object> params)
            throws AppException {
        return http_post(appContext, url, params, null);
    }

    /**
     * POST params as a form, or as multipart/form-data together with files when there are any.
     * Returns the reply body.
     */
    public static String http_post(AppContext appContext, String url, Map<String, Object> params,
            Map<String, File> files) throws AppException {
        try {
            byte[] body;
            String contentType;
            // Without files the params become a URL-encoded form; null or empty params give an
            // empty body.
            if (files == null || files.isEmpty()) {
                body = makeQuery(params).getBytes(UTF_8);
                contentType = "application/x-www-form-urlencoded; charset=UTF-8";
            } else {
                // A random UUID makes it unlikely that the boundary text also appears inside a
                // field value or the file bytes.
                String boundary = UUID.randomUUID().toString();
                body = multipart(boundary, params, files);
                contentType = "multipart/form-data; boundary=" + boundary;
            }
            return request(appContext, "POST", fullUrl(appContext, url), body, contentType);
        } catch (IOException e) {
            // Only the UTF-8 encoding and reading the files can throw here; request turns its own
            // IO failures into AppException.
            throw AppException.network(e);
        }
    }

    public static Result getResult(AppContext appContext, String url, Map<String, Object> params)
            throws AppException {
        return parseResult(http_get(appContext, url, params));
    }

    public static Result postResult(AppContext appContext, String url,
            Map<String, Object> params, Map<String, File> files) throws AppException {
        return parseResult(http_post(appContext, url, params, files));
    }

    private static Result parseResult(String body) throws AppException {
        try {
            JSONObject json = new JSONObject(body);
            // errno must be present. A body without it, or one that is not a JSON object, throws
            // JSONException and becomes AppException.json. A missing errmsg gives an empty string
            // and a missing jobflag gives null.
            return new Reply(json.getInt("errno"), json.optString("errmsg"),
                    json.optString("jobflag", null), body);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    /**
     * A Result as read from a reply; the beans take their fields from it.
     */
    private static class Reply extends Result {
        Reply(int errorCode, String errorMessage, String jobFlag, String data) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.jobFlag = jobFlag;
            this.data = data;
        }
    }

    private static String fullUrl(AppContext appContext, String url) {
        // Only these two lowercase prefixes count as absolute; anything else, including a leading
        // slash, is joined straight after getAPIUrl().
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return appContext.getAPIUrl() + url;
    }

    private static String makeURL(String url, Map<String, Object> params)
            throws AppException {
        if (params == null || params.isEmpty()) {
            return url;
        }
        try {
            // A URL that already has a '?' gets '&' instead, so "list?x=2" with {a=1} becomes
            // "list?x=2&a=1".
            return url + (url.indexOf('?') < 0 ? "?" : "&") + makeQuery(params);
        } catch (UnsupportedEncodingException e) {
            throw AppException.network(e);
        }
    }

    private static String makeQuery(Map<String, Object> params)
            throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            // Pairs are joined in the map's iteration order and each key and value is encoded; a
            // null value is sent as the text "null".
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), UTF_8)).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), UTF_8));
            }
        }
        return sb.toString();
    }

    private static byte[] multipart(String boundary, Map<String, Object> params,
            Map<String, File> files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Each text field is its own part: the boundary line, a Content-Disposition naming
                // the field, a blank line, then the value and CRLF.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                        + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes(UTF_8));
            }
        }
        // files is never null here, because http_post only takes this branch when files has
        // entries.
        for (Map.Entry<String, File> e : files.entrySet()) {
            File f = e.getValue();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + f.getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF_8));
            // Each file is read whole into memory, so the body grows with the size of the files
            // sent.
            InputStream in = new FileInputStream(f);
            copy(in, out);
            in.close();
            out.write("\r\n".getBytes(UTF_8));
        }
        // The closing boundary carries two trailing dashes and ends the body.
        out.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
        return out.toByteArray();
    }

    private static String request(AppContext appContext, String method, String url, byte[] body,
            String contentType) throws AppException {
        HttpURLConnection conn = null;
        try {
            // Every request opens a new connection, which finally disconnects even after an error.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(method);
            // The user id and token are read from preferences on every request, so a sign-in or
            // sign-out applies from the next call on.
            SPreferences sp = new SPreferences(appContext);
            conn.setRequestProperty("Cookie", getCookie(appContext));
            conn.setRequestProperty("User-Agent", getUserAgent(appContext));
            conn.setRequestProperty("user_id", sp.getSp().getString(SPreferences.UID, ""));
            conn.setRequestProperty("access_token",
                    sp.getSp().getString(SPreferences.ACCESS_TOKEN, ""));
            // Only POST passes a body; doOutput and Content-Type must be set before the output
            // stream is opened.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            // Any status but 200, other 2xx codes included, fails before cookies or the body are
            // read.
            if (code != HttpURLConnection.HTTP_OK) {
                throw AppException.http(code);
            }
            // Header names are compared without case; the status line's null key simply does not
            // match.
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                if ("Set-Cookie".equalsIgnoreCase(h.getKey())) {
                    saveCookie(appContext, h.getValue());
                }
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            copy(in, reply);
            in.close();
            // The body is decoded as UTF-8, whatever charset the reply declares.
            return reply.toString(UTF_8);
        } catch (IOException e) {
            // Connection, timeout and read failures all become AppException.network.
            throw AppException.network(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Keeps the name=value parts of the reply's cookies, sent back with every later request.
     */
    private static void saveCookie(AppContext appContext, List<String> setCookies) {
        // A reply without Set-Cookie leaves the saved cookie as it was.
        if (setCookies == null || setCookies.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String c : setCookies) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            // Only the text before the first ';' is kept, so "sid=1; Path=/" and "t=2" are stored
            // as "sid=1; t=2".
            sb.append(c.split(";")[0]);
        }
        // Replaces the whole stored value, so a cookie from an earlier reply that this reply does
        // not repeat is no longer sent.
        appContext.updateAppSp(SP_COOKIE, sb.toString());
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 4 KB chunks until end of stream; neither stream is closed here.
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
