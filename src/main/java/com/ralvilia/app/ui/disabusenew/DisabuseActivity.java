/*
 * Main screen with two tabs in a ViewPager: tab 0 shows teacher post cards and tab 1 shows the
 * user's own questions. It also has a view that opens AskOnlineActivity. onCreate injects the
 * views and sets up the header, then builds the tabs through initView and onSetupTabAdapter, and
 * may start a guide screen. The click subscription on the ask view is added in onResume and
 * cleared in onPause. onActivityResult chooses its action by request code: 21 for results from
 * MyTeacher, 22 forwarded to the teacher fragment, 11 when the guide returns.
 */
package com.ralvilia.app.ui.disabusenew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.IRefreshable;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ViewPageFragmentAdapter;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnTabReselectListener;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.disabusenew.ask.AskOnlineActivity;
import com.ralvilia.app.ui.disabusenew.ask.DisabuseExtensionGuideActivity;
import com.ralvilia.app.widget.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class DisabuseActivity extends BaseActivity implements OnTabReselectListener,IRefreshable {

    /**
     * Result extra read under request code 21. When it is true, the pager moves back to the
     * teacher tab.
     */
    public static final String IS_SHOW_HR_PAGE = "is_show_page";

    @InjectView(R.id.sticky_content)
    protected ViewPager mViewPager;

    @InjectView(R.id.pager_tabstrip)
    protected PagerSlidingTabStrip mTabStrip;

    @InjectView(R.id.ib_left)
    protected ImageButton imageButton;

    @InjectView(R.id.disabuse_extension)
    View disabuseExtension;

    protected ViewPageFragmentAdapter mTabsAdapter;

    private MyQuestionFragment questionFragment;

    private TeacherPostCardFragment teacherFragment;

    /**
     * Holds the click subscription on disabuseExtension. Because it is cleared on every pause,
     * each resume adds exactly one live subscription.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();


    @Override
    protected void onCreate(Bundle onSavedInstance) {
        super.onCreate(onSavedInstance);
        setContentView(R.layout.dis_new_main);

        // Injection has to come after setContentView, since the fields are looked up in the
        // content view.
        ButterKnife.inject(this);

        TextView textView = (TextView) findViewById(R.id.center);
        textView.setText("解惑");

        ((TextView) findViewById(R.id.tv_right)).setText("我的导师");
        findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DisabuseActivity.this, MyTeacher.class);
                // The result comes back through onActivityResult with request code 21.
                startActivityForResult(intent, 21);
            }
        });

        initView();

        // The ask view stays hidden while the guide is showing. It becomes visible again when the
        // guide returns with request code 11.
        if (showGuide()) {
            disabuseExtension.setVisibility(View.INVISIBLE);
            Intent intent = new Intent(this, DisabuseExtensionGuideActivity.class);
            startActivityForResult(intent, 11);
            UIHelper.myTransitionShow(this, 1);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the question tab because it is added second. When that tab is
                // selected, the fragment's last server timestamp is saved, but only after at least
                // one successful load, since the timestamp starts at -1.
                if (position == 1) {
                    if (questionFragment.getSeverLastLoadingMyQuestionListTs() > 0) {
                        sp.setLastLoadingDisabuseMyQuestionListTs(questionFragment.getSeverLastLoadingMyQuestionListTs());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        bindingDisabuseExtension();

        MobclickAgent.onPageStart("disabuse_aty");
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear unsubscribes and empties the CompositeSubscription but keeps it usable, so the add
        // in the next onResume still takes effect.
        subscriptions.clear();

        MobclickAgent.onPageEnd("disabuse_aty");
    }

    private void bindingDisabuseExtension() {
        subscriptions.add(RxView.clicks(disabuseExtension)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(DisabuseActivity.this, AskOnlineActivity.class));
                        UIHelper.myTransitionShow(DisabuseActivity.this, 1);
                    }
                }));
    }

    private boolean showGuide() {
        // The guide is shown at most once per calendar day, and only while the stored count is
        // below the number of guide messages. For example, with a count of 2, three messages and a
        // stored day other than today, the result is true. The count and day are only read here.
        int times = sp.getSp().getInt("guide_times", 0);
        String lastGuideDay = sp.getSp().getString("last_guide_day", "");
        String dateStr = TimeUtil.getStringDate("yyyy-MM-dd");
        return !dateStr.equals(lastGuideDay) && times < DisabuseExtensionGuideActivity.GUIDE_MESSAGE.length;
    }

    private void initView() {
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        onSetupTabAdapter(mTabsAdapter);

        mTabStrip.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {
            @Override
            public void onClickTab(View view, int index) {
                // Tapping a tab other than the current one refreshes the question list when the
                // tapped tab is index 1. Tapping the current tab does nothing here.
                if (mTabStrip.getCurrentPosition() != index) {

                    switch (index) {
                        case 1:
                            questionFragment.doRefresh();
                            break;
                    }

                }
            }
        });
    }

    /**
     * Tab indices follow the order of addTab: teacher is 0 and questions is 1. The string array
     * needs at least two titles.
     */
    protected void onSetupTabAdapter( ViewPageFragmentAdapter adapter) {
        String[] title = getResources().getStringArray(R.array.dis_new_main);
        teacherFragment = TeacherPostCardFragment.newInstance(false);
        questionFragment = MyQuestionFragment.newInstance();
        adapter.addTab(title[0], teacherFragment);
        adapter.addTab(title[1], questionFragment);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 21) {
            if (data != null) {
                boolean isShowHR = data.getBooleanExtra(IS_SHOW_HR_PAGE, false);
                // The pager switches only when it is not already on the teacher tab.
                if (isShowHR && mViewPager.getCurrentItem() != 0) {
                    mViewPager.setCurrentItem(0);
                }
            }
        } else if (requestCode == 22) {
            // Request 22 is handed to the teacher fragment, since its results arrive at this
            // activity.
            teacherFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 11) {
            disabuseExtension.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabReselect() {
        try{
            int currentIndex = mViewPager.getCurrentItem();

            // The fragment is picked from the fragment manager's list by the pager index. If
            // anything in this chain is null, the NullPointerException is swallowed and the
            // reselect does nothing.
            Fragment currentFragment = getSupportFragmentManager().getFragments().get(currentIndex);
            if (currentFragment != null && currentFragment instanceof OnTabReselectListener) {
                OnTabReselectListener mBaseFragment = (OnTabReselectListener) currentFragment;
                mBaseFragment.onTabReselect();
            }
        } catch (NullPointerException e){
        }
    }

    @Override
    public void refresh(String[] params) {
        // The refresh is forwarded only once the tabs have been set up.
        if (questionFragment != null) {
            questionFragment.refresh(params);
        }
    }
}
