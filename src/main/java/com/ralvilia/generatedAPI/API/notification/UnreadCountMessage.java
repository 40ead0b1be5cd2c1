/*
 * Describes an authenticated GET request, with no parameters, that asks for the number of unread
 * notifications, and holds the parsed reply. The default constructor is enough, because getParams
 * and getFiles return empty maps and api gives the endpoint path. Once a reply arrives,
 * updateWithJson fills count and stamps _response_at. equals compares the parsed counts.
 * requestEquals treats any two instances as the same request because there is nothing to send.
 */
package com.ralvilia.generatedAPI.API.notification;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnreadCountMessage extends APIBase implements APIDefinition, Serializable {


    protected Integer count;

    /**
     * A missing "count" key throws ParameterCheckFailException before any field changes. A value
     * that getInt cannot read as a number also throws. Either way _response_at is left as it was,
     * so it is set only after a successful parse.
     */
    public void updateWithJson(JSONObject obj) throws Exception{
            if (!obj.has("count")) {
                throw new ParameterCheckFailException("count is missing in api UnreadCount");
            }

                count = obj.getInt("count");

            _response_at = new Date();
    }


// No Parameter

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> paramMap = new HashMap<String, Object>();





        return paramMap;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> paramMap = new HashMap<String, File>();



        return paramMap;
    }


    public String api() {
        return getApi();

    }

    public static String getApi() {
        return "v3_22/notification/unread_count";
    }

    public boolean forceHttps() {
        return false; 
    }



    public Integer getCount() {
        return count;
    }

        @Override
        public boolean needAuth() {
            return true;
        }

        @Override
        public String[] methods() {
            return new String[] {"get"};
        }

        @Override 
        public boolean equals(Object that) {
            boolean result = false;
            // Null-safe comparison. Two null counts match, a null count against a non-null one
            // fails, and otherwise Integer.equals decides. For example, 3 against 3 is true and
            // null against 3 is false.
            if (that != null && that instanceof UnreadCountMessage) {
                 UnreadCountMessage other = (UnreadCountMessage)that;

                if ((this.count != null || other.count == null) && (this.count == null || this.count.equals(other.count)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


            }
            return result;
        }

        @Override
        public boolean requestEquals(Object that) {
            // With no request fields, the only test is the type, so any two instances compare as
            // equal.
            boolean result = false;
            if (that != null && that instanceof UnreadCountMessage) {
                UnreadCountMessage other = (UnreadCountMessage)that;


                result = true;
            }
            return result;
        }

}
