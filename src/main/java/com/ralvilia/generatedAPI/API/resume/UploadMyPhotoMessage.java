/*
 * Uploads one photo file under the name my_photo, with no other parameters, via POST to the path
 * from getApi, then takes the resulting photo_url from the JSON response in updateWithJson.
 * my_photo is the only request input and photo_url the only output, read back through getPhoto_url
 * once a response has been applied.
 */
package com.ralvilia.generatedAPI.API.resume;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadMyPhotoMessage extends APIBase implements APIDefinition, Serializable {

    protected String photo_url;
    protected File my_photo;


    /**
     * Throws ParameterCheckFailException when the key is absent; photo_url and _response_at then
     * keep their earlier values, since both assignments come after the check.
     */
    public void updateWithJson(JSONObject obj) throws Exception {
        if (!obj.has("photo_url"))
            throw new ParameterCheckFailException("photo_url is missing in api UploadMyPhoto");
        photo_url = obj.getString("photo_url");

        _response_at = new Date();
    }


    public UploadMyPhotoMessage(File my_photo) {
        this.my_photo = my_photo;

    }


    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        return params;
    }

    /**
     * my_photo is put even when null, in which case the map holds the key with a null value.
     */
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        files.put("my_photo", my_photo);

        return files;
    }

    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/resume/upload_my_photo";
    }

    public boolean forceHttps() {
        return false;
    }

    /**
     * Stays null until updateWithJson has succeeded.
     */
    public String getPhoto_url() {
        return photo_url;
    }
    public void setMy_photo(File my_photo) {
        this.my_photo = my_photo;
    }



    public boolean needAuth() {
        return true;
    }

    public String[] methods() {
        return new String[]{
            "post", 
        };
    }

    /**
     * Compares both the file and the returned photo_url, so the same request before and after its
     * response can be unequal here.
     */
    public boolean equals(Object object) {
        boolean result = false;
            if (object != null && object instanceof UploadMyPhotoMessage) {
                UploadMyPhotoMessage other = (UploadMyPhotoMessage)object;
                result = (  ((this.my_photo == null && other.my_photo == null) || (this.my_photo != null && this.my_photo.equals(other.my_photo)))
                        && ((this.photo_url == null && other.photo_url == null) || (this.photo_url != null && this.photo_url.equals(other.photo_url)))
                        );
            }
        return result;
    }

    /**
     * Compares only my_photo, the sole request input, and ignores photo_url; two instances with
     * equal File objects match even if only one has a response.
     */
    public boolean requestEquals(Object object) {
        boolean result = false;
        if (object != null && object instanceof UploadMyPhotoMessage) {
            UploadMyPhotoMessage other = (UploadMyPhotoMessage)object;
            result = (  ((this.my_photo == null && other.my_photo == null) || (this.my_photo != null && this.my_photo.equals(other.my_photo)))
            );
        }
        return result;
    }





}
