/*
 * Shows a full-width, two-column picker under an anchor view: provinces on the left, and after a
 * tap the cities or schools of that province on the right. The constructor loads the provinces
 * from provinces.xml, or for type 2 from the JSON asset dis_course_area.txt, optionally filtered
 * by the names in datas. initPopWindow then builds the rows and shows the popup at once. type
 * chooses the right-column source: 0 reads cities.xml, 2 uses the city map built from the JSON,
 * and any other value reads schools.xml. The chosen name goes to the item listener, and dismissal
 * is passed on to the dismiss listener.
 */
package com.ralvilia.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.City;
import com.ralvilia.app.bean.Provinces;
import com.ralvilia.app.bean.School;
import com.ralvilia.app.common.DensityUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnItemClickListener;
import com.ralvilia.app.common.interfaces.OnPopDismissListener;
import com.ralvilia.app.common.parser.CityParser;
import com.ralvilia.app.common.parser.ProvinceParser;
import com.ralvilia.app.common.parser.SchoolParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityAndSchoolPop {
    private Context context;
    private View anchorView;
    private PopupWindow pop;
    private int screenWidth, screenHeight;
    /**
     * Provinces for the left column; index 0 is an empty Provinces added after loading, whose row
     * reports its own name instead of opening a right column.
     */
    private List<Provinces> proLs;
    /**
     * Right-column data for the last tapped province; cityLs serves types 0 and 2, and schoolLs
     * every other type.
     */
    private List<City> cityLs;
    private List<School> schoolLs;
    /**
     * Filled only for type 2: cities grouped by the first two characters of their id, which are
     * matched against the first two digits of a province id.
     */
    private Map<String, List<City>> mapCity;
    private OnItemClickListener onItemClickListener;
    private OnPopDismissListener onPopDismissListener;
    private int type;

    public CityAndSchoolPop(Context context, View anchorView, int type, List<String> datas) {
        this.context = context;
        this.anchorView = anchorView;
        this.type = type;
        // The cast requires an Activity context.
        DisplayMetrics dm = UIHelper.getDisplayMetrics((Activity) context);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        if (type == 2) {
            initJSONProLs(datas);
        } else {
            initProLs();
        }
        initPopWindow();
    }

    /**
     * Parses provinces.xml; any failure is printed and leaves proLs unchanged.
     */
    private void initProLs() {
        try {
            InputStream is = ((Activity) context).getAssets().open("provinces.xml");
            proLs = ProvinceParser.parse(is);
            // A blank entry at index 0 for the direct-pick row.
            proLs.add(0, new Provinces());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8, then
     * builds proLs from the province array and mapCity from the city array.
     */
    private void initJSONProLs(List<String> datas) {
        String result = "";
        try {
            InputStream in = context.getResources().getAssets().open("dis_course_area.txt");
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);

            result = EncodingUtils.getString(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject all = new JSONObject(result);
            proLs = new ArrayList<Provinces>();
            JSONArray provincesArray = all.optJSONArray("province");
            for (int i = 0; i < provincesArray.length(); i++) {
                JSONObject jo = provincesArray.getJSONObject(i);
                proLs.add(new Provinces(jo.optInt("id"), jo.optString("text")));
            }
            mapCity = new HashMap<String, List<City>>();
            JSONArray cityArray = all.optJSONArray("city");
            if (datas == null) {
                for (int i = 0; i < cityArray.length(); i++) {
                    JSONObject jo = cityArray.getJSONObject(i);
                    // Grouping key is the first two characters of the city id, so id 110100 gives
                    // key 11; ids must have at least two characters.
                    String key = jo.optString("id").substring(0, 2);
                    if (mapCity.containsKey(key)) {
                        List<City> list = mapCity.get(key);
                        list.add(new City(jo.optInt("id"), jo.optString("text")));
                    } else {
                        List<City> list = new ArrayList<City>();
                        list.add(new City(jo.optInt("id"), jo.optString("text")));
                        mapCity.put(key, list);
                    }
                }
            } else {
                // With datas given, a city is kept only if its text equals an entry in datas; it
                // is added once for each equal entry, so a name repeated in datas adds the city
                // more than once.
                for (int i = 0; i < cityArray.length(); i++) {
                    JSONObject jo = cityArray.getJSONObject(i);
                    String key = jo.optString("id").substring(0, 2);
                    String cityText = jo.optString("text");
                    for (int m = 0; m < datas.size(); m++) {
                        if (datas.get(m).equals(cityText)) {
                            if (mapCity.containsKey(key)) {
                                List<City> list = mapCity.get(key);
                                list.add(new City(jo.optInt("id"), cityText));
                            } else {
                                List<City> list = new ArrayList<City>();
                                list.add(new City(jo.optInt("id"), cityText));
                                mapCity.put(key, list);
                            }
                        }
                    }
                }

                // Drops each province whose first two id digits match no key in mapCity, so only
                // provinces with a kept city remain; k-- checks again the index that the removal
                // shifted into.
                for (int k = 0; k < proLs.size(); k++) {
                    boolean isMatch = false;
                    Iterator<String> it = mapCity.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        if ((proLs.get(k).getProId() + "").substring(0, 2).equals(key)) {
                            isMatch = true;
                        }
                    }
                    if (!isMatch) {
                        proLs.remove(k);
                        k--;
                    }
                }
            }
            // The placeholder is added after the filter so that the filter cannot remove it.
            proLs.add(0, new Provinces());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initPopWindow() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_city_school, null);
        final LinearLayout leftMain = (LinearLayout) view
                .findViewById(R.id.ll_left);
        final LinearLayout RightMain = (LinearLayout) view
                .findViewById(R.id.ll_right);
        LinearLayout bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        // Tapping the bottom area closes the popup.
        bottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        leftMain.removeAllViews();
        for (int i = 0; i < proLs.size(); i++) {
            final TextView tv = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 15);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setText(proLs.get(i).getProName());
            tv.setTextSize(new DensityUtil(context).px2dip(context.getResources().getDimension(R.dimen.text_size_17)));
            tv.setTextColor(context.getResources().getColor(R.color.talk_pop_info));
            // The view id is the index into proLs that the click handler uses to look up the
            // province.
            tv.setId(i);
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Resets each TextView row in the left column to white before the tapped row
                    // is highlighted; the ImageView divider lines fail the instanceof check and
                    // are skipped.
                    for (int j = 0; j < leftMain.getChildCount(); j++) {
                        if (leftMain.getChildAt(j) instanceof TextView) {
                            leftMain.getChildAt(j).setBackgroundColor(context.getResources().getColor(R.color.white));
                        }
                    }
                    v.setBackgroundColor(context.getResources().getColor(R.color.grey_pop));
                    // Row 0, the blank placeholder, skips the right column and reports its name
                    // directly.
                    if (v.getId() != 0) {
                        try {
                            // For type 0 and for every type other than 2, the asset is parsed
                            // again on each tap, filtered by the province id.
                            if (type == 0) {
                                InputStream is = ((Activity) context).getAssets().open("cities.xml");
                                cityLs = CityParser.parse(is, proLs.get(v.getId()).getProId());
                            } else if (type == 2) {
                                // Looks up the cities grouped under this province's first two id
                                // digits; a province with none gets an empty list, which leaves
                                // the right column blank.
                                cityLs = mapCity.get((proLs.get(v.getId()).getProId() + "").substring(0, 2));
                                if (cityLs == null) {
                                    cityLs = new ArrayList<City>();
                                }
                            } else {
                                InputStream is = ((Activity) context).getAssets().open("schools.xml");
                                schoolLs = SchoolParser.parse(is, proLs.get(v.getId()).getProId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Old entries are cleared so the right column shows only the tapped
                        // province's items.
                        RightMain.removeAllViews();
                        int length;
                        if (type == 1) {
                            length = schoolLs.size();
                        } else {
                            length = cityLs.size();
                        }
                        for (int i = 0; i < length; i++) {
                            final TextView tv = new TextView(context);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 15);
                            tv.setLayoutParams(params);
                            tv.setGravity(Gravity.CENTER);
                            tv.setText(type == 1 ? schoolLs.get(i).getSchoolName()
                                    : cityLs.get(i).getCityName());
                            tv.setTextSize(new DensityUtil(context).px2dip(
                                    context.getResources().getDimension(R.dimen.text_size_18)));
                            tv.setTextColor(context.getResources().getColor(R.color.talk_pop_info));
                            // Right-column rows reuse ids 0..n-1 as indexes into the list filled
                            // for the current province, and that list is read when the row is
                            // tapped.
                            tv.setId(i);
                            tv.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Reports the school or city name, not an index or id.
                                    onItemClickListener.onClick(type == 1 ? schoolLs.get(v.getId())
                                            .getSchoolName() : cityLs.get(v.getId()).getCityName());
                                    pop.dismiss();
                                }
                            });
                            RightMain.addView(tv);
                            ImageView line = new ImageView(context);
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            line.setBackgroundColor(context.getResources().getColor(
                                    R.color.talk_pop_line));
                            line.setLayoutParams(params2);
                            RightMain.addView(line);
                        }
                    } else {
                        onItemClickListener.onClick(proLs.get(v.getId()).getProName());
                        pop.dismiss();
                    }
                }
            });
            leftMain.addView(tv);
            ImageView line = new ImageView(context);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            line.setBackgroundColor(context.getResources().getColor(R.color.talk_pop_line));
            line.setLayoutParams(params1);
            leftMain.addView(line);
        }

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // The height runs from just under the anchor to the screen bottom, minus a 2 px gap. With
        // a 1920 px screen and an anchor 100 px tall at y 300, the popup is 1518 px tall, placed
        // at y 402 and spans the whole width from x 0.
        pop = new PopupWindow(view, screenWidth, screenHeight - anchorView.getHeight()
                - location[1] - 2);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0,
                location[1] + anchorView.getHeight() + 2);
        pop.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Passes the dismissal on to the listener set by setOnPopDismissListener.
                onPopDismissListener.onDismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    public void setOnPopDismissListener(OnPopDismissListener onPopDismissListener) {
        this.onPopDismissListener = onPopDismissListener;
    }

    /**
     * Closes the popup, which also triggers the dismiss listener.
     */
    public void dismiss() {
        pop.dismiss();
    }
}
