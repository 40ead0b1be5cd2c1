/*
 * Lists one page of the caller's clubs with an authenticated GET whose only parameter is the page
 * number. updateWithJson turns each element of the reply's "clubs" array, in order, into a
 * ClubMine in a new list, which getClubs returns. equals compares the page and that list, while
 * requestEquals compares the page alone.
 */
package com.ralvilia.generatedAPI.API.club;

import com.ralvilia.generatedAPI.API.model.ClubMine;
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

public class GetMyClubsMessage extends APIBase implements APIDefinition, Serializable {
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        if (!obj.has("clubs"))
            throw new ParameterCheckFailException("clubs is missing in api GetMyClubs");
        // Throws JSONException when "clubs" is present but is not an array.
        JSONArray __clubs = obj.getJSONArray("clubs");
        // A new list each time, so a later reply replaces rather than extends earlier results.
        clubs = new ArrayList<ClubMine>();
        for (int i0 = 0; i0 < __clubs.length(); i0++) {
            Object o_;
            Object o = __clubs.get(i0);
            // Empty-array elements become empty objects for ClubMine. Any other non-object element
            // fails the cast with ClassCastException.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o_ = new JSONObject();
            } else
                o_ = o;
            ClubMine __clubs_sub = new ClubMine((JSONObject) o_);
            clubs.add(__clubs_sub);
        }
        // Recorded only once every element has been parsed.
        _response_at = new Date();
    }

    //  page number
    protected Integer page;
    //  clubs of the page
    protected List<ClubMine> clubs;

    public GetMyClubsMessage(Integer page){
        this.page = page;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The page is required; null throws ParameterCheckFailException before any map is
        // returned.
        if (page == null) {
            throw new ParameterCheckFailException("page is null in " + getApi());
        }
        params.put("page", page);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/club/get_my_clubs";
    }

    @Override
    public boolean forceHttps() {
        // true means we need to enforce https in post request
        return false;
    }

    /**
     * Null before any reply. After one, it holds the clubs in reply order and may be empty.
     */
    public List<ClubMine> getClubs() {
        return clubs;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof GetMyClubsMessage) {
            GetMyClubsMessage other = (GetMyClubsMessage) o;
            if ((page != null || other.page == null) && (page == null || page.equals(other.page))&&
                    (clubs != null || other.clubs == null) && (clubs == null || clubs.equals(other.clubs))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean result = false;
        if (o != null && o instanceof GetMyClubsMessage) {
            GetMyClubsMessage other = (GetMyClubsMessage) o;
            // For example, two messages for page 2 match as requests even if one holds parsed
            // clubs and the other holds none.
            if ((page != null || other.page == null) && (page == null || page.equals(other.page))) {
                result = true;
            }
        }
        return result;
    }
}
