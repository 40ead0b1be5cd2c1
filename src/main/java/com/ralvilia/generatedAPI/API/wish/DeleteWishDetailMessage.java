/*
 * Describes one request that deletes a wish detail by id, and nothing else. The constructor or
 * setter supplies wishDetailId, getParams turns it into the single "wish_detail_id" parameter, and
 * api and methods give the endpoint path and the POST verb. The reply carries no fields this class
 * reads, so updateWithJson only records when the response was handled.
 */
package com.ralvilia.generatedAPI.API.wish;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeleteWishDetailMessage extends APIBase implements APIDefinition,Serializable{

    /**
     * Required request value; getParams refuses to build parameters while it is null, so a value
     * passed as null to the constructor must be set before the call.
     */
    protected Long wishDetailId;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception
    {
        // No body fields are parsed; only the time the response was handled is stored in the
        // inherited field.
        _response_at = new Date();
    }
    public DeleteWishDetailMessage(Long wishDetailId)
    {
        this.wishDetailId = wishDetailId              ;
    }
    @Override
    public Map<String, Object> getParams()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        // Checked on every call to getParams, so a null id fails before any parameters exist, with
        // the endpoint path in the exception message.
        if (wishDetailId == null)
            throw new ParameterCheckFailException("wishDetailId is null in " + getApi());
        params.put("wish_detail_id", wishDetailId) ;

        return params;
    }

    public Map<String, File> getFiles()
    {
        // No uploads for this endpoint; an empty map is returned rather than null.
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
        return "v3_22/wish/delete_wish_detail";
    }

    @Override
    public boolean forceHttps()
    {
        return false;
    }

    
    
    
    

    public void setWishDetailId(Long wishDetailId)
    {
        this.wishDetailId = wishDetailId         ;
    }
    public boolean needAuth()
    {
        return true;
    }

    @Override
    public String[] methods()
    {

return new String[] {
    "post",
};

    }

    @Override
    public boolean equals(Object o)
    {

        boolean eql = false;
        if (o != null && o instanceof DeleteWishDetailMessage)
        {
            DeleteWishDetailMessage other = (DeleteWishDetailMessage) o;
            // Two nulls count as equal; a null on one side only makes the result false.
            eql = (
                ((wishDetailId == null && other.wishDetailId == null) || (wishDetailId != null && wishDetailId.equals(other.wishDetailId))) &&
                true
            );
        }

        return eql;

    }

    @Override
    public boolean requestEquals(Object o) {

        boolean eql = false;
        if (o != null && o instanceof DeleteWishDetailMessage)
        {
            // Same comparison as equals, since the id is the only field and it belongs to the
            // request.
            DeleteWishDetailMessage other = (DeleteWishDetailMessage) o;
            eql = (
                ((wishDetailId == null && other.wishDetailId == null) || (wishDetailId != null && wishDetailId.equals(other.wishDetailId))) &&
                        true
            );
        }

        return eql;
    }



}
