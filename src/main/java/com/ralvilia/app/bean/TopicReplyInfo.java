/*
 * Gson maps a reply page onto this Response subclass: the list of replies and a count object, with
 * each nested class mapping its own keys. @SerializedName sets the JSON key each field reads.
 * @Expose takes effect only when the Gson instance is built to exclude unannotated fields.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson-mapped page of a topic's replies ("replylist"), with the topic's current praise and reply
 * counts ("countinfo"). replys stays null when the page has no "replylist".
 */
public class TopicReplyInfo extends Response {

    @SerializedName("replylist")
    @Expose
    private List<TopicReply> replys;

    /**
     * Null when the page has no countinfo object.
     */
    @SerializedName("countinfo")
    @Expose
    private TopicCountInfo topicCountInfo;

    public List<TopicReply> getReplys() {
        return replys;
    }

    public TopicCountInfo getTopicCountInfo() {
        return topicCountInfo;
    }

    public static class TopicCountInfo implements Serializable {
        /**
         * Both counts arrive as text and must be parsed before any arithmetic.
         */
        @SerializedName("praise_count")
        @Expose
        private String praiseCount;

        @SerializedName("reply_count")
        @Expose
        private String replyCount;

        public String getPraiseCount() {
            return praiseCount;
        }

        public String getReplyCount() {
            return replyCount;
        }
    }

    /**
     * One reply: its id, the author (uid, name, avatar, portFrom: which kind of account), the
     * content, when it was made, and the name of the user it answers (replyNme, "" for none).
     */
    public static class TopicReply implements Serializable {
        /**
         * Mapped from the key "id" but named replyId here, so code reads it through getReplyId.
         */
        @SerializedName("id")
        @Expose
        private String replyId;

        @SerializedName("uid")
        @Expose
        private String uid;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("avatar")
        @Expose
        private String avatar;

        /**
         * Kept as the server's text and not converted to any other type.
         */
        @SerializedName("port_from")
        @Expose
        private String portFrom;

        @SerializedName("content")
        @Expose
        private String content;

        /**
         * The creation time stays the server's text.
         */
        @SerializedName("createtime")
        @Expose
        private String createtime;

        /**
         * Gson builds TopicReply through its implicit no-arg constructor, so this initializer runs
         * and a missing key keeps it. An explicit JSON null replaces it with null.
         */
        @SerializedName("reply_name")
        @Expose
        private String replyNme = "";

        public String getReplyId() {
            return replyId;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPortFrom() {
            return portFrom;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getReplyNme() {
            return replyNme;
        }
    }
}
