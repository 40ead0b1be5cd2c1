/*
 * Copies the code, message and raw data of a finished Result, then reads the server's reply JSON
 * into a content string and a file URL. The constructor chosen fixes the kind of upload: the
 * one-argument form marks an image, and the two-argument form marks audio and keeps its second
 * value. parseData picks the URL key from that kind, so until it runs, the content getters return
 * null.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadResult extends Result {

    private String contentUrl;

    private String content;

    private Speak.MsgType msgType;

    private String second;

    public UploadResult(Result result) {
        this.errorCode = result.getErrorCode();
        this.errorMessage = result.getErrorMessage();
        this.data = result.getData();
        this.msgType = Speak.MsgType.IMAGE;
    }

    public UploadResult(Result result, String second) {
        this.errorCode = result.getErrorCode();
        this.errorMessage = result.getErrorMessage();
        this.data = result.getData();
        this.msgType = Speak.MsgType.AUDIO;
        this.second = second;
    }

    public boolean parseData() throws AppException {

        try {
            // Any JSON error, including a missing content or URL key, is rethrown as an
            // AppException.
            JSONObject data = new JSONObject(this.data);
            if (data != null) {
                this.content = data.getString("content");
                switch (msgType) {
                    case IMAGE:
                        this.contentUrl = data.getString("imgurl");
                        break;
                    case AUDIO:
                        this.contentUrl = data.getString("voiceurl");
                        break;
                }
            }
        } catch (JSONException e) {
            throw AppException.json(e);
        }
        return true;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getContent() {
        return content;
    }

    public String getSecond() {
        return second;
    }
}
