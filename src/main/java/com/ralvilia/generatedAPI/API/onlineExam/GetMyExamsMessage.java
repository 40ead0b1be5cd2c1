/*
 * Requests one page of a class's exams by authenticated GET, filtered by whether they are
 * published, and parses the reply into a list of OnlineExam. The class id, publish flag and page
 * number come from the constructor or setters. getParams checks them in that order and maps them
 * to "class_id", "is_published" (as 1 or 0) and "page". updateWithJson rebuilds exams from the
 * "exams" array and stamps _response_at. equals compares all three request fields plus the parsed
 * list, while requestEquals leaves the list out. Instances that ask for the same page therefore
 * count as the same request whether or not they hold a reply.
 */
package com.ralvilia.generatedAPI.API.onlineExam;

import com.ralvilia.generatedAPI.API.model.OnlineExam;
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

public class GetMyExamsMessage extends APIBase implements APIDefinition, Serializable {


    protected List<OnlineExam> exams;

    /**
     * A missing "exams" key throws ParameterCheckFailException. A value that is not an array makes
     * getJSONArray throw. The list is replaced on every call rather than appended to, and an empty
     * array gives an empty list.
     */
    public void updateWithJson(JSONObject obj) throws Exception{
            if (!obj.has("exams")) {
                throw new ParameterCheckFailException("exams is missing in api GetMyExams");
            }


            JSONArray _temp_exams = obj.getJSONArray("exams");
            exams = new ArrayList();
            for (int i = 0; i < _temp_exams.length(); ++i) {
                Object _temp_examObj = _temp_exams.get(i);
                // An empty array element is read as {}, so "exams": [[]] yields one OnlineExam
                // built from an empty object. An element of another type that is not an object
                // fails the cast, leaving the partly filled list in place and _response_at
                // unchanged.
                if (_temp_examObj instanceof JSONArray && ((JSONArray)_temp_examObj).length() == 0) {
                    _temp_examObj = new JSONObject();
                }
                OnlineExam examObj = (new OnlineExam((JSONObject)_temp_examObj));
                exams.add(examObj);
           }


            _response_at = new Date();
    }


    protected Long classId;
    protected Boolean isPublished;
    protected Integer page;



    /**
     * The arguments go classId, isPublished, page. None are checked until getParams runs.
     */
    public GetMyExamsMessage(Long classId,Boolean isPublished,Integer page) {

           this.classId = classId;

           this.isPublished = isPublished;

           this.page = page;

    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> paramMap = new HashMap<String, Object>();

        // The first null in the order classId, isPublished, page throws, so the message names only
        // that field. For example, a null isPublished and a null page report "isPublished is null
        // in v3_22/onlineExam/get_my_exams".
        if (classId == null)
            throw new ParameterCheckFailException( "classId is null in " + getApi());
        else
            paramMap.put("class_id", classId); 
        
        // Boolean.TRUE becomes 1 and Boolean.FALSE becomes 0 in the map.
        if (isPublished == null)
            throw new ParameterCheckFailException( "isPublished is null in " + getApi());
        else
            paramMap.put("is_published", isPublished ? 1 : 0); 
        
        // page is sent as given with no range check, so 0 or a negative number passes through
        // unchanged.
        if (page == null)
            throw new ParameterCheckFailException( "page is null in " + getApi());
        else
            paramMap.put("page", page); 
        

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
        return "v3_22/onlineExam/get_my_exams";
    }

    public boolean forceHttps() {
        return false; 
    }



    public List<OnlineExam> getExams() {
        return exams;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }


    public void setIsPublished(Boolean isPublished) {
        this.isPublished = isPublished;
    }


    public void setPage(Integer page) {
        this.page = page;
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
            if (that != null && that instanceof GetMyExamsMessage) {
                 GetMyExamsMessage other = (GetMyExamsMessage)that;

                if ((this.classId != null || other.classId == null) && (this.classId == null || this.classId.equals(other.classId)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


                if ((this.isPublished != null || other.isPublished == null) && (this.isPublished == null || this.isPublished.equals(other.isPublished)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


                if ((this.page != null || other.page == null) && (this.page == null || this.page.equals(other.page)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


                // Comparing the parsed lists with List.equals means two instances with the same
                // request fields differ once their replies differ in any element or in length.
                if ((this.exams != null || other.exams == null) && (this.exams == null || this.exams.equals(other.exams)))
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
            if (that != null && that instanceof GetMyExamsMessage) {
                GetMyExamsMessage other = (GetMyExamsMessage)that;

                // Only classId, isPublished and page are compared, with the same null-safe rule as
                // equals.
                if ((this.classId != null || other.classId == null) && (this.classId == null || this.classId.equals(other.classId)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


                if ((this.isPublished != null || other.isPublished == null) && (this.isPublished == null || this.isPublished.equals(other.isPublished)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


                if ((this.page != null || other.page == null) && (this.page == null || this.page.equals(other.page)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


            }
            return result;
        }

}
