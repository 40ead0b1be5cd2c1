/*
 * Sends an authenticated POST that submits a user's exam status for one question of one exam in
 * one class. The four values come from the constructor or setters. getParams checks them in the
 * order classId, examId, questionId, status. It maps them to "class_id", "exam_id", "question_id"
 * and "status", sending the enum's value field rather than the enum itself. The reply body is
 * ignored: updateWithJson only stamps _response_at. equals and requestEquals compare the same four
 * fields, so they always agree.
 */
package com.ralvilia.generatedAPI.API.onlineExam;

import com.ralvilia.generatedAPI.API.enums.OnlineExamStatus;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SubmitUserExamMessage extends APIBase implements APIDefinition, Serializable {



    /**
     * obj is never read, so any reply is accepted and no result is stored; only the response time
     * changes.
     */
    public void updateWithJson(JSONObject obj) throws Exception{



            _response_at = new Date();
    }


    protected OnlineExamStatus status;
    protected Long classId;
    protected Long questionId;
    protected Long examId;



    /**
     * The arguments go classId, examId, questionId, status, which differs from the field
     * declaration order. Callers must pass the three Long ids in this order, because swapping them
     * compiles without error. Nothing is validated until getParams.
     */
    public SubmitUserExamMessage(Long classId,Long examId,Long questionId,OnlineExamStatus status) {

           this.classId = classId;

           this.examId = examId;

           this.questionId = questionId;

           this.status = status;

    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> paramMap = new HashMap<String, Object>();

        // The first null in the order classId, examId, questionId, status throws
        // ParameterCheckFailException. For example, a null questionId and a null status report
        // only "questionId is null in v3_22/onlineExam/submit_user_exam".
        if (classId == null)
            throw new ParameterCheckFailException( "classId is null in " + getApi());
        else
            paramMap.put("class_id", classId); 
        
        if (examId == null)
            throw new ParameterCheckFailException( "examId is null in " + getApi());
        else
            paramMap.put("exam_id", examId); 
        
        if (questionId == null)
            throw new ParameterCheckFailException( "questionId is null in " + getApi());
        else
            paramMap.put("question_id", questionId); 
        
        // status is sent through its value field, so the server receives that value, not the
        // constant's name.
        if (status == null)
            throw new ParameterCheckFailException( "status is null in " + getApi());
        else
            paramMap.put("status", status.value); 
        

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
        return "v3_22/onlineExam/submit_user_exam";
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


    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }


    public void setStatus(OnlineExamStatus status) {
        this.status = status;
    }




        @Override
        public boolean needAuth() {
            return true;
        }

        @Override
        public String[] methods() {
            return new String[] {"post"};
        }

        @Override 
        public boolean equals(Object that) {
            boolean result = false;
            if (that != null && that instanceof SubmitUserExamMessage) {
                 SubmitUserExamMessage other = (SubmitUserExamMessage)that;

                // Each field uses the same null-safe test: two nulls match, a null against a value
                // fails, otherwise equals decides. The first mismatch returns false at once.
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


                if ((this.questionId != null || other.questionId == null) && (this.questionId == null || this.questionId.equals(other.questionId)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


                // status is an enum constant, so equals here compares the same constant.
                if ((this.status != null || other.status == null) && (this.status == null || this.status.equals(other.status)))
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
            if (that != null && that instanceof SubmitUserExamMessage) {
                SubmitUserExamMessage other = (SubmitUserExamMessage)that;

                // requestEquals repeats the four checks of equals, because this class keeps no
                // parsed reply fields.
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


                if ((this.questionId != null || other.questionId == null) && (this.questionId == null || this.questionId.equals(other.questionId)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


                if ((this.status != null || other.status == null) && (this.status == null || this.status.equals(other.status)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


            }
            return result;
        }

}
