/*
 * Flattens the generated API's user model plus an education record into a Serializable summary
 * suited to caching. createByUserInfo is the only builder. It makes the outer object, then an
 * inner UserInfo bound to it, copies the fields across and attaches the inner object.
 */
package com.ralvilia.app.bean;

import com.ralvilia.generatedAPI.API.model.EduExp;

import java.io.Serializable;

/**
 * The signed-in student's summary, cached in the app's ACache under "" and read by the mine,
 * resume and chat screens.
 */
public class UserIndexInfo implements Serializable {

    /**
     * Null until setUserInfo runs; createByUserInfo always sets it.
     */
    private UserInfo userInfo;

    /**
     * The summary of info from the server, with education edu.
     */
    public static UserIndexInfo createByUserInfo(com.ralvilia.generatedAPI.API.model.UserInfo info, EduExp edu) {
        UserIndexInfo indexInfo = new UserIndexInfo();
        // UserInfo is an inner (non-static) class, so it needs an outer instance, and that
        // instance is written out too whenever the inner one is serialized.
        UserInfo u = indexInfo.new UserInfo();
        u.setAvatarFile(info.getAvatar_file());
        // Both photo fields get the same avatar file value.
        u.setMyPhoto(info.getAvatar_file());
        u.setRealName(info.getReal_name());
        u.setUserName(info.getUser_name());
        // sex stays null when the server sends none; the check reads value only when getSex is
        // non-null, which avoids a NullPointerException.
        if (info.getSex() != null) {
            u.setSex(info.getSex().value);
        }
        u.setMobile(info.getMobile());
        u.setResumeEmail(info.getEmail());
        u.setResumeFinishRate(info.getResume_finish_rate());
        u.setCity(info.getCity());
        // Stored by reference; because the summary is cached by Java serialization, EduExp must be
        // Serializable for the whole write to succeed.
        u.setEduExp(edu);
        indexInfo.setUserInfo(u);
        return indexInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * sex holds a Sex value; resumeFinishRate is the percentage as text ("80").
     */
    public class UserInfo implements Serializable {
        private String avatarFile;
        private String myPhoto;
        private String realName;
        private String userName;
        /**
         * Boxed so that null can mean not given.
         */
        private Integer sex;
        private String mobile;
        private String resumeEmail;
        /**
         * Text rather than a number, so parse it before comparing rates.
         */
        private String resumeFinishRate;
        private String city;
        private EduExp eduExp;

        public String getAvatarFile() {
            return avatarFile;
        }

        public void setAvatarFile(String avatarFile) {
            this.avatarFile = avatarFile;
        }

        public String getMyPhoto() {
            return myPhoto;
        }

        public void setMyPhoto(String myPhoto) {
            this.myPhoto = myPhoto;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getResumeEmail() {
            return resumeEmail;
        }

        public void setResumeEmail(String resumeEmail) {
            this.resumeEmail = resumeEmail;
        }

        public String getResumeFinishRate() {
            return resumeFinishRate;
        }

        public void setResumeFinishRate(String resumeFinishRate) {
            this.resumeFinishRate = resumeFinishRate;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public EduExp getEduExp() {
            return eduExp;
        }

        public void setEduExp(EduExp eduExp) {
            this.eduExp = eduExp;
        }
    }
}
