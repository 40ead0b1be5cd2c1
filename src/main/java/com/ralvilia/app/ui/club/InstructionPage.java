/*
 * Fragment that shows a fixed three-section instruction page with a back button, filling the
 * header and sections with either the club texts or the wish texts according to an int argument.
 */
package com.ralvilia.app.ui.club;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseFragment;

/**
 * @objective   俱乐部/心愿币中心，使用说明页
 */
public class InstructionPage extends BaseFragment {
    /**
     * Argument key read in onCreate; the two type constants below are its accepted values.
     */
    public static final String INSTRUCTION_TYPE = "instruction_type";
    public static final int INSTRUCTION_TYPE_CLUB = 0;
    public static final int INSTRUCTION_TYPE_WISH = 1;

    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created with an arguments bundle. A missing key falls back to the
        // club texts.
        type = getArguments().getInt(INSTRUCTION_TYPE, INSTRUCTION_TYPE_CLUB);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_club_club_instruction, container, false);
        initView(v);

        return v;
    }

    /**
     * The header and every item reuse the ids title and content. The header title is found from
     * the root view, while item views are looked up inside their own containers so each finds its
     * own pair.
     */
    private void initView(View rootView) {
        // Header
        TextView headerTv = (TextView) rootView.findViewById(R.id.title);
        ImageView headerIv = (ImageView) rootView.findViewById(R.id.left_icon);
        View headerLeftArea = rootView.findViewById(R.id.left_area);

        // First Item
        View itemFirst = rootView.findViewById(R.id.item_first);
        TextView titleFirst = (TextView) itemFirst.findViewById(R.id.title);
        TextView contentFirst = (TextView) itemFirst.findViewById(R.id.content);

        // Second Item
        View itemSecond = rootView.findViewById(R.id.item_second);
        TextView titleSecond = (TextView) itemSecond.findViewById(R.id.title);
        TextView contentSecond = (TextView) itemSecond.findViewById(R.id.content);

        // Third Item
        View itemThird = rootView.findViewById(R.id.item_third);
        TextView titleThird = (TextView) itemThird.findViewById(R.id.title);
        TextView contentThird = (TextView) itemThird.findViewById(R.id.content);

        headerIv.setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        headerLeftArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });

        // A type value outside the two constants sets no texts, so the layout's defaults stay,
        // while the back icon and its click handler are still set.
        switch (type) {
            case INSTRUCTION_TYPE_CLUB:
                headerTv.setText(R.string.club_instruction_header_title);
                titleFirst.setText(R.string.club_instruction_title_first);
                contentFirst.setText(R.string.club_instruction_content_first);
                titleSecond.setText(R.string.club_instruction_title_second);
                contentSecond.setText(R.string.club_instruction_content_second);
                titleThird.setText(R.string.club_instruction_title_third);
                contentThird.setText(R.string.club_instruction_content_third);
                break;
            case INSTRUCTION_TYPE_WISH:
                headerTv.setText(R.string.wish_instruction_header_title);
                titleFirst.setText(R.string.wish_instruction_title_first);
                contentFirst.setText(R.string.wish_instruction_content_first);
                titleSecond.setText(R.string.wish_instruction_title_second);
                contentSecond.setText(R.string.wish_instruction_content_second);
                titleThird.setText(R.string.wish_instruction_title_third);
                contentThird.setText(R.string.wish_instruction_content_third);
                break;
        }
    }
}
