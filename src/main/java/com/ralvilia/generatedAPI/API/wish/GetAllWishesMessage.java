/*
 * Describes a paged request that lists wishes, optionally filtered by a label id, and holds the
 * parsed reply. getParams requires page and adds wish_label_id only when it is set; after the
 * call, updateWithJson fills hotLabels and wishDetails from the JSON body and the getters return
 * those lists. Both response lists stay null until updateWithJson has run. equals compares request
 * and response fields, while requestEquals compares only page and wishLabelId.
 */
package com.ralvilia.generatedAPI.API.wish;

import com.ralvilia.generatedAPI.API.model.WishDetail;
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

public class GetAllWishesMessage extends APIBase implements APIDefinition,Serializable{

    /**
     * Required; getParams throws while it is null.
     */
    protected Integer page;
    /**
     * Optional filter; left out of the parameters when null.
     */
    protected Long wishLabelId;
    /**
     * Null before any response is parsed, and also after a response that had no "hot_labels" key.
     */
    protected List<WishLabel> hotLabels;
    protected List<WishDetail> wishDetails;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception
    {
        // hot_labels is optional: when present it replaces the list with a fresh one, when absent
        // the list is reset to null rather than kept from an earlier response.
        if (obj.has("hot_labels"))
        {
            JSONArray __hotLabels = obj.getJSONArray("hot_labels");
            this.hotLabels = new ArrayList<WishLabel>();
            for (int i0 = 0; i0 < __hotLabels.length(); i0++)
            {
                Object o = __hotLabels.get(i0);
                // An empty JSON array standing in for an element is turned into an empty object,
                // so it yields a label built from no fields; any other non-object element fails
                // the cast below with ClassCastException.
                if ((o instanceof JSONArray) && ((JSONArray)o).length()==0)
                    o = new JSONObject();
                WishLabel __hotLabels_sub = new WishLabel((JSONObject)o);
                hotLabels.add(__hotLabels_sub);
            }
        }
        else
        {
            this.hotLabels = null;
        }

        // wish_details is required: a missing key throws, and the braced block below is a plain
        // block that runs only when the key exists.
        if (!obj.has("wish_details"))
            throw new ParameterCheckFailException("wishDetails is missing in api GetAllWishes");
        {
            JSONArray __wishDetails = obj.getJSONArray("wish_details");
            this.wishDetails = new ArrayList<WishDetail>();
            for (int i0 = 0; i0 < __wishDetails.length(); i0++)
            {
                Object o = __wishDetails.get(i0);
                if ((o instanceof JSONArray) && ((JSONArray)o).length()==0)
                    o = new JSONObject();
                WishDetail __wishDetails_sub = new WishDetail((JSONObject)o);
                wishDetails.add(__wishDetails_sub);
            }
        }
        // Not reached when parsing throws, so the previous timestamp survives a failure even
        // though hotLabels may already have been replaced above.
        _response_at = new Date();
    }
    public GetAllWishesMessage(Integer page, Long wishLabelId)
    {
        this.page = page              ;
        this.wishLabelId = wishLabelId                            ;
    }
    @Override
    public Map<String, Object> getParams()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        if (page == null)
            throw new ParameterCheckFailException("page is null in " + getApi());
        params.put("page", page) ;
        // Example: page 2 with wishLabelId null gives {"page": 2}; with wishLabelId 7 the map is
        // {"page": 2, "wish_label_id": 7}.
        if (wishLabelId != null)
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
        return "v3_22/wish/get_all_wishes";
    }

    @Override
    public boolean forceHttps()
    {
        return false;
    }

    
    
    
    
    public List<WishLabel> getHotLabels()
    {
        // Returns the stored list itself, so changes made by the caller show up in this message
        // and in equals.
        List<WishLabel> lst;
        lst = this.hotLabels;
        return lst;
    }
    
    
    
    
    public List<WishDetail> getWishDetails()
    {
        List<WishDetail> lst;
        lst = this.wishDetails;
        return lst;
    }
    

    public void setPage(Integer page)
    {
        this.page = page         ;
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
        if (o != null && o instanceof GetAllWishesMessage)
        {
            GetAllWishesMessage other = (GetAllWishesMessage) o;
            // Fields compare pairwise with two nulls counting as equal; the lists use List.equals,
            // which compares elements in order through the model classes' equals.
            eql = (
                ((page == null && other.page == null) || (page != null && page.equals(other.page))) &&
                ((wishLabelId == null && other.wishLabelId == null) || (wishLabelId != null && wishLabelId.equals(other.wishLabelId))) &&
                ((hotLabels == null && other.hotLabels == null) || (hotLabels != null && hotLabels.equals(other.hotLabels))) &&
                ((wishDetails == null && other.wishDetails == null) || (wishDetails != null && wishDetails.equals(other.wishDetails))) &&
                true
            );
        }

        return eql;

    }

    @Override
    public boolean requestEquals(Object o) {

        boolean eql = false;
        if (o != null && o instanceof GetAllWishesMessage)
        {
            GetAllWishesMessage other = (GetAllWishesMessage) o;
            // Response lists are ignored here, so the same message before and after its response
            // is parsed still counts as the same request.
            eql = (
                ((page == null && other.page == null) || (page != null && page.equals(other.page))) &&
                        ((wishLabelId == null && other.wishLabelId == null) || (wishLabelId != null && wishLabelId.equals(other.wishLabelId)))
            );
        }

        return eql;
    }



}
