/*
 * Describes a request for recommended wish groups under one label id and holds the groups
 * returned. getParams sends the required wish_label_id; updateWithJson requires a "wish_groups"
 * array and builds one WishGroup per element, which getWishGroups returns. The group list stays
 * null until a response is parsed. equals compares the label id and the groups, while
 * requestEquals compares the label id only.
 */
package com.ralvilia.generatedAPI.API.wish;

import com.ralvilia.generatedAPI.API.model.WishGroup;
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

public class GetRecommendWishGroupsMessage extends APIBase implements APIDefinition,Serializable{

    /**
     * Required; unlike the optional filter of the same name elsewhere in this package, getParams
     * throws here when it is null.
     */
    protected Long wishLabelId;
    /**
     * Null before parsing; each successful parse puts a fresh list here.
     */
    protected List<WishGroup> wishGroups;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception
    {
        // A missing "wish_groups" key throws; the braced block after it runs only when the key
        // exists.
        if (!obj.has("wish_groups"))
            throw new ParameterCheckFailException("wishGroups is missing in api GetRecommendWishGroups");
        {
            JSONArray __wishGroups = obj.getJSONArray("wish_groups");
            this.wishGroups = new ArrayList<WishGroup>();
            for (int i0 = 0; i0 < __wishGroups.length(); i0++)
            {
                Object o = __wishGroups.get(i0);
                // An empty array element becomes an empty object, so it yields a WishGroup built
                // from no fields; other non-object elements throw ClassCastException at the cast.
                if ((o instanceof JSONArray) && ((JSONArray)o).length()==0)
                    o = new JSONObject();
                WishGroup __wishGroups_sub = new WishGroup((JSONObject)o);
                wishGroups.add(__wishGroups_sub);
            }
        }
        // Set only after every group parsed; a thrown exception leaves the previous time.
        _response_at = new Date();
    }
    public GetRecommendWishGroupsMessage(Long wishLabelId)
    {
        this.wishLabelId = wishLabelId              ;
    }
    @Override
    public Map<String, Object> getParams()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        // Example: wishLabelId 42 yields {"wish_label_id": 42}; null throws with the endpoint path
        // in the message.
        if (wishLabelId == null)
            throw new ParameterCheckFailException("wishLabelId is null in " + getApi());
        params.put("wish_label_id", wishLabelId) ;

        return params;
    }

    public Map<String, File> getFiles()
    {
        Map<String, File> files = new HashMap<String, File>();

        return files;
    }

    @Override
    public String api()
    {
        String api = getApi();
        return api;
    }

    public static String getApi()
    {
        return "v3_22/wish/get_recommend_wish_groups";
    }

    @Override
    public boolean forceHttps()
    {
        return false;
    }

    
    
    
    
    public List<WishGroup> getWishGroups()
    {
        // Returns the stored list, not a copy.
        List<WishGroup> lst;
        lst = this.wishGroups;
        return lst;
    }
    
    
    

    public void setWishLabelId(Long wishLabelId)
    {
        this.wishLabelId = wishLabelId         ;
    }
    public boolean needAuth()
    {
        return true;
    }

    @Override
    public String[] methods()
    {

return new String[] {
    "get",
};

    }

    @Override
    public boolean equals(Object o)
    {

        boolean eql = false;
        if (o != null && o instanceof GetRecommendWishGroupsMessage)
        {
            GetRecommendWishGroupsMessage other = (GetRecommendWishGroupsMessage) o;
            // Two nulls count as equal; the group lists compare element by element in order
            // through WishGroup.equals.
            eql = (
                ((wishLabelId == null && other.wishLabelId == null) || (wishLabelId != null && wishLabelId.equals(other.wishLabelId))) &&
                ((wishGroups == null && other.wishGroups == null) || (wishGroups != null && wishGroups.equals(other.wishGroups))) &&
                true
            );
        }

        return eql;

    }

    @Override
    public boolean requestEquals(Object o) {

        boolean eql = false;
        if (o != null && o instanceof GetRecommendWishGroupsMessage)
        {
            GetRecommendWishGroupsMessage other = (GetRecommendWishGroupsMessage) o;
            // Response groups are ignored, so the same message before and after parsing still
            // matches.
            eql = (
                ((wishLabelId == null && other.wishLabelId == null) || (wishLabelId != null && wishLabelId.equals(other.wishLabelId)))
            );
        }

        return eql;
    }



}
