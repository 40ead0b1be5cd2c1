/*
 * Describes one request that submits job-intention details: the constructor or setters fill four
 * fields, and getParams turns the non-null ones into a name-to-value map for a POST to the path
 * from getApi. No field is required, so every getParams call succeeds, and an instance with all
 * fields null yields an empty map. updateWithJson only stamps the response time because nothing is
 * read back, and equals and requestEquals apply the same field-by-field comparison.
 */
package com.ralvilia.generatedAPI.API.resume;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SubmitJobIntentionMessage extends APIBase implements APIDefinition, Serializable {

    /**
     * These four fields are the whole request state; setters overwrite them after construction, so
     * getParams reflects the latest values.
     */
    protected String first_wish_city;
    protected List<String> other_wish_cities;
    protected Long wish_post_id;
    protected String job_type;


    /**
     * Reads nothing from obj; it only records, in the inherited _response_at, when a response was
     * applied.
     */
    public void updateWithJson(JSONObject obj) throws Exception {
        _response_at = new Date();
    }


    /**
     * Arguments are stored as given, nulls included; the list is kept by reference, so later
     * changes the caller makes to it show up in getParams.
     */
    public SubmitJobIntentionMessage(String first_wish_city, List<String> other_wish_cities, Long wish_post_id, String job_type) {
        this.first_wish_city = first_wish_city;
        this.other_wish_cities = other_wish_cities;
        this.wish_post_id = wish_post_id;


        this.job_type = job_type;

    }


    /**
     * Each null field is left out rather than sent as null; for example, with only job_type set
     * the result holds the single entry job_type, and the city list goes in whole under one key.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        if (first_wish_city != null)
            params.put("first_wish_city", first_wish_city);

        if (other_wish_cities != null)
            params.put("other_wish_cities", other_wish_cities);

        if (wish_post_id != null)
            params.put("wish_post_id", wish_post_id);

        if (job_type != null)
            params.put("job_type", job_type);

        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();

        return files;
    }

    public String api() {
        String api = getApi();
        return api;
    }

    /**
     * Static so the path is available without an instance; api() returns the same string.
     */
    public static String getApi() {
        return "v3_22/resume/submit_job_intention";
    }

    public boolean forceHttps() {
        return false;
    }
    public void setFirst_wish_city(String first_wish_city) {
        this.first_wish_city = first_wish_city;
    }
    public void setOther_wish_cities(List<String> other_wish_cities) {
        this.other_wish_cities = other_wish_cities;
    }
    public void setWish_post_id(Long wish_post_id) {
        this.wish_post_id = wish_post_id;
    }
    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }


    public boolean needAuth() {
        return true;
    }

    /**
     * Returns a fresh one-element array on each call, so a caller changing it does not affect
     * later calls.
     */
    public String[] methods() {
        return new String[]{
            "post", 
        };
    }

    /**
     * A field matches when both sides are null or both are equal by equals; a null on one side
     * only, or an argument of another type, makes the result false.
     */
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null && object instanceof SubmitJobIntentionMessage) {
            SubmitJobIntentionMessage other = (SubmitJobIntentionMessage)object;
            result = (  ((this.first_wish_city == null && other.first_wish_city == null) || (this.first_wish_city != null && this.first_wish_city.equals(other.first_wish_city)))
                    && ((this.other_wish_cities == null && other.other_wish_cities == null) || (this.other_wish_cities != null && this.other_wish_cities.equals(other.other_wish_cities)))
                    && ((this.wish_post_id == null && other.wish_post_id == null) || (this.wish_post_id != null && this.wish_post_id.equals(other.wish_post_id)))
                    && ((this.job_type == null && other.job_type == null) || (this.job_type != null && this.job_type.equals(other.job_type)))
            );
        }
        return result;
    }

    /**
     * Uses exactly the same four-field comparison as equals.
     */
    public boolean requestEquals(Object object) {
        boolean result = false;
        if (object != null && object instanceof SubmitJobIntentionMessage) {
            SubmitJobIntentionMessage other = (SubmitJobIntentionMessage)object;
            result = (  ((this.first_wish_city == null && other.first_wish_city == null) || (this.first_wish_city != null && this.first_wish_city.equals(other.first_wish_city)))
                    && ((this.other_wish_cities == null && other.other_wish_cities == null) || (this.other_wish_cities != null && this.other_wish_cities.equals(other.other_wish_cities)))
                    && ((this.wish_post_id == null && other.wish_post_id == null) || (this.wish_post_id != null && this.wish_post_id.equals(other.wish_post_id)))
                    && ((this.job_type == null && other.job_type == null) || (this.job_type != null && this.job_type.equals(other.job_type)))
            );
        }
        return result;
    }





}
