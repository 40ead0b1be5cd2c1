package com.ralvilia.generatedAPI.API.ask;

import com.ralvilia.generatedAPI.API.model.QuestionDetail;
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

/**
 * Fetches one question's detail by ask_id. Here ask_id is an Integer, while GrabAskMessage takes a
 * Long.
 */
public class QuestionDetailViewMessage extends APIBase implements APIDefinition, Serializable {

    protected QuestionDetail questionDetail;


    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        //question_detail
        if (!obj.has("question_detail")) {
            throw new ParameterCheckFailException("questionDetail is missing in api QuestionDetailView");
        }
        // Read with get rather than getJSONObject so that an empty array can be accepted in place
        // of an object.
        Object o = obj.get("question_detail");
        //没有数组，只有JSON对象，当为空时，后台返回空数组[]，需要转换为空json {}
        if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
            o = new JSONObject();
        }
        // A non-empty array or any other non-object value fails this cast with ClassCastException.
        // On that failure questionDetail and _response_at keep their previous values.
        questionDetail = new QuestionDetail((JSONObject)o);
        _response_at = new Date();
    }

    /**
     * ask_id may be null here; getParams rejects it when the request is built.
     */
    public QuestionDetailViewMessage(Integer ask_id) {
        this.ask_id = ask_id;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        
        if (ask_id == null) {
            throw new ParameterCheckFailException("ask_id is null in " + getApi());
        }
        params.put("ask_id", ask_id);
        
        return params;
    }
    @Override
    public Map<String, File> getFiles() {
        Map<String,File> files = new HashMap<String,File>();
        

        return files;
    }

    protected Integer ask_id;

    @Override
    public String api() {
        String api = getApi();
        
        

        return api;    
    }

    public static String getApi() {
        return "v3_22/ask/question_detail_view";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    
    public QuestionDetail getQuestionDetail() {
        return questionDetail;
    }

    public void setAsk_id(Integer ask_id) {
        this.ask_id = ask_id;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"get"};
    }

    /**
     * Includes the parsed questionDetail, so equality depends on QuestionDetail.equals.
     * requestEquals compares ask_id only.
     */
    @Override
    public boolean equals(Object o) {
        boolean same = false;
        if (o != null && o instanceof QuestionDetailViewMessage) {
            QuestionDetailViewMessage other = (QuestionDetailViewMessage)o;
            same = true;
            if (ask_id == null && other.ask_id != null || ask_id != null && !ask_id.equals(other.ask_id)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (questionDetail == null && other.questionDetail != null || questionDetail != null && !questionDetail.equals(other.questionDetail)) {
                same = false;
            }
            if(!same) {
                return same;
            }
        }
        return same;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean same = false;
        if (o != null && o instanceof QuestionDetailViewMessage) {
            QuestionDetailViewMessage other = (QuestionDetailViewMessage)o;
            same = true;
            if (ask_id == null && other.ask_id != null || ask_id != null && !ask_id.equals(other.ask_id)) {
                same = false;
            }
            if(!same) {
                return same;
            }
        }
        return same;
    }

}
