/*
 * Describes a parameterless request for the hot wish labels and holds the parsed list. getParams
 * and getFiles return empty maps. updateWithJson needs a "hot_labels" array and builds one
 * WishLabel per element for getHotLabels. With no request fields, requestEquals matches any other
 * instance, while equals compares the label lists.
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

/**
 * No constructor is declared, so instances come from Java's default no-argument constructor.
 */
public class GetHotLabelsMessage extends APIBase implements APIDefinition,Serializable{

    protected List<WishLabel> hotLabels;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception
    {
        // A missing "hot_labels" key throws; the braced block after it runs only when the key
        // exists.
        if (!obj.has("hot_labels"))
            throw new ParameterCheckFailException("hotLabels is missing in api GetHotLabels");
        {
            JSONArray __hotLabels = obj.getJSONArray("hot_labels");
            this.hotLabels = new ArrayList<WishLabel>();
            for (int i0 = 0; i0 < __hotLabels.length(); i0++)
            {
                Object o = __hotLabels.get(i0);
                // An empty array element becomes an empty object and so a WishLabel with no
                // fields; any other non-object element throws ClassCastException at the cast.
                if ((o instanceof JSONArray) && ((JSONArray)o).length()==0)
                    o = new JSONObject();
                WishLabel __hotLabels_sub = new WishLabel((JSONObject)o);
                hotLabels.add(__hotLabels_sub);
            }
        }
        _response_at = new Date();
    }
    @Override
    public Map<String, Object> getParams()
    {
        // No request fields, so the parameter map is empty.
        Map<String, Object> params = new HashMap<String, Object>();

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
        return "v3_22/wish/get_hot_labels";
    }

    @Override
    public boolean forceHttps()
    {
        return false;
    }

    
    
    
    
    public List<WishLabel> getHotLabels()
    {
        // Null before a response is parsed; afterwards the same list object updateWithJson built.
        List<WishLabel> lst;
        lst = this.hotLabels;
        return lst;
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
        if (o != null && o instanceof GetHotLabelsMessage)
        {
            GetHotLabelsMessage other = (GetHotLabelsMessage) o;
            // Two messages with no parsed labels are equal; once labels exist they are compared
            // element by element in order.
            eql = (
                ((hotLabels == null && other.hotLabels == null) || (hotLabels != null && hotLabels.equals(other.hotLabels))) &&
                true
            );
        }

        return eql;

    }

    @Override
    public boolean requestEquals(Object o) {

        boolean eql = false;
        if (o != null && o instanceof GetHotLabelsMessage)
        {
            GetHotLabelsMessage message = (GetHotLabelsMessage) o;
            // True for every other GetHotLabelsMessage, since the request carries no values to
            // compare.
            eql = (
                true
            );
        }

        return eql;
    }



}
