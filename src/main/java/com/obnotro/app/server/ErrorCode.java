/*
 * Client and server error codes, parsed from the server's "code" text and shown to the user
 * through string resources named after each constant.
 */
package com.obnotro.app.server;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public enum ErrorCode {
    ERROR_CLIENT_INTERNAL_ERROR, ERROR_CONNECT_FAIL,

    ERROR_CLIENT_NO_LOCAL_SESSION, ERROR_CLIENT_NOT_LOGIN,

    ERROR_BAD_RESPONSE, ERROR_NOT_PERMITTED, ERROR_AUTH_FAIL, ERROR_INVALID_PARAMETERS, ERROR_NO_SUCH_USER, ERROR_WRONG_PASSWORD, ERROR_USER_DISABLED, ERROR_INTERNAL_ERROR, ERROR_NO_PHONE_SPECIFIED,
    ERROR_PHONE_NOT_VERIFIED, ERROR_SESSION_EXPIRED, ERROR_USER_EXISTS, ERROR_NO_PHONE_NUMBER, ERROR_PHONE_VERIFIED, ERROR_WRONG_VERIFY_CODE, ERROR_VERIFY_CODE_EXPIRED, ERROR_REMOTE_API_FAIL;

    /**
     * Matches exact constant names only. Any other text, including null, falls back to
     * ERROR_INVALID_PARAMETERS.
     */
    public static ErrorCode parse(String value) {
        for (ErrorCode code : ErrorCode.values()) {
            if (code.name().equals(value)) {
                return code;
            }
        }

        return ERROR_INVALID_PARAMETERS;
    }

    public String getErrorMessage(Context context) {
        Resources resources = context.getResources();
        // Looks up a string resource named "error." plus the constant name, for example
        // error.ERROR_AUTH_FAIL. A missing resource gives id 0, and getText then throws.
        int id = resources.getIdentifier("error." + name(), "string", context.getPackageName());
        return resources.getText(id).toString();
     }

    public void makeToast(Activity activity) {
        Toast.makeText(activity, getErrorMessage(activity), Toast.LENGTH_SHORT).show();
    }


}
