/*
 * Parses a JSON array whose element 0 holds the undergraduate subjects and element 1 the senior
 * ones. Each subject is an object with "subject" and "majors". The two resulting lists are
 * returned in a map under the two key constants, or null on any JSON error.
 */
package com.ralvilia.app.ui.resgister.marjor;

import android.support.annotation.NonNull;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MajorParser {

    public static final String UNDERGRADUATE_MAJOR_LIST = "undergraduate_major_list";
    public static final String SENIOR_MAJOR_LIST = "senior_major_list";

    public static Map<String, List<MajorList>> parse(InputStream in) {
        String result = "";
        // If reading throws, the text stays empty, the JSON step fails, and the method returns
        // null.
        try {
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            result = EncodingUtils.getString(buffer, "UTF-8");

        } catch (Exception e) {

            Log.e("School Parse", e.getMessage(), e);
        }

        Map<String, List<MajorList>> degreeSubjectMajor = null;
        try {
            JSONArray all = new JSONArray(result);
            degreeSubjectMajor = new HashMap<>();
            // Only indexes 0 and 1 are read; a top-level array with fewer elements raises
            // JSONException and the whole result becomes null.
            degreeSubjectMajor.put(UNDERGRADUATE_MAJOR_LIST, getMajorList(all.getJSONArray(0)));
            degreeSubjectMajor.put(SENIOR_MAJOR_LIST, getMajorList(all.getJSONArray(1)));
        } catch (JSONException e) {
            Log.e("CityAndSchoolPop", e.getMessage(), e);
            degreeSubjectMajor = null;
        }
        return degreeSubjectMajor;
    }

    @NonNull
    private static List<MajorList> getMajorList(JSONArray majorsArr) throws JSONException {
        JSONObject proSchoolJo;
        List<MajorList> degree = new ArrayList<>();
        for (int i = 0; i < majorsArr.length(); i++) {
            proSchoolJo = majorsArr.getJSONObject(i);
            String majorsArrStr = proSchoolJo.getString("majors");
            // "majors" is taken as text, stripped of brackets and quotes, and split on commas, so
            // ["Law","Economics"] yields Law and Economics. A major name containing a comma,
            // bracket or quote does not come through intact.
            MajorList list = new MajorList(proSchoolJo.getString("subject"), Arrays.asList((majorsArrStr.replace("[", "")).replace("]", "").replaceAll("\"", "").split(",")));
            degree.add(list);
        }
        return degree;
    }
}
