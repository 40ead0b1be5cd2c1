/*
 * Asks the authenticated GET endpoint "v1/post/is_sign_up" whether the caller has signed up for a
 * given post. getParams sends the post id as "post_id" and throws if it is null. updateWithJson
 * turns the reply into a Boolean, which isSignedUp returns.
 */
package com.obnotro.generatedAPI.API.v1.post;

import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IsSignUpMessage implements APIDefinition, Serializable {
    private static final long serialVersionUID = -6653574641912272959L;
protected Boolean signedUp;
protected final Long postId;

public void updateWithJson(JSONObject obj) throws Exception {
if (!obj.has("signed_up")){throw new ParameterCheckFailException("signedUp is missing in api IsSignUp");}
// Any integer above zero counts as signed up, so 1 gives true and 0 or a negative value gives
// false; getInt throws if the value cannot be read as an int.
this.signedUp = obj.getInt("signed_up") > 0;
}
public IsSignUpMessage(Long postId) {
this.postId = postId;
}

public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    if (postId == null){throw new ParameterCheckFailException("postId is null in " + getApi());} else {params.put("post_id", "" + postId);}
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
    return "v1/post/is_sign_up";
}
public Boolean isSignedUp(){ return signedUp;}
public boolean needAuth() {return true;}
public String[] methods(){
return new String[]{"get"};
}

}
