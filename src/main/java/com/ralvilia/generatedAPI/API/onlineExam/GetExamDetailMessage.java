/*
 * Requests the detail of one exam within one class by authenticated GET and parses the reply into
 * an OnlineExam. The two ids come in through the constructor or the setters. getParams checks both
 * and maps them to "class_id" and "exam_id", and updateWithJson later fills exam and stamps
 * _response_at. equals compares both ids and the parsed exam, while requestEquals compares only
 * the ids. So two instances for the same exam count as the same request even when only one of them
 * holds a reply.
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

public class GetExamDetailMessage extends APIBase implements APIDefinition, Serializable {


    protected OnlineExam exam;

    /**
     * A missing "exam" key throws ParameterCheckFailException and leaves both exam and
     * _response_at untouched.
     */
    public void updateWithJson(JSONObject obj) throws Exception{
            if (!obj.has("exam")) {
                throw new ParameterCheckFailException("exam is missing in api GetExamDetail");
            }


                Object _temp_exam = obj.get("exam");
                // An empty JSON array is treated as an empty object, so "exam": [] yields an
                // OnlineExam built from {}. A non-empty array, or any other value that is not an
                // object, fails the cast with ClassCastException.
                if (_temp_exam instanceof JSONArray && ((JSONArray)_temp_exam).length() == 0) {
                    _temp_exam = new JSONObject();
                }
                exam = new OnlineExam((JSONObject)_temp_exam);


            _response_at = new Date();
    }


    protected Long examId;
    protected Long classId;



    /**
     * The arguments go classId first, then examId, which is the reverse of the field declarations.
     * Nothing is validated here, so null ids are only rejected when getParams runs.
     */
    public GetExamDetailMessage(Long classId,Long examId) {

           this.classId = classId;

           this.examId = examId;

    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> paramMap = new HashMap<String, Object>();

        // classId is checked first, so when both ids are null the message names classId, e.g.
        // "classId is null in v3_22/onlineExam/get_exam_detail". No map is returned when either id
        // is null.
        if (classId == null)
            throw new ParameterCheckFailException( "classId is null in " + getApi());
        else
            paramMap.put("class_id", classId); 
        
        if (examId == null)
            throw new ParameterCheckFailException( "examId is null in " + getApi());
        else
            paramMap.put("exam_id", examId); 
        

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
        return "v3_22/onlineExam/get_exam_detail";
    }

    public boolean forceHttps() {
        return false; 
    }



    public OnlineExam getExam() {
        return exam;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }


    public void setExamId(Long examId) {
        this.examId = examId;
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
            if (that != null && that instanceof GetExamDetailMessage) {
                 GetExamDetailMessage other = (GetExamDetailMessage)that;

                if ((this.classId != null || other.classId == null) && (this.classId == null || this.classId.equals(other.classId)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


                if ((this.examId != null || other.examId == null) && (this.examId == null || this.examId.equals(other.examId)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


                // The parsed exam takes part in equals. A request that has received its reply
                // therefore differs from an otherwise identical one that has not.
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
            if (that != null && that instanceof GetExamDetailMessage) {
                GetExamDetailMessage other = (GetExamDetailMessage)that;

                // Only the two ids are compared, each with the same null-safe rule as equals.
                if ((this.classId != null || other.classId == null) && (this.classId == null || this.classId.equals(other.classId)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


                if ((this.examId != null || other.examId == null) && (this.examId == null || this.examId.equals(other.examId)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


            }
            return result;
        }

}
