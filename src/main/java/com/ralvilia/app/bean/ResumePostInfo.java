/*
 * Groups pick-list posts under their post type in two Serializable holders that expose getters
 * only.
 */
package com.ralvilia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Posts to pick for a resume, grouped by post type.
 */
public class ResumePostInfo implements Serializable {

    /**
     * A post type and its posts.
     */
    public static class Post implements Serializable {
        private String postType;
        /**
         * Nothing in this class assigns these fields, so both stay null until something outside
         * sets them; check for null before iterating.
         */
        private List<PostItem> posts;

        public String getPostType() {
            return postType;
        }

        public List<PostItem> getPosts() {
            return posts;
        }
    }

    /**
     * One post: id and name.
     */
    public static class PostItem implements Serializable {
        private String postId;
        private String postName;

        public String getPostId() {
            return postId;
        }

        public String getPostName() {
            return postName;
        }
    }
}
