/*
 * Models the authenticated GET that searches clubs by keywords at v3_22/club/search_club, one page
 * at a time. getParams checks keywords and page and maps them to wire keys; updateWithJson turns
 * each element of the reply's clubs array into a ClubBasic and stamps _response_at. equals covers
 * keywords, page and the result list, while requestEquals covers only the two query values.
 */
package com.ralvilia.generatedAPI.API.club;

import com.ralvilia.generatedAPI.API.model.ClubBasic;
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
 * SearchClub<br/>
 * 搜索群组<br/>
 * Method: get<br/>
 *
 */
public class SearchClubMessage extends APIBase implements APIDefinition, Serializable
{
    /**
     * Null before the first successful parse; each updateWithJson call builds a fresh list instead
     * of adding to the old one.
     */
    protected  List<ClubBasic> clubs;
    protected String keywords;
    protected Integer page;

    /**
     * update response data with json object.
     * @param obj json object
     * @throws Exception
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        JSONArray array;
        // A missing clubs key throws before the list is reset, keeping earlier results; a present
        // but empty array yields an empty list, not null.
        if (!obj.has("clubs")) {
            throw new ParameterCheckFailException("clubs is missing in api SearchClub");
        }
        array = obj.getJSONArray("clubs");
        // From here the old list is gone, so a failure on a later element leaves only the clubs
        // converted before it.
        clubs = new ArrayList<>();
        for (int i=0; i < array.length(); i++) {
            Object tmp_arr_el =  array.get(i);
            // For example clubs [{...}, []] gives two ClubBasic entries, the second built from an
            // empty object; a string or number element fails the cast with ClassCastException.
            if (tmp_arr_el instanceof JSONArray && ((JSONArray) tmp_arr_el).length() == 0){
                tmp_arr_el = new JSONObject();
            }

            ClubBasic club = new ClubBasic((JSONObject)tmp_arr_el);
            
            clubs.add(club);
        }
        
        _response_at = new Date();
    }

    public SearchClubMessage(String keywords, Integer page){
        this.keywords = keywords;
        this.page = page;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // An empty keywords string passes because only null is rejected; keywords is checked
        // before page, and the first null throws.
        if (keywords == null) {
            throw new ParameterCheckFailException("keywords is null in " + this.getApi());
        }
        params.put("keywords", keywords);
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

    public static String getApi() {
        return "v3_22/club/search_club";
    }

    /**
    * For API forceHttps
    * @return boolean
    */
    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<ClubBasic> getClubs() {
        return this.clubs;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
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
     * Check whether SearchClubMessage with given o
     * is just the same as this one.
     * @return boolean
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o == null || !(o instanceof SearchClubMessage)) {
            return result;
        }
        SearchClubMessage that = (SearchClubMessage) o;
        if (this.keywords != null || that.keywords != null) {
            if (this.keywords == null) {
                return result;
            }
            if (!this.keywords.equals(that.keywords)) {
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
        // Compares the result lists in order through ClubBasic.equals, so the same clubs in
        // another order make the messages unequal.
        if (this.clubs != null || that.clubs != null) {
            if (this.clubs == null) {
                return result;
            }
            if (!this.clubs.equals(that.clubs)) {
                return result;
            }
        }

        result = true;

        return result;
    }

    /**
     * Check whether SearchClubMessage with given o
     * has the same request parameters as this one.
     * @return boolean
     */
    @Override
    public boolean requestEquals(Object o) {
        // Leaves out clubs, so two searches with the same keywords and page match whatever results
        // they hold.
        boolean result = false;
        if (o == null || !(o instanceof SearchClubMessage)) {
            return result;
        }
        SearchClubMessage that = (SearchClubMessage) o;
        if (this.keywords != null || that.keywords != null) {
            if (this.keywords == null) {
                return result;
            }
            if (!this.keywords.equals(that.keywords)) {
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
