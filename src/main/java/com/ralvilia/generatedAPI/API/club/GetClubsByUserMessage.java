/*
 * Lists one page of the clubs belonging to a given user through an authenticated GET. getParams
 * sends user_id and page, both required. updateWithJson rebuilds the clubs list from the reply's
 * "clubs" array, one ClubBasic per element in reply order, and getClubs returns it, null before
 * any reply. requestEquals compares only the user id and the page, while equals also compares the
 * parsed list.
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

public class GetClubsByUserMessage extends APIBase implements APIDefinition, Serializable {
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        if (!obj.has("clubs"))
            throw new ParameterCheckFailException("clubs is missing in api GetClubsByUser");
        // getJSONArray throws a JSONException if "clubs" is present but not an array; the has
        // check above only catches a missing key.
        JSONArray __clubs = obj.getJSONArray("clubs");
        // A fresh list replaces any earlier one, so a second reply does not append to the first.
        // An empty array yields an empty list rather than null.
        clubs = new ArrayList<ClubBasic>();
        for (int i0 = 0; i0 < __clubs.length(); i0++) {
            Object o_;
            Object o = __clubs.get(i0);
            // Each empty-array element becomes an empty object. For example, [{...}, []] gives two
            // entries, the second built from {}. Any other non-object element fails the cast with
            // ClassCastException.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o_ = new JSONObject();
            } else
                o_ = o;
            ClubBasic __clubs_sub = new ClubBasic((JSONObject) o_);
            clubs.add(__clubs_sub);
        }
        // Stamped only after every element has parsed. A failure partway leaves clubs partly
        // filled and the time unchanged.
        _response_at = new Date();
    }

    //  user id
    protected Long userId;
    //  page number
    protected Integer page;
    //  club basics of the page
    protected List<ClubBasic> clubs;

    public GetClubsByUserMessage(Long userId,Integer page){
        this.userId = userId;
        this.page = page;
    }

    @Override
    public Map<String, Object> getParams() {
        // userId is checked before page, so when both are null the error names userId.
        Map<String, Object> params = new HashMap<String, Object>();
        if (userId == null) {
            throw new ParameterCheckFailException("userId is null in " + getApi());
        }
        params.put("user_id", userId);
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
        return "v3_22/club/get_clubs_by_user";
    }

    @Override
    public boolean forceHttps() {
        // true means we need to enforce https in post request
        return false;
    }

    public List<ClubBasic> getClubs() {
        return clubs;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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
        if (o != null && o instanceof GetClubsByUserMessage) {
            GetClubsByUserMessage other = (GetClubsByUserMessage) o;
            if ((userId != null || other.userId == null) && (userId == null || userId.equals(other.userId))&&
                    (page != null || other.page == null) && (page == null || page.equals(other.page))&&
                    (clubs != null || other.clubs == null) && (clubs == null || clubs.equals(other.clubs))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean result = false;
        if (o != null && o instanceof GetClubsByUserMessage) {
            GetClubsByUserMessage other = (GetClubsByUserMessage) o;
            // The page is part of request identity: the same user with pages 1 and 2 gives two
            // different requests.
            if ((userId != null || other.userId == null) && (userId == null || userId.equals(other.userId))&&
                    (page != null || other.page == null) && (page == null || page.equals(other.page))) {
                result = true;
            }
        }
        return result;
    }
}
