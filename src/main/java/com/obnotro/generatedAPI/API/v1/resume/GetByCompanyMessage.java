/*
 * Lists the post applications for one company through the unauthenticated GET endpoint
 * "v1/resume/get_by_company". getParams sends the company id set at construction as "company_id"
 * and throws on null. updateWithJson rebuilds postApplies from the reply's "post_applies" array,
 * so getPostApplies returns null until a reply has been applied.
 */
package com.obnotro.generatedAPI.API.v1.resume;

import com.obnotro.generatedAPI.API.v1.model.PostApply;
import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetByCompanyMessage implements APIDefinition, Serializable {
    private static final long serialVersionUID = 482017376254529947L;
protected List<PostApply> postApplies;
protected final Long company_id;

public void updateWithJson(JSONObject obj) throws Exception {
if (!obj.has("post_applies")){throw new ParameterCheckFailException("postApplies is missing in api GetByCompany");}
JSONArray __postApplies = obj.getJSONArray("post_applies");
this.postApplies = new ArrayList<PostApply>();
// Each element must be a JSON object, or getJSONObject throws. Elements become PostApply entries
// in array order, so an empty array yields an empty, non-null list.
for(int i0 = 0; i0 < __postApplies.length(); i0++){
PostApply __postApplies_sub=new PostApply(__postApplies.getJSONObject(i0));
this.postApplies.add(__postApplies_sub);
}

}
public GetByCompanyMessage(Long company_id) {
this.company_id = company_id;
}

public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    // For example, company_id 12 is sent as the text "12".
    if (company_id == null){throw new ParameterCheckFailException("company_id is null in " + getApi());} else {params.put("company_id", "" + company_id);}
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
    return "v1/resume/get_by_company";
}
public List<PostApply> getPostApplies(){ return postApplies;}
public boolean needAuth() {return false;}
public String[] methods(){
return new String[]{"get"};
}

}
