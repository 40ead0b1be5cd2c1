/*
 * Lets the user pick a city and hands it back to the calling screen. onCreate reads the current
 * choice from the intent. initData loads city names from the areas.js asset, tags each one with an
 * initial letter and sorts them. initView then builds the list, with a header of GPS and hot-city
 * views and a letter side bar. A tap on a header city or on a list row goes to saveSingleCity,
 * which sets the result and finishes.
 */
package com.ralvilia.app.widget.numpicker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ChooseAdapter;
import com.ralvilia.app.bean.ChooseCity;
import com.ralvilia.app.common.CharacterParser;
import com.ralvilia.app.common.GPSTracker;
import com.ralvilia.app.common.ILog;
import com.ralvilia.app.common.PinyinComparator;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.parser.CityParser;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.mine.CommonCityChoose;
import com.ralvilia.app.widget.MyLetterView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * city choose activity
 *
 */
@SuppressLint("DefaultLocale")
public class CityChoose extends BaseActivity implements CommonCityChoose {

    private TextView mCenterLetter;
    private ListView mListView;
    private MyLetterView mLetter;
    private ChooseAdapter mAdapter;
    /**
     * City entries sorted by initial letter; a row position minus one indexes into this list
     * because of the header row.
     */
    private List<ChooseCity> mList = new ArrayList<>();
    /**
     * Current selection, replaced in onCreate by the "choose_city" extra and compared with the
     * hot-city labels.
     */
    private String singleCity = "";
    private List<String> mStringList = new ArrayList<>();
    private List<TextView> hotCityViews = new ArrayList<TextView>();
    /**
     * Header view last highlighted as matching the selection; it is reset to grey when another
     * header city is tapped.
     */
    private View singleHotCity;
    /**
     * Marker view handed over by the adapter, hidden when a list row is tapped.
     */
    private View singleCityView;


    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_company_post_choose_city);
        ButterKnife.inject(this);

        this.initBaseHeader(1, 0);
        this.setHeaderTxt(null, "城市选择", null);
        this.setHeaderListener(UIHelper.finish(this), null);
        // The intent must carry extras with a non-null "choose_city" string, because refreshHead
        // calls equals and contains on it.
        Bundle bundle = getIntent().getExtras();
        singleCity = bundle.getString("choose_city");
        // Load failures are only logged, and mAdapter is created before the asset is read, so the
        // screen still opens with whatever cities were added before the failure.
        try {
            initData();
        } catch (Exception e) {
            ILog.e("e" + e.toString());
        }
        initView();
        mAdapter.notifyDataSetChanged();
    }

    private void addGpsAndHotCitys() {
        // Builds a header of nine views, GPS position first, and highlights the one matching the
        // selection. It then asks GPSTracker to fill in the location or prompt for settings, and
        // adds the header before initView calls setAdapter, which older Android versions require.
        View headView = LayoutInflater.from(this).inflate(R.layout.mine_company_post_city_choose_head, null);

        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_gps_position));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_sh));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_beijing));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_gz));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_sz));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_hz));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_tj));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_dl));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_cq));

        refreshHead();

        GPSTracker gps = new GPSTracker(this);
        if (gps.canGetLocation()) {
            TextView tv_gps_city = (TextView) headView.findViewById(R.id.tv_gps_position);
            gps.getAddress(tv_gps_city, singleCity);
        } else {
            gps.showSettingsAlert();
        }
        mListView.addHeaderView(headView);

    }

    private void refreshHead() {
        for (final TextView view : getHotCityViews()) {
            view.setBackgroundResource(R.color.color_ccc);
        }


        for (final TextView cityView : getHotCityViews()) {
            // A view matches when the selection equals its text or contains it, so a selection
            // with extra characters still matches; when several views match, singleHotCity keeps
            // the last one.
            if (singleCity.equals(cityView.getText().toString()) || singleCity.contains(cityView.getText().toString())) {
                cityView.setBackgroundResource(R.color.theme_color);
                singleHotCity = cityView;
            }
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    final String cityName = cityView.getText().toString();
                    // Taps on a view whose text contains a dot are ignored and return nothing to
                    // the caller.
                    if (cityName.contains(".")) {
                        return;
                    }
                    saveSingleCity(cityName);
                    cityView.setBackgroundResource(R.color.theme_color);
                    if (singleHotCity != null) {
                        singleHotCity.setBackgroundResource(R.color.color_ccc);
                    }
                }
            };
            cityView.setOnClickListener(listener);
        }
    }

    private void initData() throws Exception {
        // The adapter is built around mList while it is still empty; the list is filled and sorted
        // below.
        mAdapter = new ChooseAdapter(getApplicationContext(), mList, singleCity, this);

        InputStream is = getAssets().open("areas.js");

        List<CityParser.CityBean> mCityList = CityParser.parse(is);
        for (int m = 0; m < mCityList.size(); m++) {
            mStringList.add(mCityList.get(m).getName());
        }

        ChooseCity ChooseCity1;
        List<ChooseCity> datas = new ArrayList<ChooseCity>();
        for (int i = 0; i < mStringList.size(); i++) {
            ChooseCity1 = new ChooseCity();
            ChooseCity1.setName(mStringList.get(i));
            datas.add(ChooseCity1);
        }


        // 根据a-z进行排序源数据
        int total = datas.size();
        for (int i = 0; i < total; i++) {
            ChooseCity sortModel = datas.get(i);

            // 汉字转换成拼音
            String name = sortModel.getName();
            if (name.length() > 0) {
                // The tag is the first letter of the pinyin spelling, uppercased, and a spelling
                // that starts with a non-letter gets "#". An empty spelling throws here and ends
                // the load early.
                String sortString = CharacterParser.getInstance().getSelling(name).substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            } else {
                sortModel.setSortLetters("#");
            }
            mList.add(sortModel);

        }

        // 根据a-z进行排序
        Collections.sort(mList, new PinyinComparator());
    }

    private void initView() {
        // mListView must be set before addGpsAndHotCitys, which adds the header to it.
        mListView = (ListView) findViewById(R.id.list_friends);
        addGpsAndHotCitys();
        mListView.setAdapter(mAdapter);
        mLetter = (MyLetterView) findViewById(R.id.right_letter);
        mCenterLetter = (TextView) findViewById(R.id.dialog);
        mLetter.setTextView(mCenterLetter);
        mLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // the header view occupies position 0 and has no city entry
                if (arg2 < 1) {
                    return;
                }
                // Shows the check mark on the tapped row, returns its city, then hides the marker
                // the adapter registered earlier.
                arg1.findViewById(R.id.iv_city_select).setVisibility(View.VISIBLE);
                // For example, list position 3 maps to mList index 2.
                String cityName = mList.get(arg2 - 1).getName();
                saveSingleCity(cityName);
                if (singleCityView != null) {
                    singleCityView.setVisibility(View.GONE);
                }
            }

        });
    }

    private class LetterListViewListener implements MyLetterView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {

            // The first character of the touched letter is mapped to an adapter position; -1 is
            // skipped, so the list stays where it is.
            int position = mAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                mListView.setSelection(position);
            }

        }

    }

    /**
     * Returns the city in the "post_edit" extra with result code 1000, so the caller must check
     * both; the activity finishes before the transition call.
     */
    protected void saveSingleCity(String city) {
        Intent mIntent = new Intent();
        mIntent.putExtra("post_edit", city);
        this.setResult(1000, mIntent);
        finish();
        UIHelper.myTransitionShow(this, 2);
    }

    public List<TextView> getHotCityViews() {
        return hotCityViews;
    }

    /**
     * Receives the marker view through CommonCityChoose; ChooseAdapter was given this activity in
     * initData.
     */
    @Override
    public void setSingleCityView(View singleCity) {
        this.singleCityView = singleCity;

    }

}
