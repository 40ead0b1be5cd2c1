/*
 * Holds one company post; only its id and name come from the constructor, and only the apply state
 * can change afterwards.
 */
package com.ralvilia.app.bean;

/**
 * A post (job) of a company: id and name, with the facts a company's post list shows and the
 * apply state the user changes (status above 0: applied, statusText the label shown).
 */
public class Post extends Entity {

    private int postId;
    private String postName;
    private String grade;
    private String yearpay;
    private String city;
    private int status;
    private String statusText;

    /**
     * grade, yearpay, city and statusText stay null and status stays 0, so a new Post reads as not
     * applied until setStatus gives it a positive value.
     */
    public Post(int postId, String postName) {
        this.postId = postId;
        this.postName = postName;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public String getGrade() {
        return grade;
    }

    public String getYearpay() {
        return yearpay;
    }

    public String getCity() {
        return city;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
