/*
 * Builds the request that submits one work-experience entry: the constructor or setters set twelve
 * fields, and getParams checks them and turns them into a name-to-value map for a POST to the path
 * from getApi. Seven fields are required and five optional, but a missing required field is not
 * caught at construction, only when getParams runs and throws ParameterCheckFailException.
 * updateWithJson only stamps the response time, and equals and requestEquals compare all twelve
 * fields the same way.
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

public class SubmitWorkExpMessage extends APIBase implements APIDefinition, Serializable {

    /**
     * work_id, department, work_nature, province and city are optional; the four start and end
     * date parts, company_name, post_name and remark must be non-null before getParams is called.
     */
    protected String work_id;
    protected Integer start_year;
    protected Integer start_month;
    protected Integer end_year;
    protected Integer end_month;
    protected String company_name;
    protected String post_name;
    protected String remark;
    protected String department;
    protected String work_nature;
    protected String province;
    protected String city;


    /**
     * Nothing is read from the response body; only the inherited _response_at time is set.
     */
    public void updateWithJson(JSONObject obj) throws Exception {
        _response_at = new Date();
    }


    /**
     * Every argument is stored without checks, so null for a required field is accepted here and
     * fails later in getParams; setters can fill such fields in the meantime.
     */
    public SubmitWorkExpMessage(String work_id, Integer start_year, Integer start_month, Integer end_year, Integer end_month, String company_name, String post_name, String remark, String department, String work_nature, String province, String city) {
        this.work_id = work_id;
        this.start_year = start_year;
        this.start_month = start_month;
        this.end_year = end_year;
        this.end_month = end_month;
        this.company_name = company_name;
        this.post_name = post_name;
        this.remark = remark;

        this.department = department;
        this.work_nature = work_nature;
        this.province = province;
        this.city = city;

    }


    /**
     * Builds the map in field order and stops with an exception at the first required field that
     * is null, so no partial map is ever returned.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        // Optional fields are left out of the map when null rather than sent with a null value.
        if (work_id != null)
            params.put("work_id", work_id);

        // Checks run in the order start_year, start_month, end_year, end_month, company_name,
        // post_name, remark; for example, with start_month and remark both null the exception
        // reads "start_month is null in v3_22/resume/submit_work_exp" and remark is never reached.
        if (start_year == null)
            throw new ParameterCheckFailException("start_year is null in " + getApi());
        params.put("start_year", start_year);

        if (start_month == null)
            throw new ParameterCheckFailException("start_month is null in " + getApi());
        params.put("start_month", start_month);

        if (end_year == null)
            throw new ParameterCheckFailException("end_year is null in " + getApi());
        params.put("end_year", end_year);

        if (end_month == null)
            throw new ParameterCheckFailException("end_month is null in " + getApi());
        params.put("end_month", end_month);

        // Only null is tested here; an empty string passes and is sent as it is.
        if (company_name == null)
            throw new ParameterCheckFailException("company_name is null in " + getApi());
        params.put("company_name", company_name);

        if (post_name == null)
            throw new ParameterCheckFailException("post_name is null in " + getApi());
        params.put("post_name", post_name);

        // remark is required too, so a caller with nothing to add must still pass a non-null value
        // such as an empty string.
        if (remark == null)
            throw new ParameterCheckFailException("remark is null in " + getApi());
        params.put("remark", remark);

        // The last four fields are optional and follow the same skip-when-null rule as work_id.
        if (department != null)
            params.put("department", department);

        if (work_nature != null)
            params.put("work_nature", work_nature);

        if (province != null)
            params.put("province", province);

        if (city != null)
            params.put("city", city);

        return params;
    }

    /**
     * This request has no uploads, so the file map is always empty.
     */
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();

        return files;
    }

    public String api() {
        String api = getApi();
        return api;
    }

    /**
     * Static so callers, and the exception messages in getParams, can get the path without an
     * instance.
     */
    public static String getApi() {
        return "v3_22/resume/submit_work_exp";
    }

    public boolean forceHttps() {
        return false;
    }
    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }
    /**
     * Setters only assign and do not check, so clearing a required field with null shows up as an
     * exception at the next getParams call.
     */
    public void setStart_year(Integer start_year) {
        this.start_year = start_year;
    }
    public void setStart_month(Integer start_month) {
        this.start_month = start_month;
    }
    public void setEnd_year(Integer end_year) {
        this.end_year = end_year;
    }
    public void setEnd_month(Integer end_month) {
        this.end_month = end_month;
    }
    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public void setDepartment(String department) {
        this.department = department;
    }
    public void setWork_nature(String work_nature) {
        this.work_nature = work_nature;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public void setCity(String city) {
        this.city = city;
    }


    public boolean needAuth() {
        return true;
    }

    /**
     * A new one-element array is built on each call.
     */
    public String[] methods() {
        return new String[]{
            "post", 
        };
    }

    /**
     * Each field matches when both sides are null or both are equal by equals; a one-sided null,
     * any differing field, or an argument of another type gives false. Years and months are
     * compared as Integer objects through equals, so two separately boxed values of 3 still match.
     */
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null && object instanceof SubmitWorkExpMessage) {
            SubmitWorkExpMessage other = (SubmitWorkExpMessage)object;
            result = (  ((this.work_id == null && other.work_id == null) || (this.work_id != null && this.work_id.equals(other.work_id)))
                    && ((this.start_year == null && other.start_year == null) || (this.start_year != null && this.start_year.equals(other.start_year)))
                    && ((this.start_month == null && other.start_month == null) || (this.start_month != null && this.start_month.equals(other.start_month)))
                    && ((this.end_year == null && other.end_year == null) || (this.end_year != null && this.end_year.equals(other.end_year)))
                    && ((this.end_month == null && other.end_month == null) || (this.end_month != null && this.end_month.equals(other.end_month)))
                    && ((this.company_name == null && other.company_name == null) || (this.company_name != null && this.company_name.equals(other.company_name)))
                    && ((this.post_name == null && other.post_name == null) || (this.post_name != null && this.post_name.equals(other.post_name)))
                    && ((this.remark == null && other.remark == null) || (this.remark != null && this.remark.equals(other.remark)))
                    && ((this.department == null && other.department == null) || (this.department != null && this.department.equals(other.department)))
                    && ((this.work_nature == null && other.work_nature == null) || (this.work_nature != null && this.work_nature.equals(other.work_nature)))
                    && ((this.province == null && other.province == null) || (this.province != null && this.province.equals(other.province)))
                    && ((this.city == null && other.city == null) || (this.city != null && this.city.equals(other.city)))
            );
        }
        return result;
    }

    /**
     * Same twelve-field comparison as equals, so two request-equal instances send identical
     * parameters.
     */
    public boolean requestEquals(Object object) {
        boolean result = false;
        if (object != null && object instanceof SubmitWorkExpMessage) {
            SubmitWorkExpMessage other = (SubmitWorkExpMessage)object;
            result = (  ((this.work_id == null && other.work_id == null) || (this.work_id != null && this.work_id.equals(other.work_id)))
                    && ((this.start_year == null && other.start_year == null) || (this.start_year != null && this.start_year.equals(other.start_year)))
                    && ((this.start_month == null && other.start_month == null) || (this.start_month != null && this.start_month.equals(other.start_month)))
                    && ((this.end_year == null && other.end_year == null) || (this.end_year != null && this.end_year.equals(other.end_year)))
                    && ((this.end_month == null && other.end_month == null) || (this.end_month != null && this.end_month.equals(other.end_month)))
                    && ((this.company_name == null && other.company_name == null) || (this.company_name != null && this.company_name.equals(other.company_name)))
                    && ((this.post_name == null && other.post_name == null) || (this.post_name != null && this.post_name.equals(other.post_name)))
                    && ((this.remark == null && other.remark == null) || (this.remark != null && this.remark.equals(other.remark)))
                    && ((this.department == null && other.department == null) || (this.department != null && this.department.equals(other.department)))
                    && ((this.work_nature == null && other.work_nature == null) || (this.work_nature != null && this.work_nature.equals(other.work_nature)))
                    && ((this.province == null && other.province == null) || (this.province != null && this.province.equals(other.province)))
                    && ((this.city == null && other.city == null) || (this.city != null && this.city.equals(other.city)))
            );
        }
        return result;
    }





}
