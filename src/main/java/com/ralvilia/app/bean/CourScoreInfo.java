/*
 * Wraps a Result and parses its data into one CourScore. parseData returns true and leaves
 * courScore null for empty data. It returns false when CourScore throws on a missing key.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好评信息
 */
public class CourScoreInfo extends Result {
    /**
     * Package-private, reachable from the same package as well as through the getter.
     */
    CourScore courScore;

    public CourScoreInfo(Result result) {
        this.errorCode = result.getErrorCode();
        this.errorMessage = result.getErrorMessage();
        this.data = result.getData();
    }

    //解析数据
    public boolean parseData() {
        boolean success = false;
        try {
            success = true;
            if (!StringUtils.isEmptyOrNull(data)) {
                JSONObject jo = new JSONObject(data);
                if (jo != null) {
                    courScore = new CourScore(jo);
                }
            }
        } catch (JSONException e) {
            success = false;
        }
        return success;
    }

    public CourScore getCourScore() {
        return courScore;
    }

    public void setCourScore(CourScore courScore) {
        this.courScore = courScore;
    }
}
