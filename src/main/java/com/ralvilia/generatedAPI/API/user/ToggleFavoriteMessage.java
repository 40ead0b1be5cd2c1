/*
 * Describes an authenticated POST call that sends a required user_id and reads back a
 * favorite_type integer, which it maps to a FavoriteType. getParams rejects a null user_id when
 * the parameters are built. updateWithJson rejects a response without favorite_type and otherwise
 * stores the mapped enum for getFavoriteType. requestEquals compares only user_id, while equals
 * also compares the parsed favoriteType.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.enums.FavoriteType;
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
 * 切换收藏状态(自动生成的)
 */
public class ToggleFavoriteMessage extends APIBase implements APIDefinition, Serializable {

    //输出参数
    protected FavoriteType favoriteType;
    //输入参数
    protected Long user_id;

    /**
     * JSON字段映射
     *
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A missing favorite_type throws, leaving favoriteType and _response_at at their earlier
        // values.
        if (!obj.has("favorite_type"))
            throw new ParameterCheckFailException("favoriteType is missing in api ToggleFavorite");
        // The key was already checked above, so the first branch is always taken here. getInt
        // throws a JSONException when the value cannot be read as an int.
        favoriteType = obj.has("favorite_type") ? FavoriteType.fromValue(obj.getInt("favorite_type")) : null;
        _response_at = new Date();
    }

    /**
     * 构造函数，初始化输入参数
     * @param user_id
     */
    public ToggleFavoriteMessage(Long user_id) {
        this.user_id = user_id;
    }

    /**
     * 参数列表
     *
     * @return 参数列表
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
            if (user_id==null)
                throw new ParameterCheckFailException("user_id is null in "+getApi());
            // The boxed Long is placed in the map as is, without conversion.
            __params.put("user_id", user_id);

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
        return "v3_22/user/toggle_favorite";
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

    public FavoriteType getFavoriteType() {
        return favoriteType;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ToggleFavoriteMessage)) {
            return false;
        } else {
            ToggleFavoriteMessage c = (ToggleFavoriteMessage) o;
            // Null-aware checks on user_id and then on favoriteType, so the response result also
            // affects equality.
            return (this.user_id != null || c.user_id == null) && (this.user_id == null || this.user_id.equals(c.user_id))  && (favoriteType != null || c.favoriteType == null) && (favoriteType == null || favoriteType.equals(c.favoriteType));
        }
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof ToggleFavoriteMessage)) {
            return false;
        } else {
            ToggleFavoriteMessage c = (ToggleFavoriteMessage) o;
            // Only user_id is compared, so the response result does not affect this check.
            return (this.user_id != null || c.user_id == null) && (this.user_id == null || this.user_id.equals(c.user_id)) ;
        }
    }
}
