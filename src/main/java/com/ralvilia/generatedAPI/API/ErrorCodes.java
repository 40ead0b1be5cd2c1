/*
 * Maps numeric server error codes to constants, each with a title key. parse turns an int into a
 * constant and falls back to ERROR_INTERNAL_ERROR for unknown codes.
 */
package com.ralvilia.generatedAPI.API;

import java.util.HashMap;
import java.util.Map;

public enum ErrorCodes { 
    ERROR_INTERNAL_ERROR(1, "DIALOG_TITLE_ERROR"),
    ERROR_INVALID_PARAMETERS(2, "DIALOG_TITLE_ERROR"),
    ERROR_ACCESS_DENIED(3, "DIALOG_TITLE_ERROR"),
    ERROR_PARAMETER_VERIFY_FAILED(4, "DIALOG_TITLE_ERROR"),
    ERROR_REMOTE_API_FAIL(5, "DIALOG_TITLE_ERROR"),
    ERROR_NO_SUCH_USER(6, "DIALOG_TITLE_ERROR"),
    ERROR_AUTH_FAIL(7, "DIALOG_TITLE_ERROR"),
    ERROR_USER_EXISTS(8, "DIALOG_TITLE_ERROR"),
    ERROR_COMMON_BUSINESS_ERROR(999, "DIALOG_TITLE_ERROR"),
    ERROR_GENERAL_ERROR(1000, "DIALOG_TITLE_ERROR");
    
        
    private final static Map<Integer, ErrorCodes> codeMap;
    public final int value;
    public final String title;
    
    static {
        // Filled in a static block because the enum constants are built before it and their
        // constructor cannot reach codeMap; a repeated value would overwrite the earlier entry.
        codeMap = new HashMap<Integer, ErrorCodes>();
        for(ErrorCodes errorCode : ErrorCodes.values()) {
            codeMap.put(errorCode.value, errorCode);
        }
    }
    
    private ErrorCodes(int value, String title) {
        this.value = value;
        this.title = title;
    }

    public static ErrorCodes parse(int code) {
        // Unknown codes never yield null: parse(42) gives ERROR_INTERNAL_ERROR, parse(999) gives
        // ERROR_COMMON_BUSINESS_ERROR.
        ErrorCodes ret = codeMap.get(code);
        return ret != null ? ret : ERROR_INTERNAL_ERROR;
    }
    
}
