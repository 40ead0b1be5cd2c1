/*
 * Models the authenticated GET request for recommended club groups at
 * v3_22/club/get_recommend_clubs, holding city and page as request state and clubGroups as
 * response state. A caller builds it with both values, getParams checks them and maps them to wire
 * keys, and updateWithJson later fills clubGroups from the reply and stamps _response_at. equals
 * compares the request and response fields, while requestEquals compares only city and page, so
 * two messages for the same query still match after receiving different replies.
 */
package com.ralvilia.generatedAPI.API.club;

import com.ralvilia.generatedAPI.API.model.ClubGroup;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GetRecommendClubs<br/>
 * 获取推荐的俱乐部列表<br/>
 * Method: get<br/>
 *
 */
public class GetRecommendClubsMessage extends APIBase implements APIDefinition, Serializable
{
    /**
     * Response data; it stays null until updateWithJson gets past the key check, and each call
     * replaces it with a new list rather than appending.
     */
    protected  List<ClubGroup> clubGroups;
    protected String city;
    protected Integer page;

    /**
     * update response data with json object.
     * @param obj json object
     * @throws Exception
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        JSONArray array;
        // A missing key throws before clubGroups is reset, so a list from an earlier update
        // survives the failure.
        if (!obj.has("club_groups")) {
            throw new ParameterCheckFailException("clubGroups is missing in api GetRecommendClubs");
        }
        // getJSONArray throws if the value is not an array; past the next line the old list is
        // gone, so an element that fails to convert mid-loop leaves a partly filled list.
        array = obj.getJSONArray("club_groups");
        clubGroups = new ArrayList<>();
        for (int i=0; i < array.length(); i++) {
            Object tmp_arr_el =  array.get(i);
            // An empty JSON array standing in for an object is treated as an empty object, so the
            // cast below succeeds; for example [[], {...}] yields two ClubGroup entries, the first
            // built from {}. Any other non-object element makes the cast throw ClassCastException.
            if (tmp_arr_el instanceof JSONArray && ((JSONArray) tmp_arr_el).length() == 0){
                tmp_arr_el = new JSONObject();
            }

            ClubGroup clubGroup = new ClubGroup((JSONObject)tmp_arr_el);
            
            clubGroups.add(clubGroup);
        }
        
        // Stamped only after every element has converted, so a set time means the whole array was
        // parsed.
        _response_at = new Date();
    }

    public GetRecommendClubsMessage(String city, Integer page){
        this.city = city;
        this.page = page;
    }

    @Override
    public Map<String, Object> getParams() {
        // The first null parameter in field order, city before page, throws and the half-built map
        // is dropped; the keys are wire names, so renaming the fields does not change what is
        // sent.
        Map<String, Object> params = new HashMap<String, Object>();
        if (city == null) {
            throw new ParameterCheckFailException("city is null in " + this.getApi());
        }
        params.put("city", city);
        if (page == null) {
            throw new ParameterCheckFailException("page is null in " + this.getApi());
        }
        params.put("page", page);
        
        return params;
    }

    /**
    * For API getFiles
    * @return Map Map<String, File>
    */
    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    /**
    * For API api
    * @return String
    */
    @Override
    public String api() {
        String api = getApi();
                
        return api;
    }

    /**
     * Static so the path can be read without an instance; getParams also uses it in its error
     * messages.
     */
    public static String getApi() {
        return "v3_22/club/get_recommend_clubs";
    }

    /**
    * For API forceHttps
    * @return boolean
    */
    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<ClubGroup> getClubGroups() {
        return this.clubGroups;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    /**
    * For API needAuth
    * @return boolean
    */
    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        String[] methods = new String[]{"get"};
        
        return methods;
    }

    /**
     * Check whether GetRecommendClubsMessage with given o
     * is just the same as this one.
     * @return boolean
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // Two null fields count as equal, while null on one side only fails: the inner null check
        // covers this side, and equals on that side's null value returns false.
        if (o == null || !(o instanceof GetRecommendClubsMessage)) {
            return result;
        }
        GetRecommendClubsMessage that = (GetRecommendClubsMessage) o;
        if (this.city != null || that.city != null) {
            if (this.city == null) {
                return result;
            }
            if (!this.city.equals(that.city)) {
                return result;
            }
        }
        if (this.page != null || that.page != null) {
            if (this.page == null) {
                return result;
            }
            if (!this.page.equals(that.page)) {
                return result;
            }
        }
        if (this.clubGroups != null || that.clubGroups != null) {
            if (this.clubGroups == null) {
                return result;
            }
            if (!this.clubGroups.equals(that.clubGroups)) {
                return result;
            }
        }

        result = true;

        return result;
    }

    /**
     * Check whether GetRecommendClubsMessage with given o
     * has the same request parameters as this one.
     * @return boolean
     */
    @Override
    public boolean requestEquals(Object o) {
        // Same rules as equals but ignoring clubGroups, so only the values getParams sends are
        // compared.
        boolean result = false;
        if (o == null || !(o instanceof GetRecommendClubsMessage)) {
            return result;
        }
        GetRecommendClubsMessage that = (GetRecommendClubsMessage) o;
        if (this.city != null || that.city != null) {
            if (this.city == null) {
                return result;
            }
            if (!this.city.equals(that.city)) {
                return result;
            }
        }
        if (this.page != null || that.page != null) {
            if (this.page == null) {
                return result;
            }
            if (!this.page.equals(that.page)) {
                return result;
            }
        }

        result = true;

        return result;
    }
}
