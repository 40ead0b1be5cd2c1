/*
 * Lists the course groups of a class. The request carries classId as class_id on an authenticated
 * GET, and updateWithJson converts the required course_groups array into a list of ULabCourseGroup
 * objects returned by getCourseGroups. The list is null until a reply has been applied, and each
 * later reply replaces it rather than appending. requestEquals matches on classId alone, while
 * equals also requires equal course group lists.
 */
package com.ralvilia.generatedAPI.API.uLab;

import com.ralvilia.generatedAPI.API.model.ULabCourseGroup;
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

public class GetCoursesByClassMessage extends APIBase implements APIDefinition, Serializable {
    protected List<ULabCourseGroup> courseGroups;
    protected Long classId;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A reply without course_groups is rejected with ParameterCheckFailException and the
        // previous list is kept. If the key holds something other than an array, getJSONArray
        // throws instead.
        if (!obj.has("course_groups")) {
            throw new ParameterCheckFailException("courseGroups is missing in api GetCoursesByClass");
        }
        JSONArray __courseGroups = obj.getJSONArray("course_groups");
        // A new list is built each time, so a second reply fully replaces the first; an empty
        // array yields an empty list, not null.
        this.courseGroups = new ArrayList<>();
        for (int i = 0; i < __courseGroups.length(); i++) {
            Object item = __courseGroups.get(i);
            // Each element that arrives as an empty array is read as an empty object. For [[],
            // {...}] the list gets two groups, the first built from an empty JSONObject.
            if (item instanceof JSONArray && ((JSONArray) item).length() == 0) {
                item = new JSONObject();
            }
            ULabCourseGroup __courseGroups_sub = new ULabCourseGroup((JSONObject) item);
            this.courseGroups.add(__courseGroups_sub);
        }
        _response_at = new Date();
    }


    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // A null classId fails here, before any request is sent.
        if (this.classId == null) {
            throw new ParameterCheckFailException("classId is null in " + this.getApi());
        }
        params.put("class_id", this.classId);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<>();
        return files;
    }

    public GetCoursesByClassMessage(Long classId) {
        this.classId = classId;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/uLab/get_courses_by_class";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<ULabCourseGroup> getCourseGroups() {
        return this.courseGroups;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[] {"get"};
    }

    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof GetCoursesByClassMessage)) return false;
        GetCoursesByClassMessage other = (GetCoursesByClassMessage) o;
        if (this.classId == null) {
            if (other.classId != null) return false;
        } else {
            if (!this.classId.equals(other.classId)) return false;
        }
        if (this.courseGroups == null) {
            if (other.courseGroups != null) return false;
        } else {
            // List equality compares the groups pairwise in order using ULabCourseGroup.equals.
            if (!this.courseGroups.equals(other.courseGroups)) return false;
        }
        return true;
    }

    public boolean requestEquals(Object o) {
        if (o == null) return false;
        if (!(o instanceof GetCoursesByClassMessage)) return false;
        GetCoursesByClassMessage other = (GetCoursesByClassMessage) o;
        if (this.classId == null) {
            if (other.classId != null) return false;
        } else {
            if (!this.classId.equals(other.classId)) return false;
        }
        return true;
    }

}
