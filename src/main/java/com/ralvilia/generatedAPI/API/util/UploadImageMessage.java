/*
 * Describes a POST call, marked as not needing authentication, that uploads one file under the
 * multipart name "image" together with a required "scope" form field. Once the reply arrives,
 * updateWithJson requires the entry keyed "image_u_r_l" and stores it as imageURL, which
 * getImageURL returns. equals compares the file, the scope and the returned address, while
 * requestEquals compares only the file and the scope.
 */
package com.ralvilia.generatedAPI.API.util;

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
 * 上传图片
 */
public class UploadImageMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * OSS中的图片地址
     */
    protected String imageURL;
    /**
     * 图片
     */
    protected File image;
    /**
     * image的属性, topic, answer, circle
     */
    protected String scope;

    /**
     * <p>
     * 用json对象更新数据
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The reply key is exactly "image_u_r_l"; a reply without it throws
        // ParameterCheckFailException and leaves imageURL and the response time unchanged.
        if (!obj.has("image_u_r_l")) {
            throw new ParameterCheckFailException("imageURL is missing in api UploadImage");
        }
        this.imageURL = obj.getString("image_u_r_l");
         _response_at = new Date();
    }

    /**
     * <p>
     * 上传图片 
     *
     * @param image 图片
     * @param scope image的属性, topic, answer, circle
     */
    public UploadImageMessage(File image, String scope) {
        this.image = image;
        this.scope = scope;
    }

    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> _params = new HashMap<>();
        // Only scope is checked here; the file travels separately through getFiles.
        if(this.scope == null) throw new ParameterCheckFailException("scope is null in " + UploadImageMessage.getApi());
        _params.put( "scope", this.scope);
        return _params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> _files = new HashMap<>();
        // The map key is the multipart field name, and the file object is placed as given.
        _files.put("image", image);
        return _files;
    }

    @Override
    public String api() {
        String api = UploadImageMessage.getApi();
        return api;
    }
    public static String getApi() {
        return "v3_22/util/upload_image";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }
    

    /**
     * <p>
     * OSS中的图片地址
     */
    public String getImageURL() {
        return imageURL;
    }
    
    /**
     * <p>
     * 图片
     * 
     * @param image 图片
     */
    public void setImage(File image) {
        this.image = image;
    }
    
    /**
     * <p>
     * image的属性, topic, answer, circle
     * 
     * @param scope image的属性, topic, answer, circle
     */
    public void setScope(String scope) {
        this.scope = scope;
    }
    
    ////////////////////抽象方法、通用方法
    @Override
    public boolean needAuth() {
        // Returns false, so this upload is marked as needing no authentication, unlike the
        // homepage picture upload, which returns true.
        return false;
    }
    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other != null && other instanceof UploadImageMessage) {
            UploadImageMessage uploadImageMessage = (UploadImageMessage) other;
            // Each pair passes when both sides are null or this value equals the other's;
            // File.equals compares abstract paths, so two File objects naming the same path match.
            if ((this.image != null || uploadImageMessage.image == null) &&
                (this.image == null || this.image.equals(uploadImageMessage.image)) &&
                (this.scope != null || uploadImageMessage.scope == null) &&
                (this.scope == null || this.scope.equals(uploadImageMessage.scope)) &&
                (this.imageURL != null || uploadImageMessage.imageURL == null) &&
                (this.imageURL == null || this.imageURL.equals(uploadImageMessage.imageURL))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean requestEquals(Object other) {
        boolean result = false;
        if (other != null && other instanceof UploadImageMessage) {
            UploadImageMessage uploadImageMessage = (UploadImageMessage) other;
            // Leaves out imageURL, so a message matches a fresh one with the same file and scope
            // whether or not its reply has been applied.
            if ((this.image != null || uploadImageMessage.image == null) &&
                (this.image == null || this.image.equals(uploadImageMessage.image)) &&
                (this.scope != null || uploadImageMessage.scope == null) &&
                (this.scope == null || this.scope.equals(uploadImageMessage.scope))) {
                result = true;
            }
        }
        return result;
    }
}
