/*
 * LitePal model: each private field maps to a column of the Draft table, and saving, querying and
 * deleting come from DataSupport. id has only a getter because LitePal fills in the row id. userId
 * has only a setter and is never read through this class.
 */
package com.ralvilia.app.litepalmodel;

import org.litepal.crud.DataSupport;

/**
 * A topic draft saved on the device (LitePal table Draft): the user it belongs to, title,
 * content (HTML), image count and the time it was last saved (ms).
 */
public class Draft extends DataSupport {

    private int id;
    private String userId;
    private String title;
    private String content;
    private int imageCount;
    private long timestamp;

    public int getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
