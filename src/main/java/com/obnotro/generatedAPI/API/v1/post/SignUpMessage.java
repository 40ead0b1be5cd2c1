/*
 * Sends an authenticated POST to "v1/post/sign_up" to sign the caller up for a post at a job fair.
 * Both ids are required, and getParams throws on the first null it meets, checking postId before
 * jobfairId. The reply must carry a numeric code and a text message, which are exposed as
 * received.
 */
package com.obnotro.generatedAPI.API.v1.post;

import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignUpMessage implements APIDefinition, Serializable {
    private static final long serialVersionUID = 6825768996175344528L;
protected Integer code;
protected String message;
protected final Long postId;
protected final Long jobfairId;

/**
 * Fields are checked and assigned one at a time, so a reply with "code" but no "message" updates
 * code before the exception is thrown.
 */
public void updateWithJson(JSONObject obj) throws Exception {
if (!obj.has("code")){throw new ParameterCheckFailException("code is missing in api SignUp");}
this.code = obj.getInt("code");
if (!obj.has("message")){throw new ParameterCheckFailException("message is missing in api SignUp");}
this.message = obj.getString("message");
}
public SignUpMessage(Long postId, Long jobfairId) {
this.postId = postId;
this.jobfairId = jobfairId;
}

public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    if (postId == null){throw new ParameterCheckFailException("postId is null in " + getApi());} else {params.put("post_id", "" + postId);}
    // For example, postId 5 and jobfairId 9 give {"post_id": "5", "jobfair_id": "9"}.
    if (jobfairId == null){throw new ParameterCheckFailException("jobfairId is null in " + getApi());} else {params.put("jobfair_id", "" + jobfairId);}
    return params;
}
public Map<String, File> getFiles() {
    Map<String, File> files = new HashMap<>();
    return files;
}
public String api() {
    String api = getApi();
    return api;
}

public static String getApi(){
    return "v1/post/sign_up";
}
public Integer getCode(){ return code;}
public String getMessage(){ return message;}
public boolean needAuth() {return true;}
public String[] methods(){
return new String[]{"post"};
}

}
