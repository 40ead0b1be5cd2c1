/*
 * Gson-mapped response holding a list of posts read from "infolist". Each Topic carries its id,
 * type, content, praise and reply counts, creation time, share link, author UserHr and a list of
 * TopicImage full-size and thumbnail URLs. Praise state is kept as text and exposed as a boolean
 * through getPraiseState and setPraiseState. dateTime and isNewDay are plain public fields with no
 * serialized name, and nothing in this class assigns them.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 帖子信息
 */
public class TopicInfo extends Response {

    /**
     * Starts as an empty list, so getTopic returns an empty list rather than null until setTopic
     * or deserialization replaces it.
     */
    @SerializedName(value = "infolist")
    @Expose
    private List<Topic> topic = new ArrayList<Topic>();

    public List<Topic> getTopic() {
        return topic;
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }

    /**
     * Implements Serializable because Topic is Serializable and holds a list of these, and Java
     * serialization of a Topic writes its images too.
     */
    public static class TopicImage implements Serializable{

        /**
         * 图片路径
         */
        @SerializedName(value = "img_url")
        @Expose
        private String imgUrl;
        /**
         * 缩略图
         */
        @SerializedName(value = "img_url_min")
        @Expose
        private String thumbnails;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getThumbnails() {
            return thumbnails;
        }

        public void setThumbnails(String thumbnails) {
            this.thumbnails = thumbnails;
        }
    }

    /**
     * Java serialization of a Topic also writes hrUser and topicImage, so their element types must
     * be Serializable for it to succeed.
     */
    public static class Topic implements Serializable {

        /**
         * ID
         */
        @SerializedName(value = "id")
        @Expose
        private String id;
        /**
         * 类型
         */
        @SerializedName(value = "type")
        @Expose
        private String type;

        /**
         * 封装的时间
         */
        public String dateTime;
        public boolean isNewDay;

        /**
         * 内容
         */
        @SerializedName(value = "content")
        @Expose
        private String content;
        /**
         * 赞
         */
        @SerializedName(value = "praise_count")
        @Expose
        private String praiseCount;

        /**
         * 回复数
         */
        @SerializedName(value = "reply_count")
        @Expose
        private String replyCount;

        /**
         * 创建时间
         */
        @SerializedName(value = "createtime")
        @Expose
        private String createtime;

        /**
         * 分享的url
         */
        @SerializedName(value = "shareurl")
        @Expose
        private String shareurl;

        /**
         * 创建用户信息
         */
        @SerializedName(value = "hr_user")
        @Expose
        private UserHr hrUser;

        /**
         * 图片信息
         */
        @SerializedName(value = "gag_img")
        @Expose
        private List<TopicImage> topicImage = new ArrayList<TopicImage>();

        /**
         * Has no plain getter or setter; the boolean pair below converts to and from this text.
         */
        @SerializedName(value = "praise_state")
        @Expose
        private String praiseState; // 1:已赞，0:未赞

        /**
         * Only id, type and createtime are set; the other text fields stay null, while topicImage
         * keeps its empty initial list.
         */
        public Topic(String id, String type, String createtime){
            this.id = id;
            this.type = type;
            this.createtime = createtime;
        }

        /**
         * 是否点了赞
         */
        public boolean getPraiseState(){
            // A null, or any value other than "1", counts as not praised, so "0" and "true" both
            // give false.
            return praiseState == null ? false : praiseState.equals("1");
        }

        /**
         * 设置是否点了赞
         * @param isPraise
         */
        public void setPraiseState(boolean isPraise){
            // Always writes "1" or "0", so a value set here reads back unchanged through
            // getPraiseState.
            praiseState = isPraise ? "1" : "0";
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public UserHr getHrUser() {
            return hrUser;
        }

        public void setHrUser(UserHr hrUser) {
            this.hrUser = hrUser;
        }

        public boolean isNewDay(){
            return isNewDay;
        }

        public String getDateTime() {
            return dateTime;
        }

        public List<TopicImage> getTopicImage() {
            return topicImage;
        }

        public void setTopicImage(List<TopicImage> topicImage) {
            this.topicImage = topicImage;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(String replyCount) {
            this.replyCount = replyCount;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        @Override
        public String toString() {
            // Uses only the three constructor fields: id 42, type 1 and createtime t give
            // id:42;type:1;time:t.
            return "id:" + id + ";type:" + type + ";time:" + createtime;
        }
    }

}
