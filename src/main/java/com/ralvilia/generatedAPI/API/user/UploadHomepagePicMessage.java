/*
 * Describes one authenticated POST call that uploads a single file under the multipart name
 * "homepage_pic" and reads back one string, the uploaded image's link. The constructor or
 * setHomepagePic supplies the file, getFiles hands it out, and getParams adds no form fields.
 * After the server replies, updateWithJson fills url, which getUrl then returns. equals compares
 * both the file and the returned url, while requestEquals compares only the file, so two requests
 * for the same file match before and after a response arrives.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * 上传首页加载图片
 */
public class UploadHomepagePicMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * <p>
     * OSS图片链接
     */
    protected String url;
    /**
     * 首页加载图片
     */
    protected File homepagePic;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A reply without "url" is rejected with ParameterCheckFailException before any field
        // changes, so url and the response time keep their earlier values.
        if (!obj.has("url")) {
            throw new ParameterCheckFailException("url is missing in api UploadHomepagePic");
        }
        this.url = obj.getString("url");
         _response_at = new Date();
    }

    /**
     * <p>
     * 上传首页加载图片 
     *
     * @param homepagePic 首页加载图片
     */
    public UploadHomepagePicMessage(File homepagePic) {
        this.homepagePic = homepagePic;
    }

    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> _params = new HashMap<>();
        return _params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> _files = new HashMap<>();
        // The key is the multipart field name the server reads; the file object is placed in the
        // map as given.
        _files.put("homepage_pic", homepagePic);
        return _files;
    }

    @Override
    public String api() {
        String api = UploadHomepagePicMessage.getApi();
        return api;
    }
    public static String getApi() {
        return "v3_22/user/upload_homepage_pic";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }
    

    /**
     * <p>
     * OSS图片链接
     */
    public String getUrl() {
        return url;
    }
    
    /**
     * <p>
     * 首页加载图片
     * 
     * @param homepagePic 首页加载图片
     */
    public void setHomepagePic(File homepagePic) {
        this.homepagePic = homepagePic;
    }
    
    ////////////////////抽象方法、通用方法
    @Override
    public boolean needAuth() {
        return true;
    }
    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other != null && other instanceof UploadHomepagePicMessage) {
            UploadHomepagePicMessage homepagePicMessage = (UploadHomepagePicMessage) other;
            // Each field pair matches only when both are null or this field equals the other's;
            // for example this.url null against other.url "a" fails the first test, while "a"
            // against "a" passes both.
            if ((this.homepagePic != null || homepagePicMessage.homepagePic == null) &&
                (this.homepagePic == null || this.homepagePic.equals(homepagePicMessage.homepagePic)) &&
                (this.url != null || homepagePicMessage.url == null) &&
                (this.url == null || this.url.equals(homepagePicMessage.url))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean requestEquals(Object other) {
        boolean result = false;
        if (other != null && other instanceof UploadHomepagePicMessage) {
            UploadHomepagePicMessage homepagePicMessage = (UploadHomepagePicMessage) other;
            // Only the file, the request input, is compared, so a message already filled with a
            // url still matches a fresh one for the same file.
            if ((this.homepagePic != null || homepagePicMessage.homepagePic == null) &&
                (this.homepagePic == null || this.homepagePic.equals(homepagePicMessage.homepagePic))) {
                result = true;
            }
        }
        return result;
    }
}
