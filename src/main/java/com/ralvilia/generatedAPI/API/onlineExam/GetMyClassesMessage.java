/*
 * Requests the caller's classes by authenticated GET, filtered by a publish flag, and parses the
 * reply into a list of MyULabClass. The flag comes from the constructor or setIsForPublish.
 * getParams rejects a null flag and sends it as 1 or 0 under "is_for_publish". updateWithJson
 * replaces classes with a fresh list built from the "classes" array and stamps _response_at.
 * equals also compares the parsed lists, while requestEquals compares the flag alone.
 */
package com.ralvilia.generatedAPI.API.onlineExam;

import com.ralvilia.generatedAPI.API.model.MyULabClass;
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

public class GetMyClassesMessage extends APIBase implements APIDefinition, Serializable {


    protected List<MyULabClass> classes;

    /**
     * A missing key throws ParameterCheckFailException, and a "classes" value that is not an array
     * makes getJSONArray throw. The list is rebuilt on every call, so repeated updates never
     * accumulate entries. An empty array gives an empty list, not null.
     */
    public void updateWithJson(JSONObject obj) throws Exception{
            if (!obj.has("classes")) {
                throw new ParameterCheckFailException("classes is missing in api GetMyClasses");
            }


            JSONArray _temp_classes = obj.getJSONArray("classes");
            classes = new ArrayList();
            for (int i = 0; i < _temp_classes.length(); ++i) {
                Object _temp_classObj = _temp_classes.get(i);
                // Elements that are empty arrays become empty objects, so [[], {...}] yields two
                // entries and the first is built from {}. Other values that are not objects fail
                // the cast. In that case classes keeps the entries added so far and _response_at
                // is not updated.
                if (_temp_classObj instanceof JSONArray && ((JSONArray)_temp_classObj).length() == 0) {
                    _temp_classObj = new JSONObject();
                }
                MyULabClass classObj = (new MyULabClass((JSONObject)_temp_classObj));
                classes.add(classObj);
           }


            _response_at = new Date();
    }


    protected Boolean isForPublish;



    public GetMyClassesMessage(Boolean isForPublish) {

           this.isForPublish = isForPublish;

    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> paramMap = new HashMap<String, Object>();

        // true is sent as 1 and false as 0. A null flag throws ParameterCheckFailException naming
        // the endpoint path.
        if (isForPublish == null)
            throw new ParameterCheckFailException( "isForPublish is null in " + getApi());
        else
            paramMap.put("is_for_publish", isForPublish ? 1 : 0); 
        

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
        return "v3_22/onlineExam/get_my_classes";
    }

    public boolean forceHttps() {
        return false; 
    }



    public List<MyULabClass> getClasses() {
        return classes;
    }

    public void setIsForPublish(Boolean isForPublish) {
        this.isForPublish = isForPublish;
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
            if (that != null && that instanceof GetMyClassesMessage) {
                 GetMyClassesMessage other = (GetMyClassesMessage)that;

                if ((this.isForPublish != null || other.isForPublish == null) && (this.isForPublish == null || this.isForPublish.equals(other.isForPublish)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


                // List.equals compares element by element in order, using MyULabClass.equals, and
                // a null list matches only another null list.
                if ((this.classes != null || other.classes == null) && (this.classes == null || this.classes.equals(other.classes)))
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
            if (that != null && that instanceof GetMyClassesMessage) {
                GetMyClassesMessage other = (GetMyClassesMessage)that;

                if ((this.isForPublish != null || other.isForPublish == null) && (this.isForPublish == null || this.isForPublish.equals(other.isForPublish)))
                    result = true;
                else {
                    result = false;
                    return result;
                }


            }
            return result;
        }

}
