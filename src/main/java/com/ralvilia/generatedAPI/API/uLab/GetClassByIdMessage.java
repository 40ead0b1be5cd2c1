/*
 * Fetches a single class by id over an authenticated GET. getParams sends classId as class_id, and
 * updateWithJson turns the required class_info object from the reply into a ULabClass exposed by
 * getClassInfo. equals compares both the request id and the parsed response, while requestEquals
 * compares the id alone. So two messages for the same class match as requests even after one has
 * received its reply.
 */
package com.ralvilia.generatedAPI.API.uLab;

import com.ralvilia.generatedAPI.API.model.ULabClass;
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

public class GetClassByIdMessage extends APIBase implements APIDefinition, Serializable {
    protected ULabClass classInfo;
    protected Long classId;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // class_info is mandatory; its absence raises ParameterCheckFailException and leaves
        // classInfo and the response time unchanged.
        if (!obj.has("class_info")) {
            throw new ParameterCheckFailException("classInfo is missing in api GetClassById");
        }
        Object value = obj.get("class_info");
        // An empty JSON array sent in place of the object is treated as an empty object, so the
        // cast below succeeds. Any other non-object value makes the cast throw ClassCastException.
        if (value instanceof JSONArray && ((JSONArray) value).length() == 0) {
            value = new JSONObject();
        }
        this.classInfo = new ULabClass((JSONObject) value);
        _response_at = new Date();
    }


    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // classId must be set through the constructor or setClassId before the request is built; a
        // null value fails here rather than sending an empty id.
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

    public GetClassByIdMessage(Long classId) {
        this.classId = classId;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/uLab/get_class_by_id";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public ULabClass getClassInfo() {
        return this.classInfo;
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
        if (!(o instanceof GetClassByIdMessage)) return false;
        GetClassByIdMessage other = (GetClassByIdMessage) o;
        if (this.classId == null) {
            if (other.classId != null) return false;
        } else {
            if (!this.classId.equals(other.classId)) return false;
        }
        // The parsed class takes part in equality, so a message that has received a reply differs
        // from an otherwise identical one that has not.
        if (this.classInfo == null) {
            if (other.classInfo != null) return false;
        } else {
            if (!this.classInfo.equals(other.classInfo)) return false;
        }
        return true;
    }

    public boolean requestEquals(Object o) {
        if (o == null) return false;
        if (!(o instanceof GetClassByIdMessage)) return false;
        GetClassByIdMessage other = (GetClassByIdMessage) o;
        if (this.classId == null) {
            if (other.classId != null) return false;
        } else {
            if (!this.classId.equals(other.classId)) return false;
        }
        return true;
    }

}
