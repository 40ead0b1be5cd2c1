/*
 * Describes an authenticated POST call that sends one required value, "renren_post_id", and reads
 * nothing from the reply. The id comes from the constructor or setRenrenPostId, and getParams
 * throws if it is still null when the request is built. updateWithJson only stamps the response
 * time, so equals and requestEquals both compare just the id.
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
 * 分享人人随笔
 */
public class ShareRenrenPostMessage extends APIBase implements APIDefinition, Serializable {
    protected Long renrenPostId;

    /**
     * <p>
     * 用json对象更新数据
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // No reply field is read; any reply body is accepted and only the response time changes.
        _response_at = new Date();
    }
    
    /**
     * <p>
     * 分享人人随笔 
     */
    public ShareRenrenPostMessage(Long renrenPostId) {
        this.renrenPostId = renrenPostId;
    }

    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> _params = new HashMap<>();
        // The null check happens when the request is built, not in the constructor, so a null id
        // can still be set with setRenrenPostId before sending.
        if(this.renrenPostId == null) throw new ParameterCheckFailException("renrenPostId is null in " + ShareRenrenPostMessage.getApi());
        _params.put( "renren_post_id", this.renrenPostId);
        return _params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> _files = new HashMap<>();
        return _files;
    }

    @Override
    public String api() {
        String api = ShareRenrenPostMessage.getApi();
        return api;
    }
    public static String getApi() {
        return "v3_22/util/share_renren_post";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }
    

    public void setRenrenPostId(Long renrenPostId) {
        this.renrenPostId = renrenPostId;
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
        if (other != null && other instanceof ShareRenrenPostMessage) {
            ShareRenrenPostMessage shareRenrenPostMessage = (ShareRenrenPostMessage) other;
            // Ids match when both are null or equal as Long values; 7L and 7L match, while null
            // and 7L do not.
            if ((this.renrenPostId != null || shareRenrenPostMessage.renrenPostId == null) &&
                (this.renrenPostId == null || this.renrenPostId.equals(shareRenrenPostMessage.renrenPostId))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean requestEquals(Object other) {
        boolean result = false;
        if (other != null && other instanceof ShareRenrenPostMessage) {
            ShareRenrenPostMessage shareRenrenPostMessage = (ShareRenrenPostMessage) other;
            if ((this.renrenPostId != null || shareRenrenPostMessage.renrenPostId == null) &&
                (this.renrenPostId == null || this.renrenPostId.equals(shareRenrenPostMessage.renrenPostId))) {
                result = true;
            }
        }
        return result;
    }
}
