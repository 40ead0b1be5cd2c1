/*
 * Wraps a Result and parses its data string into one CourInfo. The constructor copies the error
 * code, message and data. parseData returns true for empty data, leaving courInfo null, and
 * returns false when CourInfo throws on a missing key.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情
 */
public class CourDetail extends Result {
    /**
     * Package-private, so code in the same package can read it directly as well as through the
     * getter.
     */
    CourInfo courInfo;

    public CourDetail(Result result) {
        this.errorCode = result.getErrorCode();
        this.errorMessage = result.getErrorMessage();
        this.data = result.getData();
    }

    /**
     * 解析数据
     */
    public boolean parseData() {
        boolean success = false;
        try {
            success = true;
            if (!StringUtils.isEmptyOrNull(data)) {
                JSONObject jo = new JSONObject(data);
                if (jo != null) {
                    courInfo = new CourInfo(jo);
                }
            }
        } catch (JSONException e) {
            success = false;
        }
        return success;
    }

    public CourInfo getCourInfo() {
        return courInfo;
    }

    public void setCourInfo(CourInfo courInfo) {
        this.courInfo = courInfo;
    }
}
