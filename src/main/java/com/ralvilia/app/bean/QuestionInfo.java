/*
 * Extends the API Response with a nested Question holder that is Serializable so it can travel
 * between screens; the outer class adds no fields of its own.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.api.Response;

import java.io.Serializable;

/**
 * A question put to the teachers; Question is what the chat screen is opened with.
 */
public class QuestionInfo extends Response {

    /**
     * The question's id and title; success marks a question already answered to the user's
     * satisfaction.
     */
    public static class Question implements Serializable {
        /**
         * All three fields start at their defaults (0, null, false) and are filled through the
         * setters.
         */
        private int id;
        private String title;
        private boolean success;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
