/*
 * Builds the authenticated POST call to the save endpoint, carrying a post id, salary range,
 * location, headcount, work type, company id and post type id. Values come from the constructor or
 * setters and are only checked when getParams assembles the form map. The reply's post object is
 * then parsed by updateWithJson and read through getPost. requestEquals compares all eight request
 * fields, and equals adds the returned post.
 */
package com.ralvilia.generatedAPI.API.post;

import com.ralvilia.generatedAPI.API.model.Post;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaveMessage extends APIBase implements APIDefinition, java.io.Serializable {

    /* parameter */
    protected Long postId;
    /**
     * Every request field except province is required by getParams; the setters accept null
     * freely.
     */
    protected String monthlySalaryRange;
    protected String province;
    protected String city;
    /**
     * Sent under the key need_acount, spelled as the field is.
     */
    protected Integer needAcount;
    protected String workType;
    protected Long companyId;
    protected Long postTypeId;

    /* response */
    protected Post post;

    /** API save 
    /** V3.22 */
	@Override
	public void updateWithJson(JSONObject obj) throws java.lang.Exception {
		// As in the other post replies, an empty array under post is treated as an empty object,
		// and any other non-object value fails the cast with ClassCastException.
		if (obj.has("post"))
        post = new Post((JSONObject) (obj.get("post") instanceof JSONArray && ((JSONArray)obj.get("post")).length() == 0? new JSONObject() : obj.get("post")));
        else
        throw new ParameterCheckFailException("post is missing in api Save");
		this._response_at = new Date();
	}

	/**
	 * Arguments are stored as given with no checks, so a null required value is only reported
	 * later by getParams.
	 */
	public SaveMessage(Long postId, String monthlySalaryRange, String province, String city, Integer needAcount, String workType, Long companyId, Long postTypeId) {
		this.postId = postId; 
		this.monthlySalaryRange = monthlySalaryRange; 
		this.province = province; 
		this.city = city; 
		this.needAcount = needAcount; 
		this.workType = workType; 
		this.companyId = companyId; 
		this.postTypeId = postTypeId; 
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
        // Checks run in field order and stop at the first null, so with both postId and city null
        // the exception names postId. Entries already put are lost with the discarded map.
        if (postId == null) {
        	throw new ParameterCheckFailException("postId is null in " + getApi());
		}
		params.put("post_id", postId);
        if (monthlySalaryRange == null) {
        	throw new ParameterCheckFailException("monthlySalaryRange is null in " + getApi());
		}
		params.put("monthly_salary_range", monthlySalaryRange);
		// province is the one optional parameter: when null, its key is left out of the map rather
		// than sent empty. For example, postId 7, a salary range, null province, a city,
		// needAcount 3, a work type, companyId 2 and postTypeId 4 give a map of seven entries with
		// no province key.
		if (province != null) {
        params.put("province", province);
        } 
        if (city == null) {
        	throw new ParameterCheckFailException("city is null in " + getApi());
		}
		params.put("city", city);
        if (needAcount == null) {
        	throw new ParameterCheckFailException("needAcount is null in " + getApi());
		}
		params.put("need_acount", needAcount);
        if (workType == null) {
        	throw new ParameterCheckFailException("workType is null in " + getApi());
		}
		params.put("work_type", workType);
        if (companyId == null) {
        	throw new ParameterCheckFailException("companyId is null in " + getApi());
		}
		params.put("company_id", companyId);
        // postTypeId is checked last; if it alone is null, the whole call still fails.
        if (postTypeId == null) {
        	throw new ParameterCheckFailException("postTypeId is null in " + getApi());
		}
		params.put("post_type_id", postTypeId);
		return params;
	}

	@Override
	public Map<String, java.io.File> getFiles() {
		Map<String, java.io.File> files = new HashMap<String, java.io.File>();
		return files;
	}

	@Override
	public String api() {
		String api = getApi();
        return api;
	}

	public static String getApi() {
		return "v3_22/post/save";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}
	/** Getters:
	 post: 招聘信息模型 
	*/
	public Post getPost() { return 		 post		; }
	/** Setters:
	 post_id: 招聘信息编号 
	 monthly_salary_range: 月薪范围 
	 province: 省 
	 city: 市 
	 need_acount: 需求人数 
	 work_type: 工作性质 
	 company_id: 招聘信息关联的公司编号 
	 post_type_id: 招聘信息对应的岗位编号 
	*/
	public void setPostId(Long postId) { this.postId=postId; }
	public void setMonthlySalaryRange(String monthlySalaryRange) { this.monthlySalaryRange=monthlySalaryRange; }
	/**
	 * Setting null removes province from the next parameter map instead of causing a failure.
	 */
	public void setProvince(String province) { this.province=province; }
	public void setCity(String city) { this.city=city; }
	/**
	 * Passing null here makes the next getParams call throw.
	 */
	public void setNeedAcount(Integer needAcount) { this.needAcount=needAcount; }
	public void setWorkType(String workType) { this.workType=workType; }
	public void setCompanyId(Long companyId) { this.companyId=companyId; }
	public void setPostTypeId(Long postTypeId) { this.postTypeId=postTypeId; }
	
    /* override for auth and methods */
	@Override
	public boolean needAuth() { return true; }
    @Override
    public String[] methods() { return new String[]{"post"}; }
	
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof SaveMessage)) {
			SaveMessage other = (SaveMessage) o;
			// A null matches only a null, so a null province on one side and an empty string on
			// the other compare unequal; the returned post must match too.
			result = (((postId == null) && (other.postId == null)) || ((postId != null) && postId.equals(other.postId))) 
			&&	(((monthlySalaryRange == null) && (other.monthlySalaryRange == null)) || ((monthlySalaryRange != null) && monthlySalaryRange.equals(other.monthlySalaryRange))) 
			&&	(((province == null) && (other.province == null)) || ((province != null) && province.equals(other.province))) 
			&&	(((city == null) && (other.city == null)) || ((city != null) && city.equals(other.city))) 
			&&	(((needAcount == null) && (other.needAcount == null)) || ((needAcount != null) && needAcount.equals(other.needAcount))) 
			&&	(((workType == null) && (other.workType == null)) || ((workType != null) && workType.equals(other.workType))) 
			&&	(((companyId == null) && (other.companyId == null)) || ((companyId != null) && companyId.equals(other.companyId))) 
			&&	(((postTypeId == null) && (other.postTypeId == null)) || ((postTypeId != null) && postTypeId.equals(other.postTypeId))) 
			&&	(((post== null) && (other.post== null)) || ((post!= null) && post.equals(other.post)))	 ;
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof SaveMessage)) {
			SaveMessage other = (SaveMessage) o;
			// The same field comparison as equals but without post, so a message before and after
			// its reply counts as the same request.
			result = (((postId == null) && (other.postId == null)) || ((postId != null) && postId.equals(other.postId))) 
			&&	(((monthlySalaryRange == null) && (other.monthlySalaryRange == null)) || ((monthlySalaryRange != null) && monthlySalaryRange.equals(other.monthlySalaryRange))) 
			&&	(((province == null) && (other.province == null)) || ((province != null) && province.equals(other.province))) 
			&&	(((city == null) && (other.city == null)) || ((city != null) && city.equals(other.city))) 
			&&	(((needAcount == null) && (other.needAcount == null)) || ((needAcount != null) && needAcount.equals(other.needAcount))) 
			&&	(((workType == null) && (other.workType == null)) || ((workType != null) && workType.equals(other.workType))) 
			&&	(((companyId == null) && (other.companyId == null)) || ((companyId != null) && companyId.equals(other.companyId))) 
			&&	(((postTypeId == null) && (other.postTypeId == null)) || ((postTypeId != null) && postTypeId.equals(other.postTypeId)));
		}
		return result;
	}

}
