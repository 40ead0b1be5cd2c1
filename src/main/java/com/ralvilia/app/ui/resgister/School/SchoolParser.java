/*
 * Reads a JSON array of provinces, each an object with a "province" name and a "schools" array of
 * names, and flattens it into one School per name in file order. Any JSON error returns null
 * rather than a partial list.
 */
package com.ralvilia.app.ui.resgister.School;

import android.util.Log;

import com.ralvilia.app.bean.School;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolParser {


    /**
     * The bytes that available() reports are read into one buffer and decoded as UTF-8. If reading
     * throws, the text stays empty, the JSON step then fails, and null is returned.
     */
    public static List<School> parse(InputStream in) {
        String result = "";
        try {
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            result = EncodingUtils.getString(buffer, "UTF-8");

        } catch (Exception e) {

            Log.e("School Parse", e.getMessage(), e);
        }

        List<School> list = null;
        try {
            list = new ArrayList<>();
            JSONArray all = new JSONArray(result);
            JSONObject proSchoolJo;
            for (int i = 0; i < all.length(); i++) {
                proSchoolJo = all.getJSONObject(i);
                String province = proSchoolJo.getString("province");
                JSONArray schoolsJsonArray = proSchoolJo.getJSONArray("schools");
                for (int j = 0; j < schoolsJsonArray.length(); j++) {
                    String schoolName = schoolsJsonArray.getString(j);
                    list.add(new School(schoolName, province));
                }
            }

        } catch (JSONException e) {
            Log.e("CityAndSchoolPop", e.getMessage(), e);
            list = null;
        }
        return list;
    }
}
