/*
 * Describes a paged request for wish labels and holds the labels in the reply. getParams sends the
 * required page number; updateWithJson demands a "wish_labels" array and builds one WishLabel per
 * element, which getWishLabels returns. The list is null until a response is parsed. requestEquals
 * compares only page, while equals also compares the parsed labels.
 */
package com.ralvilia.generatedAPI.API.wish;

import com.ralvilia.generatedAPI.API.model.WishLabel;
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

public class GetMyWishLabelsMessage extends APIBase implements APIDefinition,Serializable{

    /**
     * Required; getParams throws while it is null.
     */
    protected Integer page;
    /**
     * Replaced with a new list on each successful parse.
     */
    protected List<WishLabel> wishLabels;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception
    {
        // A missing "wish_labels" key throws; the braced block after it is plain and runs only
        // when the key exists.
        if (!obj.has("wish_labels"))
            throw new ParameterCheckFailException("wishLabels is missing in api GetMyWishLabels");
        {
            JSONArray __wishLabels = obj.getJSONArray("wish_labels");
            this.wishLabels = new ArrayList<WishLabel>();
            for (int i0 = 0; i0 < __wishLabels.length(); i0++)
            {
                Object o = __wishLabels.get(i0);
                // An empty array element is read as an empty object, giving a label with no
                // fields; any other non-object element fails the cast with ClassCastException.
                if ((o instanceof JSONArray) && ((JSONArray)o).length()==0)
                    o = new JSONObject();
                WishLabel __wishLabels_sub = new WishLabel((JSONObject)o);
                wishLabels.add(__wishLabels_sub);
            }
        }
        // Not reached when parsing throws, so an earlier timestamp is kept on failure.
        _response_at = new Date();
    }
    public GetMyWishLabelsMessage(Integer page)
    {
        this.page = page              ;
    }
    @Override
    public Map<String, Object> getParams()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        // Example: page 1 yields {"page": 1}; a null page throws with the endpoint path in the
        // message.
        if (page == null)
            throw new ParameterCheckFailException("page is null in " + getApi());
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
        return "v3_22/wish/get_my_wish_labels";
    }

    @Override
    public boolean forceHttps()
    {
        return false;
    }

    
    
    
    
    public List<WishLabel> getWishLabels()
    {
        // Returns the held list itself, so caller changes affect this message.
        List<WishLabel> lst;
        lst = this.wishLabels;
        return lst;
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
        if (o != null && o instanceof GetMyWishLabelsMessage)
        {
            GetMyWishLabelsMessage other = (GetMyWishLabelsMessage) o;
            // Nulls on both sides count as equal; lists compare element by element in order.
            eql = (
                ((page == null && other.page == null) || (page != null && page.equals(other.page))) &&
                ((wishLabels == null && other.wishLabels == null) || (wishLabels != null && wishLabels.equals(other.wishLabels))) &&
                true
            );
        }

        return eql;

    }

    @Override
    public boolean requestEquals(Object o) {

        boolean eql = false;
        if (o != null && o instanceof GetMyWishLabelsMessage)
        {
            GetMyWishLabelsMessage other = (GetMyWishLabelsMessage) o;
            // Page alone decides, so a message matches another for the same page whatever labels
            // either has parsed.
            eql = (
                ((page == null && other.page == null) || (page != null && page.equals(other.page)))
            );
        }

        return eql;
    }



}
