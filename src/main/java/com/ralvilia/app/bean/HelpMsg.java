/*
 * Holds one help entry's fixed title and content; the constructor never sets the inherited id, so
 * it stays 0.
 */
package com.ralvilia.app.bean;

/**
 * One help entry: title and HTML content.
 */
public class HelpMsg extends Entity {

    private String title;
    private String content;

    public HelpMsg(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
