/*
 * Renders sorted ChooseCity rows and shows an index-letter header on the first row of each letter
 * group; getPositionForSection lets an index bar jump to a group. In single mode the row whose
 * name equals singleCity is ticked and its tick view is handed to CommonCityChoose. In multi mode
 * each city's own checked flag decides. The constructor used fixes which of the row's two tick
 * views is live, and the other is hidden on every bind.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.ChooseCity;
import com.ralvilia.app.ui.mine.CommonCityChoose;

import java.util.List;

/**
 * The city picker's rows, sorted by index letter: the letter shows above the first city of each
 * letter. Picking one city, the row of singleCity carries the tick and is reported to the screen
 * (setSingleCityView), which hides it when another is tapped. Picking several, checked rows carry
 * the tick. The resume's picker ticks with cb_open, the other picker with iv_city_select.
 */
public class ChooseAdapter extends BaseAdapter {

    private final Context context;
    private final List<ChooseCity> list;
    private final boolean single;
    private final List<String> checkedCities;
    private final String singleCity;
    private final CommonCityChoose cityChoose;
    /**
     * View id of the tick that may show in each row.
     */
    private final int tickId;

    public ChooseAdapter(Context context, List<ChooseCity> list, boolean single, List<String> checkedCities,
                         String singleCity, CommonCityChoose cityChoose) {
        this.context = context;
        this.list = list;
        this.single = single;
        this.checkedCities = checkedCities;
        this.singleCity = singleCity;
        this.cityChoose = cityChoose;
        // With this constructor the caller chooses single or multiple mode.
        this.tickId = R.id.cb_open;
    }

    public ChooseAdapter(Context context, List<ChooseCity> list, String singleCity, CommonCityChoose cityChoose) {
        this.context = context;
        this.list = list;
        // This form always picks one city and keeps no checked list.
        this.single = true;
        this.checkedCities = null;
        this.singleCity = singleCity;
        this.cityChoose = cityChoose;
        this.tickId = R.id.iv_city_select;
    }

    @Override
    public int getCount() {
        // Not null-safe: list must be non-null.
        return list.size();
    }

    @Override
    public ChooseCity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The first row filed under the letter section (a char code, 'B' is 66), or -1.
     */
    public int getPositionForSection(int section) {
        // Scans linearly from the top, so the first match wins. With letters "a", "b", "b" and
        // section 66, the uppercased "b" matches at index 1.
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).getSortLetters();
            // A null or empty letter never matches.
            if (letters != null && letters.length() > 0 && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_city, parent, false);
        }
        ChooseCity city = list.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        TextView name = (TextView) convertView.findViewById(R.id.tv_city_name);
        View tick = convertView.findViewById(tickId);
        // Hidden explicitly because every row layout holds both tick views.
        convertView.findViewById(tickId == R.id.cb_open ? R.id.iv_city_select : R.id.cb_open).setVisibility(View.GONE);

        String letters = city.getSortLetters();
        // Compares with the previous row only, so the list must be sorted by letter for each
        // header to show once. Rows A, A, B show headers at 0 and 2, and a null letter always
        // shows its header.
        boolean firstOfLetter = position == 0 || letters == null
                || !letters.equals(list.get(position - 1).getSortLetters());
        catalog.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
        // The text is set even while hidden, so a recycled row never shows a stale letter once it
        // is made visible.
        catalog.setText(letters);
        name.setText(city.getName());

        boolean ticked;
        if (single) {
            // The match is by city name, so two cities with the same name would both be ticked.
            ticked = singleCity != null && singleCity.equals(city.getName());
            if (ticked) {
                // Reported on every bind of the ticked row, so the screen always holds the view
                // that currently shows that city.
                cityChoose.setSingleCityView(tick);
            }
        } else {
            ticked = city.isChecked();
        }
        // Both branches reach this line, so a recycled row never keeps the tick of its old city.
        tick.setVisibility(ticked ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
