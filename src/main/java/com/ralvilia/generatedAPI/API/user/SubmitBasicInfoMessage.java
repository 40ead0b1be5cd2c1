/*
 * Describes one authenticated POST call that submits a user's basic profile and reads back the
 * stored user info. The constructor or the setters fill the input fields. getParams turns the
 * non-null fields into a parameter map, and getFiles offers the avatar separately for upload. Once
 * the server answers, updateWithJson must run to fill user_info, and getUser_info returns null
 * until then. equals compares the inputs and the parsed result, while requestEquals compares the
 * inputs only, so two messages with the same inputs still match after one of them has received a
 * response.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.API.model.UserInfo;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *(自动生成的)
 */
public class SubmitBasicInfoMessage extends APIBase implements APIDefinition, Serializable {

    //输出参数
    protected UserInfo user_info;
    //输入参数
    protected File avatar_file;
    /**
     * Every input field may be null: getParams leaves a null field's key out rather than rejecting
     * it, so this class requires none of them.
     */
    protected String username;
    protected Sex sex;
    protected String real_name;
    protected String email;
    protected String resume_email;
    /**
     * Sent as the nested map from getJsonMap under the key "edu_exp", not under the field's own
     * name.
     */
    protected EduExp eduExp;
    protected String signature;

    /**
     * JSON字段映射
     *
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The response must carry user_info. If it is missing, the exception leaves user_info and
        // _response_at at their earlier values.
        if (!obj.has("user_info"))
            throw new ParameterCheckFailException("user_info is missing in api SubmitBasicInfo");
        Object o = obj.get("user_info");
        // An empty JSON array is accepted in place of an object and becomes an empty JSONObject,
        // so "user_info": [] builds a UserInfo from {}. A non-empty array or any other non-object
        // value fails the cast on the next line with a ClassCastException.
        Object o2 = o instanceof JSONArray && ((JSONArray) o).length() == 0 ? new JSONObject() : o;
        user_info = new UserInfo((JSONObject) o2);
        // Set only after user_info was parsed, so a failed parse leaves the previous timestamp.
        _response_at = new Date();
    }

    /**
     * 构造函数，初始化输入参数
     * @param avatar_file
     * @param username
     * @param sex
     * @param real_name
     * @param email
     * @param resume_email
     * @param eduExp
     * @param signature
     */
    public SubmitBasicInfoMessage(File avatar_file,String username,Sex sex,String real_name,String email,String resume_email,EduExp eduExp,String signature) {
        this.avatar_file = avatar_file;
        this.username = username;
        this.sex = sex;
        this.real_name = real_name;
        this.email = email;
        this.resume_email = resume_email;
        this.eduExp = eduExp;
        this.signature = signature;
    }

    /**
     * 参数列表
     *
     * @return 参数列表
     */
    @Override
    public Map<String, Object> getParams() {
        // Each optional key is added only when its field is non-null. For example, with only
        // username "a" and sex set, the map holds just "username" and "sex", and the other five
        // keys are absent rather than null.
        Map<String, Object> __params = new HashMap<String, Object>();
            if (username!=null)
                __params.put("username", username);
            if (sex!=null)
                __params.put("sex", sex.value);
            if (real_name!=null)
                __params.put("real_name", real_name);
            if (email!=null)
                __params.put("email", email);
            if (resume_email!=null)
                __params.put("resume_email", resume_email);
            if (eduExp!=null)
                __params.put("edu_exp", eduExp.getJsonMap());
            if (signature!=null)
                __params.put("signature", signature);

        return __params;
    }

    /**
     * 上传文件列表
     *
     * @return 文件列表
     */
    @Override
    public Map<String, File> getFiles() {
        Map<String, File> __files = new HashMap<String, File>();
            // The "avatar_file" key is put unconditionally, so the map holds one entry even when
            // avatar_file is null, and that entry's value is then null.
            __files.put("avatar_file", avatar_file);

        return __files;
    }

    /**
     * API名字
     *
     * @return API名字
     */
    @Override
    public String api() {
        return getApi();
    }

    /**
     * API名字的静态方法
     *
     * @return API名字
     */
    public static String getApi() {
        // api() delegates here, so the static and instance route names cannot differ.
        return "v3_22/user/submit_basic_info";
    }

    /**
     * 是否强制HTTPS（默认为否）
     *
     * @return 是否强制HTTPS
     */
    @Override
    public boolean forceHttps() {
        return false;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setAvatar_file(File avatar_file) {
        this.avatar_file = avatar_file;
    }public void setUsername(String username) {
        this.username = username;
    }public void setSex(Sex sex) {
        this.sex = sex;
    }public void setReal_name(String real_name) {
        this.real_name = real_name;
    }public void setEmail(String email) {
        this.email = email;
    }public void setResume_email(String resume_email) {
        this.resume_email = resume_email;
    }public void setEduExp(EduExp eduExp) {
        this.eduExp = eduExp;
    }public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public boolean needAuth() {
        // Marks the call as requiring an authenticated session.
        return true;
    }

    @Override
    public String[] methods() {
        // POST is the only method offered for this call.
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof SubmitBasicInfoMessage)) {
            return false;
        } else {
            SubmitBasicInfoMessage c = (SubmitBasicInfoMessage) o;
            // Each field uses the same pair of clauses. The first fails when this side is null and
            // the other is not, and the second delegates to equals when this side is non-null, so
            // two nulls count as equal. For example, username null against "bob" fails the first
            // clause and returns false. user_info is compared as well, so a message that has
            // parsed a response differs from one that has not.
            return (this.avatar_file != null || c.avatar_file == null) && (this.avatar_file == null || this.avatar_file.equals(c.avatar_file)) && (this.username != null || c.username == null) && (this.username == null || this.username.equals(c.username)) && (this.sex != null || c.sex == null) && (this.sex == null || this.sex.equals(c.sex)) && (this.real_name != null || c.real_name == null) && (this.real_name == null || this.real_name.equals(c.real_name)) && (this.email != null || c.email == null) && (this.email == null || this.email.equals(c.email)) && (this.resume_email != null || c.resume_email == null) && (this.resume_email == null || this.resume_email.equals(c.resume_email)) && (this.eduExp != null || c.eduExp == null) && (this.eduExp == null || this.eduExp.equals(c.eduExp)) && (this.signature != null || c.signature == null) && (this.signature == null || this.signature.equals(c.signature))  && (user_info != null || c.user_info == null) && (user_info == null || user_info.equals(c.user_info));
        }
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof SubmitBasicInfoMessage)) {
            return false;
        } else {
            SubmitBasicInfoMessage c = (SubmitBasicInfoMessage) o;
            // Same null-aware field checks as equals, but user_info is left out, so only the
            // request inputs decide the result.
            return (this.avatar_file != null || c.avatar_file == null) && (this.avatar_file == null || this.avatar_file.equals(c.avatar_file)) && (this.username != null || c.username == null) && (this.username == null || this.username.equals(c.username)) && (this.sex != null || c.sex == null) && (this.sex == null || this.sex.equals(c.sex)) && (this.real_name != null || c.real_name == null) && (this.real_name == null || this.real_name.equals(c.real_name)) && (this.email != null || c.email == null) && (this.email == null || this.email.equals(c.email)) && (this.resume_email != null || c.resume_email == null) && (this.resume_email == null || this.resume_email.equals(c.resume_email)) && (this.eduExp != null || c.eduExp == null) && (this.eduExp == null || this.eduExp.equals(c.eduExp)) && (this.signature != null || c.signature == null) && (this.signature == null || this.signature.equals(c.signature)) ;
        }
    }
}
