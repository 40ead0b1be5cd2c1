/*
 * Holds the answer state of one test question, keyed by serial; status, answer text, question type
 * and the server flag are changed as the user answers and the answer is sent.
 */
package com.ralvilia.app.bean;

import java.io.Serializable;

/**
 * The answer slot of one test question. status: 0 unanswered, 1 answered, 2 being sent, 3 saved
 * on the server. qutype is the question's type, serviceStatus what the answer tells the server
 * (next or skip).
 */
public class Answer implements Serializable {

    /**
     * Fixed at construction; there is no setter.
     */
    private int serial;
    private int status;
    private int qutype;
    private String ans;
    private int serviceStatus;

    /**
     * status starts at 0, unanswered, and qutype, ans and serviceStatus stay unset until their
     * setters run.
     */
    public Answer(int serial) {
        this.serial = serial;
    }

    /**
     * Lets the caller start a slot in any state, for example 3 for one already saved on the
     * server.
     */
    public Answer(int serial, int status) {
        this.serial = serial;
        this.status = status;
    }

    public int getSerial() {
        return serial;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQutype() {
        return qutype;
    }

    public void setQutype(int qutype) {
        this.qutype = qutype;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }
}
