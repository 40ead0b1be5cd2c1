/*
 * Requests the caller's currently valid exam by authenticated GET, with no parameters, and parses
 * the reply into an OnlineExam. The default constructor is enough, because getParams and getFiles
 * return empty maps. updateWithJson fills exam and stamps _response_at. equals compares the parsed
 * exams, while requestEquals treats any two instances alike.
 */
package com.ralvilia.generatedAPI.API.onlineExam;

import com.ralvilia.generatedAPI.API.model.OnlineExam;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetValidExamMessage extends APIBase implements APIDefinition, Serializable {


    protected OnlineExam exam;

    /**
     * A missing "exam" key throws ParameterCheckFailException before exam or _response_at changes.
     */
    public void updateWithJson(JSONObject obj) throws Exception{
            if (!obj.has("exam")) {
                throw new ParameterCheckFailException("exam is missing in api GetValidExam");
            }


                Object _temp_exam = obj.get("exam");
                // "exam": [] is read as an empty object, so exam becomes an OnlineExam built from
                // {} instead of failing. A non-empty array or a non-object value fails the cast.
                if (_temp_exam instanceof JSONArray && ((JSONArray)_temp_exam).length() == 0) {
                    _temp_exam = new JSONObject();
                }
                exam = new OnlineExam((JSONObject)_temp_exam);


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
        return "v3_22/onlineExam/get_valid_exam";
    }

    public boolean forceHttps() {
        return false; 
    }



    public OnlineExam getExam() {
        return exam;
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
            if (that != null && that instanceof GetValidExamMessage) {
                 GetValidExamMessage other = (GetValidExamMessage)that;

                // Null-safe comparison of the parsed exams: two nulls match, null against non-null
                // fails, otherwise OnlineExam.equals decides.
                if ((this.exam != null || other.exam == null) && (this.exam == null || this.exam.equals(other.exam)))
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
            boolean result = false;
            // No request fields exist, so matching the type alone makes two instances the same
            // request.
            if (that != null && that instanceof GetValidExamMessage) {
                GetValidExamMessage other = (GetValidExamMessage)that;


                result = true;
            }
            return result;
        }

}
