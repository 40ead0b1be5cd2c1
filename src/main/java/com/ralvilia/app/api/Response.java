/*
 * Holds the status fields that Gson fills from every old-API reply, for subclasses that add the
 * fields of their answer; isSuccess compares errNo with 1.
 */
package com.ralvilia.app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base of the Gson-mapped old-API replies. A reply is one JSON object: "errno" (1 = success, -1 =
 * failure with "errmsg" for the user, -2 = not signed in) and "errmsg" sit beside the fields of
 * the subclass. Codes of -3 and below are set on this side for failures that never reached the
 * server's answer (no connection, unreadable reply). typeParams carries the tags the request was
 * made with, so a receiver can tell its requests apart.
 */
public class Response implements Serializable {

    @Expose
    @SerializedName("errno")
    private int errNo;

    @Expose
    @SerializedName("errmsg")
    private String errorMsg;

    /**
     * Not exposed to Gson, so it is never read from or written to the JSON; TCommon sets it after
     * mapping.
     */
    private String[] typeParams;

    public boolean isSuccess() {
        return errNo == 1;
    }

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String[] getTypeParams() {
        return typeParams;
    }

    public void setTypeParams(String[] typeParams) {
        this.typeParams = typeParams;
    }
}
