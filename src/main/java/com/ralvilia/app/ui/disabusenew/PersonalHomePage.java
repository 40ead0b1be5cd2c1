/*
 * Shows one HR profile page: onCreate reads the HR id and a page-source flag from the launching
 * Intent, posts a GetByIdMessage, and on success fills the header and adds a single
 * PersonalIntroduceFragment tab built from the loaded HR. The hr field is shared by the header,
 * the follow button, the avatar viewer and goBack. goBack returns the id, fan count and follow
 * state to the caller as the activity result. Until the response arrives hr stays null, so
 * showHead and goBack skip their profile work.
 */
package com.ralvilia.app.ui.disabusenew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ViewPageFragmentAdapter;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnTabReselectListener;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.PagerSlidingTabStrip;
import com.ralvilia.app.widget.dragtoplayout.DragTopLayout;
import com.ralvilia.generatedAPI.API.hr.GetByIdMessage;
import com.ralvilia.generatedAPI.API.hr.SetFavoriteMessage;
import com.ralvilia.generatedAPI.API.model.HR;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PersonalHomePage extends BaseActivity implements OnTabReselectListener{
    @InjectView(R.id.pager_tabstrip)
    protected PagerSlidingTabStrip mTabStrip;
    @InjectView(R.id.sticky_content)
    protected ViewPager mViewPager;
    @InjectView(R.id.sticky_layout)
    protected DragTopLayout mMain;
    @InjectView(R.id.iv_head)
    protected ImageView mHead;
    @InjectView(R.id.tv_name)
    protected TextView mName;
    @InjectView(R.id.hr_level)
    protected TextView hrLevel;
    @InjectView(R.id.tv_fans)
    protected TextView mFans;
    @InjectView(R.id.tv_ask)
    protected TextView mAsk;
    @InjectView(R.id.tv_praise)
    protected TextView mPraise;
    @InjectView(R.id.homepage_fans_btn)
    protected Button fansBtn;

    protected ViewPageFragmentAdapter mTabsAdapter;
    private PersonalIntroduceFragment personalIntroduceFragment;
    /**
     * Stays null until the GetByIdMessage succeeds; all later reads of profile data go through
     * this object.
     */
    private HR hr = null;
    
    /**
     * Copied from the hr_page_resource extra, defaulting to 0; goBack sets a result only for 0 or
     * 1.
     */
    private int hrPageResource = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_personal_homepage);
        ButterKnife.inject(this);

        // A missing HrId extra yields 0, which is still sent in the request.
        final Long hrId = getIntent().getLongExtra("HrId", 0);
		hrPageResource = getIntent().getIntExtra("hr_page_resource", 0);
		
        GetByIdMessage idMsg = new GetByIdMessage(hrId);

        BaseManager.postRequest(idMsg, new BaseManager.ResultReceiver<GetByIdMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String msg, GetByIdMessage result) {
                if (success) {
                    hr = result.getHr();
                    updateHeader(hr);
                    // mTabsAdapter is created in initView, which onCreate calls right after
                    // posting the request.
                    onSetupTabAdapter(mTabsAdapter);
                } else {
                	toastNifty(PersonalHomePage.this, msg);
                }
            }
        });
        initView();
    }

    private void initView() {
        initBaseHeader(1, 0);
        setHeaderTxt(null, "导师详情", null);
        setHeaderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        }, null);

        mTabStrip.changeSlidingBlockDrawable(false);
        // The adapter is tied to both the tab strip and the pager; its one tab is added later by
        // onSetupTabAdapter once the profile loads.
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        mMain.setOnGiveUpTouchEventListener(new DragTopLayout.OnGiveUpTouchEventListener() {
            @Override
            public boolean giveUpTouchEvent(MotionEvent event) {
                // Returns true while the intro fragment does not exist yet or reports it is
                // scrolled to its top, and false while its content is scrolled down.
                return personalIntroduceFragment == null || personalIntroduceFragment.isScrollTop();
            }
        });
        mMain.setOverDrag(false);
    }

    /**
     * 更新页面的Header
     * @param hr
     */
    private void updateHeader(final HR hr){
        if (hr != null) {
            if(!StringUtils.isEmptyOrNull(hr.getAvatarUrl())) {
                ImageLoader.getInstance().displayImage(hr.getAvatarUrl(), mHead);
            }
            mName.setText(hr.getRealName());
            mFans.setText(hr.getFansCount().toString());
            mAsk.setText(hr.getAskCount().toString());
            // Praise gets a percent sign and grade an LV. prefix, e.g. praise 95 shows as 95% and
            // grade 3 as LV.3.
            mPraise.setText(hr.getHighPraise().toString()+"%");
            hrLevel.setText("LV."+hr.getGrade().toString());
            // With isPost false only the button label is set from the loaded state; the fan count
            // stays as the server sent it.
            handlerFavorite(hr.isFavorite(),false);
            fansBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SetFavoriteMessage sf = new SetFavoriteMessage(hr.getHr_id());
                    BaseManager.postRequest(sf,new BaseResultReceiver<SetFavoriteMessage>(PersonalHomePage.this){
                        @Override
                        public void onSuccess(SetFavoriteMessage result) {
                            // Flips the state only after the server accepts the request: e.g. not
                            // followed with 10 fans becomes followed with 11 fans, and a second
                            // success goes back to 10.
                            handlerFavorite(!hr.isFavorite(),true);
                        }
                    });
                }
            });
        }
    }

    // 根据是否关注
    private void handlerFavorite(boolean isFavorite,boolean isPost) {
        // With isPost true the fan count moves by one toward the new state and is written back to
        // hr, so goBack reports the updated count.
        if(isPost) {
            int fansCount;
            if(!isFavorite) {
                fansBtn.setText("关注");
                fansCount = hr.getFansCount()-1;
            } else {
                fansBtn.setText("已关注");
                fansCount = hr.getFansCount()+1;
            }
            mFans.setText(Integer.toString(fansCount));
            hr.setFansCount(fansCount);
        }else {
            if(!isFavorite) {
                fansBtn.setText("关注");
            } else {
                fansBtn.setText("已关注");
            }
        }
        // Stored last so that the next click's !hr.isFavorite() yields the opposite state.
        hr.setFavorite(isFavorite);
    }

    /**
     * Bound to the avatar view by the injector; opens the avatar URL as the only picture in the
     * viewer, starting at index 0.
     */
    @OnClick(R.id.iv_head) void showHead() {
        // the profile has not been loaded yet
        if (hr == null) {
            return;
        }
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(hr.getAvatarUrl());
        UIHelper.showPictureClear(PersonalHomePage.this, urls, 0);
    }

    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
    	getResources().getStringArray(R.array.dis_new_personal);
        // Only one tab is added, with an empty title, and the fragment is kept so the drag
        // listener can ask whether it is scrolled to the top.
        personalIntroduceFragment = PersonalIntroduceFragment.newInstance(hr);
        adapter.addTab("", personalIntroduceFragment);
    }

    @Override
    public void onTabReselect() {
        try {
            int currentIndex = mViewPager.getCurrentItem();
            // Maps the pager index straight onto the fragment manager's list; a null list throws
            // NullPointerException, which the catch below swallows so reselecting does nothing.
            Fragment currentFragment = getSupportFragmentManager().getFragments().get(currentIndex);
            if (currentFragment != null && currentFragment instanceof OnTabReselectListener) {
                OnTabReselectListener listener = (OnTabReselectListener) currentFragment;
                listener.onTabReselect();
            }
        } catch (NullPointerException e) {
        }
    }

	@Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

	private void goBack() {
		if (hr != null) {
			Bundle bd = new Bundle();
			bd.putLong("hr_id", hr.getHr_id());
			bd.putInt("hr_fans_count", hr.getFansCount());
			bd.putBoolean("is_favorite", hr.isFavorite());
			Intent intent = new Intent();
			intent.putExtras(bd);
			// Source values 0 and 1 both return RESULT_OK with the extras; any other value, or a
			// profile that never loaded, finishes with no result set.
			if (hrPageResource == 0) {
				setResult(RESULT_OK, intent);
			} else if (hrPageResource == 1) {
				setResult(RESULT_OK, intent);
			}
		}
		finish();
	}
    	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// goBack has already set the result and called finish before super handles the key.
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd for the same page name in onPause.
		MobclickAgent.onPageStart("teacher_detail"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("teacher_detail");
	}
}
