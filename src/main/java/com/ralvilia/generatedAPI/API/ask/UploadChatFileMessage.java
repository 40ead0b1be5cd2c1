package com.ralvilia.generatedAPI.API.ask;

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
 * Multipart POST carrying a picture file, a voice file and a required file_type. The response
 * supplies file_url.
 */
public class UploadChatFileMessage extends APIBase implements APIDefinition, Serializable {

    protected String fileUrl;


    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        //file_url
        if (!obj.has("file_url")) {
            // A missing file_url throws here, before fileUrl or _response_at change.
            throw new ParameterCheckFailException("fileUrl is missing in api UploadChatFile");
        }
        fileUrl = obj.getString("file_url");
        _response_at = new Date();
    }

    /**
     * Neither file is checked. Only file_type is required, and only when getParams runs.
     */
    public UploadChatFileMessage(File pic_file, File voice_file, Integer file_type) {
        this.pic_file = pic_file;
        this.voice_file = voice_file;
        this.file_type = file_type;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        
        if (file_type == null) {
            throw new ParameterCheckFailException("file_type is null in " + getApi());
        }
        params.put("file_type", file_type);
        
        return params;
    }
    @Override
    public Map<String, File> getFiles() {
        Map<String,File> files = new HashMap<String,File>();
        

        // Both keys are always put, even when a file is null. getFiles therefore returns a
        // two-entry map whatever was set.
        files.put("pic_file", pic_file);
        files.put("voice_file", voice_file);

        return files;
    }

    protected File pic_file;

    protected File voice_file;

    protected Integer file_type;

    @Override
    public String api() {
        String api = getApi();
        
        

        return api;    
    }

    public static String getApi() {
        return "v3_22/ask/upload_chat_file";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    
    public String getFileUrl() {
        return fileUrl;
    }

    public void setPic_file(File pic_file) {
        this.pic_file = pic_file;
    }

    public void setVoice_file(File voice_file) {
        this.voice_file = voice_file;
    }

    public void setFile_type(Integer file_type) {
        this.file_type = file_type;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    /**
     * File.equals compares abstract pathnames, not contents. Two messages naming the same path are
     * equal even if the file changed between them.
     */
    @Override
    public boolean equals(Object o) {
        boolean same = false;
        if (o != null && o instanceof UploadChatFileMessage) {
            UploadChatFileMessage other = (UploadChatFileMessage)o;
            same = true;
            if (pic_file == null && other.pic_file != null || pic_file != null && !pic_file.equals(other.pic_file)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (voice_file == null && other.voice_file != null || voice_file != null && !voice_file.equals(other.voice_file)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (file_type == null && other.file_type != null || file_type != null && !file_type.equals(other.file_type)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (fileUrl == null && other.fileUrl != null || fileUrl != null && !fileUrl.equals(other.fileUrl)) {
                same = false;
            }
            if(!same) {
                return same;
            }
        }
        return same;
    }

    /**
     * Compares the two files and file_type but not fileUrl, which comes from the response.
     */
    @Override
    public boolean requestEquals(Object o) {
        boolean same = false;
        if (o != null && o instanceof UploadChatFileMessage) {
            UploadChatFileMessage other = (UploadChatFileMessage)o;
            same = true;
            if (pic_file == null && other.pic_file != null || pic_file != null && !pic_file.equals(other.pic_file)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (voice_file == null && other.voice_file != null || voice_file != null && !voice_file.equals(other.voice_file)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (file_type == null && other.file_type != null || file_type != null && !file_type.equals(other.file_type)) {
                same = false;
            }
            if(!same) {
                return same;
            }
        }
        return same;
    }

}
