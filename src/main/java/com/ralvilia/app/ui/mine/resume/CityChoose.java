/*
 * Lets the user pick an expected city in one of two modes, chosen by the choose_city_single extra,
 * which defaults to single. In single mode one city is saved as soon as it is tapped; in multi
 * mode up to two cities are saved with a header button. onCreate reads the mode, loads and sorts
 * all city names from the areas.js asset into mList, and marks any preselected cities. It then
 * builds the selected-city header, the hot-city header and the letter-indexed list. mList and
 * mCityChecked are shared with the adapter, so each change to checked state is followed by
 * notifyDataSetChanged and by refreshHead, which redraws the slots and hot-city highlights. Each
 * save posts a SubmitJobIntentionMessage and on success sets the activity result under
 * resume_edit_text.
 */
package com.ralvilia.app.ui.mine.resume;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ChooseAdapter;
import com.ralvilia.app.bean.ChooseCity;
import com.ralvilia.app.bean.UserIndexInfo;
import com.ralvilia.app.common.CharacterParser;
import com.ralvilia.app.common.GPSTracker;
import com.ralvilia.app.common.ILog;
import com.ralvilia.app.common.PinyinComparator;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.parser.CityParser;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.RequestCallback;
import com.ralvilia.app.ui.mine.CommonCityChoose;
import com.ralvilia.app.widget.MyLetterView;
import com.ralvilia.generatedAPI.API.resume.SubmitJobIntentionMessage;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("DefaultLocale")
public class CityChoose extends BaseActivity implements CommonCityChoose {

    /**
     * Upper bound on checked cities; it also equals the number of slots in mCityLables and
     * mCityTexts, which refreshHead indexes by position, so raising it needs more slots.
     */
    private static final int SELECT_CITY_MAX = 2;

    private ListView mListView;
    private MyLetterView mLetter;
    private TextView mCenterLetter;
    /**
     * Full sorted city list; the adapter is given this same list before it is filled, so the
     * entries added in initData show up through it.
     */
    private final List<ChooseCity> mList = new ArrayList<ChooseCity>();
    private ChooseAdapter mAdapter;
    /**
     * City used for single-mode hot-city highlighting; replaced by the intent value in single mode
     * and by each successful single save.
     */
    private String singleCity = "";
    boolean chooseCitySingle;

    private List<String> mStringList = new ArrayList<String>();
    private List<TextView> hotCityViews = new ArrayList<TextView>();
    private View singleCityView, singleHotCity;
    /**
     * Checked city names in pick order, also handed to the adapter; refreshHead shows entry i in
     * slot i.
     */
    private List<String> mCityChecked = new ArrayList<String>();

    @InjectView(R.id.rl_sel_city)
    View mMultipleCity;
    @InjectView(R.id.tv_info)
    TextView mCityCount;
    @InjectViews({R.id.ll_lable1, R.id.ll_lable2})
    View[] mCityLables;
    @InjectViews({R.id.tv_city1, R.id.tv_city2})
    TextView[] mCityTexts;
    @InjectView(R.id.rl_city_checked)
    View mCityCheckedLayout;

