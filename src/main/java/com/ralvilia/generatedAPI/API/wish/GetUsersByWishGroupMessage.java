/*
 * Describes a paged request for the users in one wish group and holds the users in the reply.
 * getParams requires both the group id and the page; updateWithJson requires a "wish_users" array
 * and builds one WishUser per element, which getWishUsers returns. The user list is null until a
 * response is parsed. equals compares all three fields, while requestEquals compares only the
 * group id and page.
 */
package com.ralvilia.generatedAPI.API.wish;

import com.ralvilia.generatedAPI.API.model.WishUser;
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

public class GetUsersByWishGroupMessage extends APIBase implements APIDefinition,Serializable{

    /**
     * Required; getParams checks it before page.
     */
    protected Long wishGroupId;
    /**
     * Required; getParams throws while it is null.
     */
    protected Integer page;
    /**
     * Null before parsing; replaced with a new list on each successful parse.
     */
    protected List<WishUser> wishUsers;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception
    {
        // A missing "wish_users" key throws; the braced block after it is a plain block run only
        // when the key exists.
        if (!obj.has("wish_users"))
            throw new ParameterCheckFailException("wishUsers is missing in api GetUsersByWishGroup");
        {
            JSONArray __wishUsers = obj.getJSONArray("wish_users");
            this.wishUsers = new ArrayList<WishUser>();
            for (int i0 = 0; i0 < __wishUsers.length(); i0++)
            {
                Object o = __wishUsers.get(i0);
                // An empty array element becomes an empty object, giving a WishUser with no
                // fields; any other non-object element throws ClassCastException at the cast.
                if ((o instanceof JSONArray) && ((JSONArray)o).length()==0)
                    o = new JSONObject();
                WishUser __wishUsers_sub = new WishUser((JSONObject)o);
                wishUsers.add(__wishUsers_sub);
            }
        }
        // Not reached when parsing throws, so the previous timestamp survives a failed parse.
        _response_at = new Date();
    }
    public GetUsersByWishGroupMessage(Long wishGroupId, Integer page)
    {
        this.wishGroupId = wishGroupId              ;
        this.page = page              ;
    }
    @Override
    public Map<String, Object> getParams()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        // Because the group id is checked first, when both values are null the exception names
        // wishGroupId, not page.
        if (wishGroupId == null)
            throw new ParameterCheckFailException("wishGroupId is null in " + getApi());
        params.put("wish_group_id", wishGroupId) ;
        if (page == null)
            throw new ParameterCheckFailException("page is null in " + getApi());
        // Example: wishGroupId 9 and page 3 yield {"wish_group_id": 9, "page": 3}.
        params.put("page", page) ;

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
        return "v3_22/wish/get_users_by_wish_group";
    }

    @Override
    public boolean forceHttps()
    {
        return false;
    }

    
    
    
    
    public List<WishUser> getWishUsers()
    {
        // Returns the held list itself, so changes by the caller show in this message and in
        // equals.
        List<WishUser> lst;
        lst = this.wishUsers;
        return lst;
    }
    
    
    

    public void setWishGroupId(Long wishGroupId)
    {
        this.wishGroupId = wishGroupId         ;
    }
    public void setPage(Integer page)
    {
        this.page = page         ;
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
        if (o != null && o instanceof GetUsersByWishGroupMessage)
        {
            GetUsersByWishGroupMessage other = (GetUsersByWishGroupMessage) o;
            // Each field compares with two nulls counting as equal; the user lists compare element
            // by element in order.
            eql = (
                ((wishGroupId == null && other.wishGroupId == null) || (wishGroupId != null && wishGroupId.equals(other.wishGroupId))) &&
                ((page == null && other.page == null) || (page != null && page.equals(other.page))) &&
                ((wishUsers == null && other.wishUsers == null) || (wishUsers != null && wishUsers.equals(other.wishUsers))) &&
                true
            );
        }

        return eql;

    }

    @Override
    public boolean requestEquals(Object o) {

        boolean eql = false;
        if (o != null && o instanceof GetUsersByWishGroupMessage)
        {
            GetUsersByWishGroupMessage other = (GetUsersByWishGroupMessage) o;
            // Only the group id and page decide, so parsed users never affect whether two requests
            // match.
            eql = (
                ((wishGroupId == null && other.wishGroupId == null) || (wishGroupId != null && wishGroupId.equals(other.wishGroupId))) &&
                        ((page == null && other.page == null) || (page != null && page.equals(other.page)))
            );
        }

        return eql;
    }



}
