/*
 * Describes an authenticated POST request that sends a list of topic ids to the collect_topics
 * endpoint. The list is given to the constructor or setTopicIds and placed under "topic_ids" as
 * the same List object, without conversion. Only a null list is rejected. The response body is
 * ignored, and updateWithJson just records when it arrived.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CollectTopicsMessage extends APIBase implements APIDefinition, Serializable {

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        _response_at = new Date();
    }

    /**
     * @param topicIds 圈子话题id列表 
     */
    public CollectTopicsMessage(List<Long> topicIds) {
        this.topicIds = topicIds;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // An empty list is not null, so it passes this check and is sent as is.
        if (topicIds == null) {
            throw new ParameterCheckFailException("topicIds is null in " + getApi());
        } else {
            // The list is stored by reference, not copied, so changes the caller later makes to it
            // are visible through the returned map.
            params.put("topic_ids", topicIds);
        }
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
        return "v3_22/circle/collect_topics";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }


    
    public void setTopicIds(List<Long> topicIds) {
        this.topicIds = topicIds;
    }
    

    @Override
    public boolean needAuth()  {
        return true;
    }
    
    
    @Override
    public String[] methods() {
        return new String[] {  "post" };
    }

    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof CollectTopicsMessage)) {
            return false;
        }
        CollectTopicsMessage other = (CollectTopicsMessage) o;
        // Lists are compared element by element in order, so [1, 2] and [2, 1] count as different
        // requests.
        return ((topicIds == null && other.topicIds == null) || (topicIds != null && topicIds.equals(other.topicIds)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof CollectTopicsMessage)) {
            return false;
        }
        CollectTopicsMessage other = (CollectTopicsMessage) o;
        return ((topicIds == null && other.topicIds == null) || (topicIds != null && topicIds.equals(other.topicIds)));
    }


    // parameters
    /** 圈子话题id列表  */
    protected List<Long> topicIds;

}
