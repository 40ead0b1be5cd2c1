/*
 * Parses the data of a Result into a list of Cour entries and a list of city names. The
 * constructor copies the error code, message and data. parseData fills both lists, which getList
 * and getCitys return directly.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourList extends Result {
    List<Cour> list = new ArrayList<Cour>();
    List<String> citys = new ArrayList<String>();

    public CourList(Result result) {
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
            // Empty or null data returns true with both lists empty.
            success = true;

            if (!StringUtils.isEmptyOrNull(data)) {
                JSONObject jo = new JSONObject(data);
                if (jo != null) {
                    // The "info" array is optional; without it, only cities are read.
                    if (jo.has("info")) {
                        JSONArray info = jo.getJSONArray("info");
                        if (info == null)
                            return false;
                        else {
                            for (int i = 0; i < info.length(); i++) {
                                list.add(new Cour(info.getJSONObject(i)));
                            }
                        }
                    }

                    //城市列表
                    JSONArray jaCity = jo.getJSONArray("offline_city_list");
                    if (jaCity == null)
                        success = false;
                    else {
                        for (int i = 0; i < jaCity.length(); i++) {
                            // Each element is an object, and only its "offline_city" string is
                            // kept, in array order, with duplicates included.
                            citys.add(jaCity.getJSONObject(i).getString("offline_city"));
                        }
                    }

                }
            }

        } catch (JSONException e) {
            success = false;
        }
        return success;
    }

    public List<Cour> getList() {
        return list;
    }

    public List<String> getCitys() {
        return citys;
    }
}
