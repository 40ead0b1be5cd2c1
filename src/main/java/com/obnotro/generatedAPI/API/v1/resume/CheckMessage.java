/*
 * Sends a POST to "v1/resume/check" without authentication to fetch one resume, and stores it from
 * the reply. Only user_id is required. post_id and hr_id are left out of the parameters when null.
 */
package com.obnotro.generatedAPI.API.v1.resume;

import com.obnotro.generatedAPI.API.v1.model.Resume;
import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CheckMessage implements APIDefinition, Serializable {
    private static final long serialVersionUID = -5534449066758802091L;
protected Resume resume;
protected final Long user_id;
protected final Long post_id;
protected final Long hr_id;

public void updateWithJson(JSONObject obj) throws Exception {
// A missing "resume" key throws ParameterCheckFailException, and a value that is not a JSON object
// makes getJSONObject throw.
if (!obj.has("resume")){throw new ParameterCheckFailException("resume is missing in api Check");}
this.resume = new Resume(obj.getJSONObject("resume"));
}
public CheckMessage(Long user_id, Long post_id, Long hr_id) {
this.user_id = user_id;
this.post_id = post_id;
this.hr_id = hr_id;
}

public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    // A null user_id throws before the optional ids are examined. For example, user_id 3, post_id
    // null and hr_id 7 give {"user_id": "3", "hr_id": "7"}.
    if (user_id == null){throw new ParameterCheckFailException("user_id is null in " + getApi());} else {params.put("user_id", "" + user_id);}
    if (post_id != null) {params.put("post_id", "" + post_id);}
    if (hr_id != null) {params.put("hr_id", "" + hr_id);}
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
    return "v1/resume/check";
}
public Resume getResume(){ return resume;}
public boolean needAuth() {return false;}
public String[] methods(){
return new String[]{"post"};
}

}
