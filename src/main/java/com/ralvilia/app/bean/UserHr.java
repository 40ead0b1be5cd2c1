/*
 * Holds an HR user's profile as a Response subclass whose fields carry @Expose and
 * @SerializedName, so Gson maps them to the snake-case JSON keys shown. An instance comes either
 * from Gson or from the constructor, which copies what the generated HR model offers. id,
 * telphone, avatarFile and grade are final and have getters only. The other fields are mutable,
 * but userName, shareCode, shareUrl, shareCoin and industryName have no setter, so outside Gson
 * they keep their constructor defaults.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;
import com.ralvilia.generatedAPI.API.model.HR;

public class UserHr extends Response
{
    @Expose
    @SerializedName("hr_user_id")
    private final int id;
    @Expose
    @SerializedName("hr_telphone")
    private final String telphone;
    @Expose
    @SerializedName("hr_avatar_file")
    private final String avatarFile;
    @Expose
    @SerializedName("hr_fans_count")
    private int fanCount;
    @Expose
    @SerializedName("hr_grade")
    private final int grade;
    @Expose
    @SerializedName("hr_company_name")
    private String companyName;
    @Expose
    @SerializedName("hr_introduce_myself")
    private String introduceMyself;
    @Expose
    @SerializedName("hr_ask_count")
    private int askCount;
    @Expose
    @SerializedName("hr_high_praise")
    private int highPraise;
    /**
     * The invite code, its share string and its amount are filled only by Gson; the HR constructor
     * leaves them null and 0.
     */
    @Expose
    @SerializedName("hr_invite_code")
    private String shareCode;
    @Expose
    @SerializedName("hr_invite_code_share")
    private String shareUrl;
    @Expose
    @SerializedName("hr_invite_code_amount")
    private int shareCoin;
    @Expose
    @SerializedName("hr_touxian")
    private String touxie;

    /**
     * fanStatus and fanCount both have setters, so a caller can change them on an existing
     * instance without parsing again; nothing here keeps the two consistent with each other.
     */
    @Expose
    @SerializedName("hr_fans_status")
    private int fanStatus;

    @Expose
    @SerializedName("hr_company_industry_name")
    private String industryName;

    @Expose
    @SerializedName("hr_shanchang")
    private String shanchang;

    @Expose
    @SerializedName("hr_company_job")
    private String companyJob;

    @Expose
    @SerializedName("hr_user_name")
    private String userName;

    /**
     * Copies eight values from the HR model. companyName, userName, the three share fields,
     * fanStatus, touxie, industryName, shanchang and companyJob stay null or 0 here, and only the
     * setters that exist can fill them afterwards.
     */
    public UserHr(HR hr){
        // intValue() unboxes the model's id, so a null user id throws NullPointerException before
        // any field is assigned.
        this.id = hr.getUser_id().intValue();
        this.telphone = hr.getPhone();
        this.avatarFile = hr.getAvatarUrl();
        this.fanCount = hr.getFansCount();
        this.grade = hr.getGrade();
        this.introduceMyself = hr.getIntroduce();
        this.askCount = hr.getAskCount();
        this.highPraise = hr.getHighPraise();
    }

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getAvatarFile() {
        return avatarFile;
    }

    public int getFanCount() {
        return fanCount;
    }

    public int getGrade() {
        return grade;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIntroduceMyself() {
        return introduceMyself;
    }

    public int getAskCount() {
        return askCount;
    }

    public int getHighPraise() {
        return highPraise;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShareCoin() {
        return shareCoin;
    }

    public String getTouxie() {
        return touxie;
    }

    public int getFanStatus() {
        return fanStatus;
    }

    public void setFanStatus(int fs) {
        this.fanStatus = fs;
    }


    public String getIndustryName() {
        return industryName;
    }

    public String getShanchang(){
        return shanchang;
    }

    public String getCompanyJob() {
        return companyJob;
    }

    public void setCompanyJob(String companyJob) {
        this.companyJob = companyJob;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setIntroduceMyself(String introduceMyself) {
        this.introduceMyself = introduceMyself;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public void setHighPraise(int highPraise) {
        this.highPraise = highPraise;
    }

    public void setTouxie(String touxie) {
        this.touxie = touxie;
    }

    public void setShanchang(String shanchang) {
        this.shanchang = shanchang;
    }
}
