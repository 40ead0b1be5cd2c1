/*
 * Sends an authenticated POST that publishes one exam within one class. The class and exam ids
 * come from the constructor or setters. getParams rejects either one if null and maps them to
 * "class_id" and "exam_id". The reply body is not read: updateWithJson only stamps _response_at,
 * so nothing from the reply is kept. equals and requestEquals compare the same two ids and
 * therefore always agree.
 */
package com.ralvilia.generatedAPI.API.onlineExam;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PublishExamMessage extends APIBase implements APIDefinition, Serializable {



    /**
     * obj is ignored, so any reply object, even an empty one, is accepted. The only effect is the
     * new _response_at.
     */
    public void updateWithJson(JSONObject obj) throws Exception{



            _response_at = new Date();
    }


    protected Long examId;
    protected Long classId;



    /**
     * The arguments go classId first, then examId, the reverse of the field declarations. Nulls
     * are only caught later by getParams.
     */
    public PublishExamMessage(Long classId,Long examId) {

           this.classId = classId;

           this.examId = examId;

    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> paramMap = new HashMap<String, Object>();

        // classId is checked before examId, so with both null the message names classId and
        // includes the endpoint path.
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
        return "v3_22/onlineExam/publish_exam";
    }

    public boolean forceHttps() {
        return false; 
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

        /**
         * This call uses "post", unlike the fetching requests beside it, which use "get".
         */
        @Override
        public String[] methods() {
            return new String[] {"post"};
        }

        @Override 
        public boolean equals(Object that) {
            boolean result = false;
            if (that != null && that instanceof PublishExamMessage) {
                 PublishExamMessage other = (PublishExamMessage)that;

                // Null-safe id comparison: both null matches, null against a value fails,
                // otherwise Long.equals decides, e.g. 5L against 5L is true.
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

        @Override
        public boolean requestEquals(Object that) {
            boolean result = false;
            if (that != null && that instanceof PublishExamMessage) {
                PublishExamMessage other = (PublishExamMessage)that;

                // Same id comparison as equals, since this class has no response fields to leave
                // out.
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
