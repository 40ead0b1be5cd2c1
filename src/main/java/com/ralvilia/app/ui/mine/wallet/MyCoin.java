/*
 * Shows the user's coin wallet: a header with avatar, name and coin total above a fixed list of
 * four ways to earn coins. onCreate injects the list view, sets up the title bar, adds the header,
 * attaches the adapter and then requests the coin total, which the reply writes into the header.
 * The title's right button swaps in a bill fragment, and two rows start other screens. Analytics
 * page start and end are reported on resume and pause.
 */
package com.ralvilia.app.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.UserIndexInfo;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.mine.ResumeDetail;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;
import com.ralvilia.generatedAPI.API.user.MyMoneyMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCoin extends BaseActivity {

    @InjectView(R.id.list_view)
    AutoPull2RefreshListView mListView;

    ImageView        mAvatar; // 头像
    TextView         mName;   // 名字
    TextView         mCoinCount; // 金币数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_my_coin);
        ButterKnife.inject(this);

        // Order matters: initHeadView needs mListView from injection, the header must be added
        // before initData sets the adapter, and getOnLineData writes into mCoinCount, which
        // initHeadView creates.
        initTitle();
        initHeadView();
        initData();

        readCache();
        getOnLineData();
    }

    private void initTitle() {
        initBaseHeader(1, 2);
        setHeaderTxt(null, "我的金币", "账单");
        setHeaderListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Runs the normal back handling, then calls the shared transition helper with
                // style 2.
                onBackPressed();
                UIHelper.myTransitionShow(MyCoin.this, 2);
            }

        },new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 金币账单
                FragmentManager frgm = getSupportFragmentManager();
                // An existing bill fragment found by its class-name tag is reused, so repeated
                // taps do not create a second instance.
                String tag = BillFragment.class.getSimpleName();
                Fragment frg = frgm.findFragmentByTag(tag);
                if (frg == null) {
                    frg = new BillFragment();
                }
                UIHelper.replaceToBS(frgm, R.id.container, frg, tag);
            }
        });
    }

    private void initHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.mine_my_coin_head, null);

        mAvatar = (ImageView) headView.findViewById(R.id.iv_avatar);
        mName = (TextView) headView.findViewById(R.id.tv_name);
        mCoinCount = (TextView) headView.findViewById(R.id.tv_coin_count);

        // 头像和名称
        UserIndexInfo userIndexInfo = (UserIndexInfo) globalCache.getAsObject("");
        // When no cached user info exists, the avatar and name keep their layout defaults.
        if (userIndexInfo != null) {
            UserIndexInfo.UserInfo userInfo = userIndexInfo.getUserInfo();

            ImgLoader.displayRound(mAvatar, userInfo.getAvatarFile());
            mName.setText(userInfo.getUserName());
        }

        // Older Android ListViews need headers added before setAdapter, which is why this runs
        // before initData.
        mListView.addHeaderView(headView);
    }

    /**
     * Texts for one earning row: l1 is the title, l2 the description, l3 the reward and l4 the
     * button label, matching tv_lable1 to tv_lable4.
     */
    public class Way {

        public final String l1, l2, l3, l4;

        public Way(String l1, String l2, String l3, String l4) {
            this.l1 = l1;
            this.l2 = l2;
            this.l3 = l3;
            this.l4 = l4;
        }
    }

    private void initData() {
        Way w1 = new Way("每日签到", "首日签到0.1金币，第二日0.2金币，第三日起签到0.3金币", "+0.1~0.3金币", "去签到");
        Way w2 = new Way("推荐用户注册", "分享链接5金币,用户通过分享链接成功注册后再得到5金币", "+5金币", "去推荐");
        Way w3 = new Way("完善简历", "", "最高20金币", "去完善");
        Way w4 = new Way("投递简历", "", "+1金币/次", "去投递");

        // The list order fixes the row positions that bindView and bindEvent test: 0 is sign-in, 2
        // is completing the resume and 3 is sending resumes.
        List<Way> mList = new ArrayList<Way>();
        mList.add(w1);
        mList.add(w2);
        mList.add(w3);
        mList.add(w4);

        BaseListAdapter<Way> mAdapter = new BaseListAdapter<Way>(this, mList) {

            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, which is why the branches below reset translation and
                // visibility for rows other than the first.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.mine_item_way_get_coin, null);
                }

                // bind view
                Way item = list.get(position);

                TextView l1 = ViewHolder.get(convertView, R.id.tv_lable1);
                TextView l2 = ViewHolder.get(convertView, R.id.tv_lable2);
                TextView l3 = ViewHolder.get(convertView, R.id.tv_lable3);
                TextView l4 = ViewHolder.get(convertView, R.id.tv_lable4);

                bindEvent(position, l4);

                // The first row's reward text is lifted 25 pixels and its button gets a
                // highlighted background.
                if (position == 0) {
                    l3.setTranslationY(-25f);
                    l4.setBackgroundResource(R.drawable.bg_mine_significant);
                } else {
                    l3.setTranslationY(0f);
                    l4.setVisibility(View.VISIBLE);
                }

                l1.setText(item.l1);
                // The resume and delivery rows have empty descriptions, so their second line is
                // hidden; other rows show it again in case the view was recycled from a hidden
                // row.
                if (item.l2.length() == 0) {
                    l2.setVisibility(View.GONE);
                } else {
                    l2.setText(item.l2);
                    l2.setVisibility(View.VISIBLE);
                }
                l3.setText(item.l3);
                l4.setText(item.l4);

                // Overrides the label set just above, so the sign-in row always reads as already
                // signed in.
                if (position == 0) {
                    l4.setText("已签到");
                }

                return convertView;
            }

        };

        mListView.setAdapter(mAdapter);
    }

    // 绑定事件
    private void bindEvent(final int position, TextView textView) {
        // Only rows 2 and 3 get a click handler: row 2 opens the resume detail screen and row 3
        // requests the UI state main, job.
        if (position == 2) {
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyCoin.this, ResumeDetail.class);
                    startActivity(intent);

                    UIHelper.myTransitionShow(MyCoin.this, 1);
                }
            });
        } else if (position == 3) {
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyCoin.this.requestUIStateChange(new String[] {
                            "main", "job"
                    });
                }
            });
        }
    }

    private void readCache() {

    }

    private void getOnLineData() {

        MyMoneyMessage msg = new MyMoneyMessage();
        BaseManager.postRequest(msg, new BaseResultReceiver<MyMoneyMessage>(this) {

            @Override
            public void onSuccess(MyMoneyMessage result) {
                // The reply's total replaces the count text in the list header.
                mCoinCount.setText(result.getAllMoney());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page span covers the time this screen
        // is in the foreground.
        MobclickAgent.onPageStart("mine_wallet");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mine_wallet");
    }
    
}