    /**
     * True means the next tap on mCityCount expands the checked-city panel; flipped after every
     * tap.
     */
    boolean showCityChecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_resume_choose_city);
        ButterKnife.inject(this);

        chooseCitySingle = getIntent().getBooleanExtra("choose_city_single", true);

        if (chooseCitySingle) {
            initBaseHeader(1, 0);
            setHeaderTxt(null, "期望城市", null);
            setHeaderListener(UIHelper.finish(this), null);

            singleCity = getIntent().getStringExtra("choose_single_city");
        }
        // Must run before the multi-select block, because that block sets flags on mList entries
        // that initData fills; a failure is only logged and the screen goes on with whatever mList
        // holds.
        try {
            initData();
        } catch (Exception e) {
            ILog.e("e" + e.toString());
        }

        //多选城市
        if (!chooseCitySingle) {
            // The extra is used with no null check, so multi mode needs the caller to pass
            // choose_city_list.
            List<String> temp = getIntent().getStringArrayListExtra("choose_city_list");
            List<String> tl;
            // Only the first two incoming names are kept, e.g. A, B, C becomes A, B, so
            // mCityChecked never exceeds the slot count.
            if (temp.size() > SELECT_CITY_MAX) {
                tl = new ArrayList<String>() {{
                    add(temp.get(0));
                    add(temp.get(1));
                }};
            }else {
                tl = temp;
            }
            mCityChecked.clear();
            mCityChecked.addAll(tl);

            // Marks every list entry whose name equals a preselected name; names absent from the
            // city data stay in mCityChecked but mark nothing.
            for (int i = 0; i < mCityChecked.size(); i++) {
                String city = mCityChecked.get(i);
                for (int j = 0; j < mList.size(); j++) {
                    if (city.equals(mList.get(j).getName())) {
                        mList.get(j).setChecked(true);
                    }
                }
            }

            initBaseHeader(1, 2);
            setHeaderTxt(null, "其他期望城市", "保存");
            setHeaderListener(UIHelper.finish(this), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving needs at least one city, which the trailing-comma trim in
                    // saveMultipleCity relies on.
                    if (mCityChecked.size() == 0) {
                        toast("请设置城市");
                    }else {
                        saveMultipleCity();
                    }
                }
            });
        }

        // initheadView runs before initView, so its refreshHead call finds hotCityViews still
        // empty; the hot-city highlights are applied when addGpsAndHotCitys binds them.
        initheadView();
        initView();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the hot-city header: collects its nine text views, the first being the GPS position,
     * binds their highlights and clicks, and in single mode fills the GPS view or prompts for
     * location settings.
     */
    private void addGpsAndHotCitys() {
        //不同城市选择GPS 热门城市展示不一样
        View headView = LayoutInflater.from(this).inflate(R.layout.mine_resume_detail_city_choose_head, null);
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_gps_position));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_sh));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_beijing));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_gz));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_sz));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_hz));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_tj));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_dl));
        getHotCityViews().add((TextView) headView.findViewById(R.id.tv_cq));

        bindCityEvent();

        // Multi mode hides the GPS row, and the GPS lookup below runs only in single mode.
        if (!chooseCitySingle)
            headView.findViewById(R.id.gpsPosition).setVisibility(View.GONE);

        GPSTracker gps = new GPSTracker(this);
        if(chooseCitySingle){
            if (gps.canGetLocation()) {
                TextView gpsCity = (TextView) headView.findViewById(R.id.tv_gps_position);
                gps.getAddress(gpsCity, singleCity);
            } else {
                gps.showSettingsAlert();
            }
        }
        // Added before initView calls setAdapter; as the list's only header it takes position 0,
        // which the item click listener skips.
        mListView.addHeaderView(headView);
    }

    /**
     * Runs at setup and after every change to the checked cities: resets every hot view to the
     * plain color, highlights those matching the current selection, and replaces each view's click
     * listener.
     */
    private void bindCityEvent() {
        for (TextView hotView : getHotCityViews()) {
            hotView.setBackgroundResource(R.color.color_ccc);
        }
        for (final TextView cityView : getHotCityViews()) {

            if (chooseCitySingle) {
                // A match is equality or containment, so a stored value of "Hangzhou West" would
                // highlight a view reading "Hangzhou".
                if (singleCity.equals(cityView.getText().toString()) || singleCity.contains(cityView.getText().toString())){
                    cityView.setBackgroundResource(R.color.theme_color);
                    singleHotCity = cityView;
                }
            } else {
                for (String city : mCityChecked) {
                    if (city.equals(cityView.getText().toString()) || city.contains(cityView.getText().toString())) {
                        cityView.setBackgroundResource(R.color.theme_color);
                    }
                }
            }

            cityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String cityName = cityView.getText().toString();
                    // Texts containing a dot are ignored, so such a view does nothing when tapped.
                    if (!cityName.contains(".")) {
                        if (chooseCitySingle) {
                            // Single mode saves at once; the hot view that matched earlier then
                            // loses its highlight.
                            CityChoose.this.saveSingleCity(cityName);
                            cityView.setBackgroundResource(R.color.theme_color);
                            if (singleHotCity != null)
                                singleHotCity.setBackgroundResource(R.color.color_ccc);
                        } else {
                            // Multi mode toggles only cities found by exact name in mList; a hot
                            // city with no exact match is ignored.
                            ChooseCity chooseCity = getChooseCityByName(cityName);
                            if (chooseCity != null)
                                chooseCities(chooseCity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Linear scan that returns the first entry whose name equals cityName exactly, or null.
     */
    private ChooseCity getChooseCityByName(String cityName) {
        for (ChooseCity city : mList) {
            if (city.getName().equals(cityName)) {
                return city;
            }
        }
        return null;
    }

    /**
     * In multi mode, wires each slot so tapping it removes the city it shows, fills the slots, and
     * makes mCityCount toggle the checked-city panel.
     */
    private void initheadView() {
        if (chooseCitySingle) {
            mMultipleCity.setVisibility(View.GONE);
        } else {
            mMultipleCity.setVisibility(View.VISIBLE);
            for (int i = 0; i < SELECT_CITY_MAX; i++) {
                final int index = i;
                mCityLables[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String city = mCityTexts[index].getText().toString();
                        // Unchecks only the first list entry with the slot's name; setting j to
                        // the size ends the loop.
                        for (int j = 0; j < mList.size(); j++) {
                            if (city.equals(mList.get(j).getName())) {
                                mList.get(j).setChecked(false);
                                j = mList.size();
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // Removes by slot index, since slot i shows mCityChecked entry i; the size
                        // check covers a slot whose city is already gone.
                        if (mCityChecked.size() > index) {
                            mCityChecked.remove(index);
                        }
                        refreshHead();
                    }
                });
            }

            refreshHead();

            mCityCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trace: showCityChecked starts true, so the first tap shows the panel with
                    // the close icon and flips the flag to false; the next tap hides it with the
                    // more icon.
                    mCityCheckedLayout.setVisibility(showCityChecked ? View.VISIBLE : View.GONE);

                    Drawable more = getResources().getDrawable(R.drawable.ic_reume_city_more);
                    Drawable close = getResources().getDrawable(R.drawable.ic_reume_city_close);
                    if (more != null && close != null) {
                        // setCompoundDrawables draws nothing for a drawable without bounds, so
                        // each one is sized to its minimum width and height first.
                        more.setBounds(0, 0, more.getMinimumWidth(), more.getMinimumHeight());
                        close.setBounds(0, 0, close.getMinimumWidth(), close.getMinimumHeight());
                        mCityCount.setCompoundDrawables(null, null, showCityChecked ? close : more, null);
                    }

                    showCityChecked = !showCityChecked;
                }
            });
        }
    }


    /**
     * Creates the adapter over the still-empty mList, then reads city names from the areas.js
     * asset, wraps each in a ChooseCity with a sort letter, and sorts with PinyinComparator.
     */
    private void initData() throws Exception {
        mAdapter = new ChooseAdapter(getApplicationContext(),
                mList, chooseCitySingle, mCityChecked, singleCity, this);
        InputStream is = getAssets().open("areas.js");
        List<CityParser.CityBean> mCityList = CityParser.parse(is);


        for (int cityIndex = 0; cityIndex < mCityList.size(); cityIndex++) {
            mStringList.add(mCityList.get(cityIndex).getName());
        }


        List<ChooseCity> datas = new ArrayList<ChooseCity>();
        for (int i = 0; i < mStringList.size(); i++) {
            ChooseCity chooseCity = new ChooseCity();
            chooseCity.setName(mStringList.get(i));
            datas.add(chooseCity);
        }
        // 根据a-z进行排序源数据
        int total = datas.size();
        for (int i = 0; i < total; i++) {
            ChooseCity sortModel = datas.get(i);
            String name = sortModel.getName();
            // The sort letter is the uppercased first character of the name's pinyin when it is A
            // to Z, otherwise "#"; an empty name also gets "#".
            if (name.length() > 0) {
                // 汉字转换成拼音
                String sortString = CharacterParser.getInstance().getSelling(name)
                        .substring(0, 1).toUpperCase();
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
        Collections.sort(mList, new PinyinComparator());
    }

    /**
     * Needs mCityChecked to hold at most SELECT_CITY_MAX names, or the slot arrays are indexed out
     * of range. Example: with one checked city, slot 0 shows its name and slot 1 is hidden.
     */
    private void refreshHead() {
        int size = mCityChecked.size();
        for (int i = 0; i < size; i++) {
            mCityLables[i].setVisibility(View.VISIBLE);
            mCityTexts[i].setText(mCityChecked.get(i));
        }
        for (int i = size; i < SELECT_CITY_MAX; i++) {
            mCityLables[i].setVisibility(View.GONE);
        }

        bindCityEvent();
    }

    /**
     * Finds the list, adds the hot-city header, attaches the adapter, and links the letter bar to
     * the center letter view and to list scrolling.
     */
    private void initView() {
        mListView = (ListView) findViewById(R.id.list_friends);
        addGpsAndHotCitys();
        mListView.setAdapter(mAdapter);
        mLetter = (MyLetterView) findViewById(R.id.right_letter);
        mCenterLetter = (TextView) findViewById(R.id.dialog);
        mLetter.setTextView(mCenterLetter);
        mLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // ListView 设置条目点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View checkView = view.findViewById(R.id.cb_open);
                // List positions count the header, so position 1 is mList index 0.
                int cityPosition = position-1;
                // the header view occupies position 0
                if (cityPosition < 0)
                    return;
                String cityName = mList.get(cityPosition).getName();
                // Single mode shows this row's check mark, saves the city, and hides the mark view
                // last passed to setSingleCityView.
                if (chooseCitySingle){
                    checkView.setVisibility(View.VISIBLE);
                    saveSingleCity(cityName);
                    if (singleCityView != null)
                        singleCityView.setVisibility(View.GONE);
                } else  chooseCities(mList.get(cityPosition));
            }
        });
    }

    /**
     * Toggles a city: unchecking removes its name from mCityChecked; checking adds it unless two
     * are already checked, in which case a toast is shown and nothing changes.
     */
    private void chooseCities(ChooseCity city) {
        if (city.isChecked()) {
            city.setChecked(false);
            for (int i = 0; i < mCityChecked.size(); i++) {
                if (city.getName().equals(mCityChecked.get(i))) {
                    mCityChecked.remove(i);
                }
            }
        } else {
            if (mCityChecked.size() == SELECT_CITY_MAX) {
                toast("最多选"+SELECT_CITY_MAX+"个城市");
                return;
            }
            city.setChecked(true);
            mCityChecked.add(city.getName());
        }

        refreshHead();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Posts only the single city with an empty list. On success it sets the city on the cached
     * UserIndexInfo, creating one with an empty UserInfo if none is cached, and returns the city
     * as the activity result; the activity stays open.
     */
    protected void saveSingleCity(final String city) {
        SubmitJobIntentionMessage msg = new SubmitJobIntentionMessage(city,  Collections.<String>emptyList(), null, "");
        requestAPIWithProgressDialog(msg, "", new RequestCallback() {
            @Override
            public <T extends APIDefinition> void onSuccess(T result) {
                UserIndexInfo userIndexInfo = (UserIndexInfo) globalCache.getAsObject("");
                if (userIndexInfo == null) {
                    userIndexInfo = new UserIndexInfo();
                    userIndexInfo.setUserInfo(userIndexInfo.new UserInfo());
                }
                userIndexInfo.getUserInfo().setCity(city);
                globalCache.put("", userIndexInfo);
                singleCity = city;
                Intent intent = new Intent();
                intent.putExtra("resume_edit_text", city);
                setResult(SysConstant.RESULT_CODE_RESUME_TEXT_EDIT, intent);
            }
        });
    }

    /**
     * Posts the checked list with a null single city; on success, joins the list as it stands when
     * the response arrives into one result string.
     */
    protected void saveMultipleCity() {
        SubmitJobIntentionMessage msg = new SubmitJobIntentionMessage(null, mCityChecked, null, "");
        requestAPIWithProgressDialog(msg, "", new RequestCallback() {
            @Override
            public <T extends APIDefinition> void onSuccess(T result) {
                String city = "";
                for (int i = 0; i < mCityChecked.size(); i++) {
                    city += mCityChecked.get(i) + ",";
                }
                // Drops the trailing comma: A and B give "A,B," and then "A,B".
                city = city.substring(0, city.length()-1);

                Intent intent = new Intent();
                intent.putExtra("resume_edit_text", city);
                setResult(SysConstant.RESULT_CODE_RESUME_TEXT_EDIT, intent);
            }
        });
    }

    /**
     * 为ListView设置监听事件
     */
    private class LetterListViewListener implements MyLetterView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {

            // Maps the touched letter's first character to the adapter's first position for that
            // section; -1 means no city starts with it, and the list stays where it is.
            int position = mAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                mListView.setSelection(position);
            }

        }

    }

    /**
     * Holds the nine hot-city views once addGpsAndHotCitys has run, and is empty before that.
     */
    public List<TextView> getHotCityViews() {
        return hotCityViews;
    }

    /**
     * Records the view that the next single-mode list pick hides.
     */
    @Override
    public void setSingleCityView(View singleCity) {
        this.singleCityView = singleCity;
    }
}
