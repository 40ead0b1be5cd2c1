/*
 * Defines a Gson-mapped Property holding one title; @Expose has an effect only when Gson is built
 * to skip unannotated fields.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Parts of a teacher's (HR's) home page.
 */
public class HRHomePage implements Serializable {

    /**
     * One title or honour shown on the page.
     */
    public static class Property implements Serializable {
        /**
         * Filled from the JSON key "title"; stays null when the key is absent.
         */
        @SerializedName("title")
        @Expose
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
