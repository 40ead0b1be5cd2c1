/*
 * Lays out a company detail screen: onCreate sets the layout, builds the header with a back
 * action, then initView finds each view and attaches a follow-checkbox listener. initView also
 * sizes the header, the title bar and the logo from the screen's pixel dimensions.
 */
package com.ralvilia.app.ui.employment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompanyDetail extends BaseActivity {
    private LinearLayout mMain, mTitle;
    private RelativeLayout mHead;
    private ImageView mLogo;
    private TextView mName, mIntroduce, mTrade, mAddress, mWWW, mPostNum;
    private CheckBox mFollow;
    private MyListView mList;
    private boolean followFlag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_company_detail);
        initTitle();
        initView();
    }

    private void initTitle() {
        initBaseHeader(1, 0);
        setHeaderTxt(null, R.string.txt_emp_company_detail, null);
        setHeaderListener(UIHelper.finish(CompanyDetail.this), null);
    }

    private void initView() {
        DisplayMetrics dm = UIHelper.getDisplayMetrics(CompanyDetail.this);
        mMain = (LinearLayout) findViewById(R.id.ll_main);
        mHead = (RelativeLayout) findViewById(R.id.rl_head);
        // Header and title bar each take one eleventh of the screen height in integer pixels, e.g.
        // 174 px on a 1920 px tall screen.
        mHead.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dm.heightPixels / 11));
        mTitle = (LinearLayout) findViewById(R.id.ll_title);
        mTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dm.heightPixels / 11));

        mLogo = (ImageView) findViewById(R.id.iv_logo);
        // The logo is a square one eleventh of screen width, e.g. 98 px on a 1080 px wide screen,
        // with raw pixel margins of 24 on the left and 18 above and below, centred vertically.
        RelativeLayout.LayoutParams pLogo = new RelativeLayout.LayoutParams(dm.widthPixels / 11, dm.widthPixels / 11);
        pLogo.setMargins(24, 18, 0, 18);
        pLogo.addRule(RelativeLayout.CENTER_VERTICAL);
        mLogo.setLayoutParams(pLogo);

        mName = (TextView) findViewById(R.id.tv_name);
        mFollow = (CheckBox) findViewById(R.id.cb_follow);
        mFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any check change, on or off, sets the flag to true; isChecked is not read.
                followFlag = true;
            }
        });
        mIntroduce = (TextView) findViewById(R.id.tv_introduce);
        mTrade = (TextView) findViewById(R.id.tv_trade);
        mAddress = (TextView) findViewById(R.id.tv_add);
        mWWW = (TextView) findViewById(R.id.tv_www);
        mPostNum = (TextView) findViewById(R.id.tv_post_num);
        mList = (MyListView) findViewById(R.id.lv_list);
        List<Map<String, Object>> values = new ArrayList<Map<String, Object>>();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // The transition is requested after finish, and the key still goes on to super
            // afterwards.
            UIHelper.myTransitionShow(CompanyDetail.this, 2);
        }
        return super.onKeyDown(keyCode, event);
    }
}
