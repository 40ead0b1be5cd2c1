/*
 * Error codes shared by client and server. parse maps a server code string to a constant.
 * getErrorMessage loads the user text from a string resource named after the constant.
 */
package com.obnotro.server;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public enum ErrorCode {

	ERROR_CLIENT_INTERNAL_ERROR,
	ERROR_CONNECT_FAIL,
	ERROR_CLIENT_NO_LOCAL_SESSION,
	ERROR_CLIENT_NOT_LOGIN,
	ERROR_BAD_RESPONSE,
	ERROR_NOT_PERMITTED, 	//you do not have permission
	ERROR_AUTH_FAIL,	//login failed
	ERROR_INVALID_PARAMETERS, 	//要求的param不存在或非法
	ERROR_NO_SUCH_USER, 
	ERROR_WRONG_PASSWORD, 
	ERROR_USER_DISABLED, 
	ERROR_INTERNAL_ERROR,	//服务器出现了内部错误
	ERROR_NO_PHONE_SPECIFIED, 
	ERROR_PHONE_NOT_VERIFIED, 
	ERROR_SESSION_EXPIRED, 
	ERROR_USER_EXISTS, 
	ERROR_NO_PHONE_NUMBER, 
	ERROR_PHONE_VERIFIED, 
	ERROR_WRONG_VERIFY_CODE, 
	ERROR_VERIFY_CODE_EXPIRED, 
	ERROR_REMOTE_API_FAIL,
	;

	/**
	 * Exact, case-sensitive name match. A null or unknown value gives ERROR_CLIENT_INTERNAL_ERROR.
	 */
	public static ErrorCode parse(String value) {
		for (ErrorCode code : ErrorCode.values()) {
			if (code.name().equals(value)) {
				return code;
			}
		}
		return ERROR_CLIENT_INTERNAL_ERROR;
	}

	public String getErrorMessage(Context context) {
		String msgKey = "error." + name();
		Resources resources = context.getResources();
		// getIdentifier returns 0 when no resource has this name, and getText(0) then throws
		// Resources.NotFoundException.
		int resId = resources.getIdentifier(msgKey, "string", context.getPackageName());

		return resources.getText(resId).toString();
	}

    public void makeToast(Activity activity) {

        String msg = getErrorMessage(activity);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
