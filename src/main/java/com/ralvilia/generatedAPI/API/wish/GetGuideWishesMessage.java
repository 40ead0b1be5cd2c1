/*
 * Describes a request for guide wishes for a given age and holds the returned age groups.
 * getParams sends the required age as its only parameter. updateWithJson requires a "groups" array
 * in the reply and builds one WishAgeGroup per element, which getGroups then returns. equals also
 * compares the groups, while requestEquals looks at the age alone.
 */
package com.ralvilia.generatedAPI.API.wish;

import com.ralvilia.generatedAPI.API.model.WishAgeGroup;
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

public class GetGuideWishesMessage extends APIBase implements APIDefinition,Serializable{

    protected Integer age;
    /**
     * Null until a response is parsed; each successful parse replaces it with a new list.
     */
    protected List<WishAgeGroup> groups;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception
    {
        // A missing "groups" key throws; the braced block after it runs only when the key is
        // present.
        if (!obj.has("groups"))
            throw new ParameterCheckFailException("groups is missing in api GetGuideWishes");
        {
            JSONArray __groups = obj.getJSONArray("groups");
            this.groups = new ArrayList<WishAgeGroup>();
            for (int i0 = 0; i0 < __groups.length(); i0++)
            {
                Object o = __groups.get(i0);
                // An empty array element becomes an empty object, giving a WishAgeGroup built from
                // no fields; other non-object elements throw ClassCastException at the cast.
                if ((o instanceof JSONArray) && ((JSONArray)o).length()==0)
                    o = new JSONObject();
                WishAgeGroup __groups_sub = new WishAgeGroup((JSONObject)o);
                groups.add(__groups_sub);
            }
        }
        // Reached only when every group parsed without an exception.
        _response_at = new Date();
    }
    public GetGuideWishesMessage(Integer age)
    {
        this.age = age              ;
    }
    @Override
    public Map<String, Object> getParams()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        // age is required; for example age 5 yields {"age": 5}, while null throws with the
        // endpoint path in the message.
        if (age == null)
            throw new ParameterCheckFailException("age is null in " + getApi());
        params.put("age", age) ;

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
        return "v3_22/wish/get_guide_wishes";
    }

    @Override
    public boolean forceHttps()
    {
        return false;
    }

    
    
    
    

    
    
    
    
    public List<WishAgeGroup> getGroups()
    {
        // Returns the held list, not a copy, and null before any response.
        List<WishAgeGroup> lst;
        lst = this.groups;
        return lst;
    }
    

    public void setAge(Integer age)
    {
        this.age = age         ;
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
        if (o != null && o instanceof GetGuideWishesMessage)
        {
            GetGuideWishesMessage other = (GetGuideWishesMessage) o;
            eql = (
                ((age == null && other.age == null) || (age != null && age.equals(other.age))) &&
                ((groups == null && other.groups == null) || (groups != null && groups.equals(other.groups))) &&
                true
            );
        }

        return eql;

    }

    @Override
    public boolean requestEquals(Object o) {

        boolean eql = false;
        if (o != null && o instanceof GetGuideWishesMessage)
        {
            GetGuideWishesMessage other = (GetGuideWishesMessage) o;
            // Only the age matters here, so two messages for the same age match whatever groups
            // they hold.
            eql = (
                ((age == null && other.age == null) || (age != null && age.equals(other.age)))
            );
        }

        return eql;
    }



}
