/*
 * Builds the "v3_11/test/list_votes" request from a single side value and parses its response into
 * a list of Vote objects. getParams requires side to be set, and each successful updateWithJson
 * replaces the whole list with a fresh one. The call uses GET, needs no authentication and sends
 * no files. requestEquals compares only side, whereas equals also compares the parsed votes.
 */
package com.ralvilia.generatedAPI.API.test;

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

public class ListVotesMessage extends APIBase implements APIDefinition, Serializable {
    protected List<com.ralvilia.generatedAPI.API.model.Vote> votes;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {

        // A missing "votes" key throws before the old list is replaced.
        if (!obj.has("votes"))
            throw new ParameterCheckFailException("votes is missing in api ListVotes");
        JSONArray __votes = obj.getJSONArray("votes");
        // A new list is built on every parse, so a list returned earlier by getVotes is not
        // changed by a later response.
        votes = new ArrayList<com.ralvilia.generatedAPI.API.model.Vote>();
        for (int i0 = 0; i0 < __votes.length(); i0++) {
            Object o = __votes.get(i0);
            // An element that is an empty JSON array is treated as an empty object. For example,
            // [{...}, []] yields two Vote objects, the second built from {}. Any other element
            // that is not a JSONObject makes the cast below throw ClassCastException, and votes
            // then holds only the elements added before it.
            if (o instanceof JSONArray && ((JSONArray)o).length() == 0)
                o = new JSONObject();
            com.ralvilia.generatedAPI.API.model.Vote __votes_sub = new com.ralvilia.generatedAPI.API.model.Vote((JSONObject) o);
            votes.add(__votes_sub);
        }
        _response_at = new Date();
    }

    public ListVotesMessage(Integer side) {
        this.side = side;
    }

    protected Integer side;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (this.side == null) {
            // A null side throws the unchecked ParameterCheckFailException naming the endpoint
            // path, so no request can be built without it.
            throw new ParameterCheckFailException("side is null in " + getApi());
        }
        params.put("side", this.side);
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
        return "v3_11/test/list_votes";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    /**
     * Returns the list itself rather than a copy, and null until a response has been parsed.
     */
    public List<com.ralvilia.generatedAPI.API.model.Vote> getVotes() {
        return this.votes;
    }

    public void setSide(Integer side) {
        this.side = side;
    }

    @Override
    public boolean needAuth() {
        return false;
    }

    @Override
    public String[] methods() {
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ListVotesMessage) {
            ListVotesMessage other = (ListVotesMessage)o;
            // votes is compared with List.equals element by element, so the result depends on how
            // Vote defines equals.
            return ((this.side == null && other.side == null) || (this.side != null && this.side.equals(other.side))) && ((this.votes == null && other.votes == null) || (this.votes != null && this.votes.equals(other.votes)));
        } else {
            return false;
        }
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o != null && o instanceof ListVotesMessage) {
            ListVotesMessage other = (ListVotesMessage)o;
            return ((this.side == null && other.side == null) || (this.side != null && this.side.equals(other.side)));
        } else {
            return false;
        }
    }
}
