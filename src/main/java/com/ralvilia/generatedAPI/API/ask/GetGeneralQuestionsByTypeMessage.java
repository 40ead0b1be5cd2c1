package com.ralvilia.generatedAPI.API.ask;

import com.ralvilia.generatedAPI.API.model.GeneralQuestion;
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
 * 获取某类别下面的问题列表
 */
public class GetGeneralQuestionsByTypeMessage extends APIBase implements APIDefinition, Serializable {

    /**
     * Filled only by updateWithJson; null until a response has been parsed.
     */
    protected List<GeneralQuestion> questions;


    /**
     * Parses the response. A missing "questions" key throws ParameterCheckFailException before any
     * field changes, and a present value that is not an array makes getJSONArray throw.
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        //questions
        if (!obj.has("questions")) {
            throw new ParameterCheckFailException("questions is missing in api GetGeneralQuestionsByType");
        }
        JSONArray jsonQuestions = obj.getJSONArray("questions");
        // The list is replaced before the loop. If a later element fails, questions holds only the
        // elements parsed so far and _response_at keeps its old value.
        questions = new ArrayList<GeneralQuestion>();
        for( int i=0; i < jsonQuestions.length(); i++) {
            Object o = jsonQuestions.get(i);
            //没有数组，只有JSON对象，当为空时，后台返回空数组[]，需要转换为空json {}
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            // Any element that is neither a JSON object nor an empty array fails this cast with
            // ClassCastException.
            GeneralQuestion question = new GeneralQuestion((JSONObject)o);
            questions.add(question);
        }
        _response_at = new Date();
    }

    /**
     * type is not checked here. A null type only fails later, when getParams runs.
     */
    public GetGeneralQuestionsByTypeMessage(Integer type) {
        this.type = type;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        
        if (type == null) {
            throw new ParameterCheckFailException("type is null in " + getApi());
        }
        params.put("type", type);
        
        return params;
    }
    @Override
    public Map<String, File> getFiles() {
        Map<String,File> files = new HashMap<String,File>();
        

        return files;
    }

    protected Integer type;

    @Override
    public String api() {
        String api = getApi();
        
        

        return api;    
    }

    public static String getApi() {
        return "v3_22/ask/get_general_questions_by_type";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    
    public List<GeneralQuestion> getQuestions() {
        return questions;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public boolean needAuth() {
        return false;
    }

    @Override
    public String[] methods() {
        return new String[]{"get"};
    }

    /**
     * Compares the request parameter and the parsed questions, so two requests for the same type
     * differ once one of them holds a response. requestEquals compares type alone.
     */
    @Override
    public boolean equals(Object o) {
        boolean same = false;
        if (o != null && o instanceof GetGeneralQuestionsByTypeMessage) {
            GetGeneralQuestionsByTypeMessage other = (GetGeneralQuestionsByTypeMessage)o;
            same = true;
            if (type == null && other.type != null || type != null && !type.equals(other.type)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (questions == null && other.questions != null || questions != null && !questions.equals(other.questions)) {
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
        if (o != null && o instanceof GetGeneralQuestionsByTypeMessage) {
            GetGeneralQuestionsByTypeMessage other = (GetGeneralQuestionsByTypeMessage)o;
            same = true;
            if (type == null && other.type != null || type != null && !type.equals(other.type)) {
                same = false;
            }
            if(!same) {
                return same;
            }
        }
        return same;
    }

}
