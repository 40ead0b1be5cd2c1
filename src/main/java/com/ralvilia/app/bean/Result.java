/*
 * Carries the reply fields every call shares. Subclasses copy these fields from a plain Result and
 * override parseData to read data into their own fields. The order is: build from a Result, call
 * parseData, then use the getters.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.AppException;

import java.io.Serializable;

/**
 * Reply of the old API: error code, message and the raw "data" text, which the subclasses parse.
 * errorCode 1 means success. errorType is set by DataUtil.getResult: 1 OK, 2 not OK, 3 not
 * logged in, 4 exception, 5 no result.
 */
public class Result implements Serializable {

    protected int errorCode;
    protected String errorMessage;
    protected String data;
    protected int errorType;
    /**
     * It has no setter; subclasses write it directly, as Talk's copy constructor does.
     */
    protected String jobFlag;

    public Result() {
    }

    /**
     * Reads data into the subclass's fields; true when it could.
     */
    public boolean parseData() throws AppException {
        // There is nothing to parse at this level, so a plain Result always reports success here.
        return true;
    }

    public boolean OK() {
        // errorCode starts at 0, so a Result whose code was never set is not OK.
        return errorCode == 1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getData() {
        return data;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getJobFlag() {
        return jobFlag;
    }
}
