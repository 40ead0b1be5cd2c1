/*
 * Turns a failed API call into one exception whose type byte selects the user message. The factory
 * methods build each kind, getErrMsg maps type and code to localized text, and makeToast shows
 * that text briefly.
 */
package com.ralvilia.app;

import android.content.Context;
import android.widget.Toast;

/**
 * Failure of an old-API call (com.ralvilia.app.api.ApiClient): the connection failed, the server
 * answered with an HTTP error code, or the reply could not be parsed. The caller shows it with
 * makeToast or reads the text with getErrMsg.
 */
public class AppException extends Exception {

    public final static byte TYPE_NETWORK = 0x01;
    public final static byte TYPE_HTTP_CODE = 0x02;
    public final static byte TYPE_JSON = 0x03;

    /**
     * One of the TYPE_ constants; any other value falls through to the network message in
     * getErrMsg.
     */
    private byte type;
    /**
     * HTTP status, set only by http(); it is 0 for the other kinds.
     */
    private int code;

    /**
     * Private, so every instance comes from a factory and the type and code always agree.
     */
    private AppException(byte type, int code, Exception excp) {
        super(excp);
        this.type = type;
        this.code = code;
    }

    /**
     * The text shown to the user for this failure.
     */
    public String getErrMsg(Context ctx) {
        switch (type) {
            case TYPE_HTTP_CODE:
                // The status is passed as a format argument, so http(404) yields the resource text
                // with 404 filled in.
                return ctx.getString(R.string.http_status_code_error, code);
            case TYPE_JSON:
                return ctx.getString(R.string.json_parser_failed);
            case TYPE_NETWORK:
            default:
                return ctx.getString(R.string.network_not_connected);
        }
    }

    public void makeToast(Context ctx) {
        Toast.makeText(ctx, getErrMsg(ctx), Toast.LENGTH_SHORT).show();
    }

    public static AppException http(int code) {
        // No cause is attached; the status code alone describes the failure.
        return new AppException(TYPE_HTTP_CODE, code, null);
    }

    public static AppException network(Exception e) {
        return new AppException(TYPE_NETWORK, 0, e);
    }

    public static AppException json(Exception e) {
        return new AppException(TYPE_JSON, 0, e);
    }
}
