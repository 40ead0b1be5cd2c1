/*
 * Shows upgrade-advice comments for one or two ski circles, with a hot list and a paged newest
 * list, and lets the user praise a comment. onCreate builds the header and sizes views from the
 * screen width, then loads data through getUpgrademsg: a cached UpgradeEntity first, then a
 * network fetch in TGetUpgradeMsg whose result goes to updateUI, which copies the entity's hot and
 * new lists into the adapters' backing lists. Pull-to-refresh and load-more on the newest list go
 * through getMore and TGetNewUpgradeMore, which use the last loaded comment id as a paging cursor.
 * A praise click raises the button's count at once, and TTalkPraise then keeps or rolls back that
 * change. The two task fields are cleared in onPostExecute, and a new fetch of each kind starts
 * only while its field is null.
 */
package com.ralvilia.app.ui.experience;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.UpgradeAdapter;
import com.ralvilia.app.bean.Appraise;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.bean.UpgradeEntity;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnMyCheckedChangedListener;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级建议界面
 * 
 */
public class UpgradeAdvice extends BaseActivity implements View.OnClickListener {
    // header
    private RelativeLayout mRlLeft;// 左边pic id
    private RelativeLayout mRlRight;// 右边pic id
    private RelativeLayout mPicOne;
    private RelativeLayout mPicTwo;
    private ImageView mIconOne;// Icon id
    private ImageView mIconTwo;
    /**
     * Screen width in pixels, read once in initView; every size and margin in this screen is
     * derived from it.
     */
    private int width;
    /**
     * Latest upgrade data, filled from the cache or by TGetUpgradeMsg on its background thread,
     * and read by updateUI, onClick and getMore; it stays null until one of those loads succeeds.
     */
    private UpgradeEntity upgEntity;
    private int skiId;// 跳进不同滑雪圈头像的id
    /**
     * Set only to 0 or 1 by the icon clicks, and used as an index into upgEntity's online list to
     * pick the current circle's id.
     */
    private int indexOnline = 0;// 点击第几个滑雪圈的索引
    /**
     * 0 means the hot list is showing and 1 means the newest list; updateUI, onActivityResult and
     * TTalkPraise read it to choose which list to show or update.
     */
    private int indexMessage = 0;// 热门/最新的索引

    // main_content
    // main top
    private LinearLayout mMain; // id 总共的main
    private LinearLayout mMainTop;

    private TextView mHot;
    private TextView mNew;
    private ImageView mArrow;
    private TextView mSpeak;
    private ListView mHotList;
    private AutoPull2RefreshListView mNewList;
    private UpgradeAdapter hotAdapter, newAdapter;
    /**
     * Backing lists shared with the two adapters; they are changed in place and followed by
     * notifyDataSetChanged, never replaced, so the adapters keep seeing the same objects.
     */
    List<Appraise> hotList = new ArrayList<Appraise>(),
                   newList = new ArrayList<Appraise>();

    // 防止后台联网任务多次重复调用
    private TGetUpgradeMsg tGetUpgradeMsg = null;
    /**
     * Like tGetUpgradeMsg, this is non-null only while a paging task is pending; getMore starts
     * nothing until onPostExecute sets it back to null.
     */
    private TGetNewUpgradeMore tGetNewUpgradeMore = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exp_test_upgrade_advice);
        // 初始化 标题
        initTitle();
        // 初始化 控件
        initView();
        // 初始化数据
        initData();
    }

    private void initTitle() {
        // The header starts without a right-hand click listener; updateUI re-initialises it and
        // routes that click to onClick once data exists.
        initBaseHeader(1, 0);
        setHeaderTxt(null, R.string.txt_exp_promote_suggest, R.string.txt_exp_detail);
        setHeaderListener(UIHelper.finish(this), null);
    }

    private void initView() {
        width = UIHelper.getDisplayMetrics(this).widthPixels;
        // 获得界面上的控件
        mRlLeft = (RelativeLayout) findViewById(R.id.rl_left);
        mRlRight = (RelativeLayout) findViewById(R.id.rl_right);
        mPicOne = (RelativeLayout) findViewById(R.id.rl_pic_one);
        mPicTwo = (RelativeLayout) findViewById(R.id.rl_pic_two);

        // Each picture frame is the icon size plus a width/70 border on every side; for width 1080
        // the icon is 360×432 (1080/5 = 216, times 2), so the frame is 390×462 with 15 px of
        // padding. Both frames share this one params object.
        RelativeLayout.LayoutParams paramsRl = new RelativeLayout.LayoutParams(
                width / 3 + (width / 70) * 2, width / 5 * 2 + (width / 70) * 2);

        paramsRl.addRule(RelativeLayout.CENTER_IN_PARENT);
        mPicOne.setLayoutParams(paramsRl);
        mPicOne.setPadding(width / 70, width / 70, width / 70, width / 70);
        mPicTwo.setLayoutParams(paramsRl);
        mPicTwo.setPadding(width / 70, width / 70, width / 70, width / 70);
        mIconOne = (ImageView) findViewById(R.id.iv_icon_one);
        mIconTwo = (ImageView) findViewById(R.id.iv_icon_two);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 3,
                width / 5 * 2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mIconOne.setLayoutParams(params);
        mIconTwo.setLayoutParams(params);
        mIconOne.setOnClickListener(this);
        mIconTwo.setOnClickListener(this);

        // main top
        mMain = (LinearLayout) findViewById(R.id.ll_main);
        mMainTop = (LinearLayout) findViewById(R.id.ll_main_top);
        LinearLayout.LayoutParams paramLl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                width / 2);
        // For width 1080 the top block is 540 px tall with 54 px side margins.
        paramLl.setMargins(width / 20, 0, width / 20, 0);
        mMainTop.setLayoutParams(paramLl);
        mHot = (TextView) findViewById(R.id.tv_hot);
        // measure(0, 0) measures with an unspecified spec, so getMeasuredWidth gives a width
        // before the first layout pass; the arrow's starting margin needs it.
        mHot.measure(0, 0);
        mHot.setOnClickListener(this);
        mNew = (TextView) findViewById(R.id.tv_new);
        mNew.measure(0, 0);
        mNew.setOnClickListener(this);
        mSpeak = (TextView) findViewById(R.id.tv_speak);
        mSpeak.setPadding(0, 40, 40, 20);
        mSpeak.setOnClickListener(this);
        mArrow = (ImageView) findViewById(R.id.iv_arrow);
        // The arrow is centred under the hot tab: for width 1080 and a 120 px tab the margin is 24
        // + 60 = 84 px (integer division).
        mArrow.setLayoutParams(getArrowParam(width / 44 + mHot.getMeasuredWidth() / 2));
        mHotList = (ListView) findViewById(R.id.lv_hot);
        mNewList = (AutoPull2RefreshListView) findViewById(R.id.lv_new);
        // 设置监听器
        mNewList.setOnRefreshListener(new AutoPull2RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 0 asks getMore for a refresh of the first page, and 1 below asks it for the next
                // page.
                getMore(0);
            }
        });
        mNewList.setOnLoadListener(new AutoPull2RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getMore(1);
            }
        });
        hotAdapter = new UpgradeAdapter(this, hotList);
        // 设置热门最新的监听器 为了点赞 listener
        hotAdapter.setOnMyCheckedChangedListener(new OnMyCheckedChangedListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int aId) {
                if (isChecked) {
                    int num = Integer.parseInt((buttonView.getText().toString()));
                    buttonView.setText(num + 1 + "");
                    buttonView.setClickable(false);
                    if (ac.isNetworkConnected(UpgradeAdvice.this)) {
                        TTalkPraise tTalkPraise = new TTalkPraise(buttonView, aId, num);
                        tTalkPraise.execute();
                    } else {
                        buttonView.setText("" + num);
                        buttonView.setClickable(true);
                        buttonView.setChecked(false);
                    }
                }
            }
        });
        // Same optimistic praise handling as for the hot list, applied to the newest list's
        // buttons.
        newAdapter = new UpgradeAdapter(this, newList);
        // 设置热门最新的监听器 为了点赞 listener
        newAdapter.setOnMyCheckedChangedListener(new OnMyCheckedChangedListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int aId) {
                if (isChecked) {
                    int num = Integer.parseInt((buttonView.getText().toString()));
                    buttonView.setText(num + 1 + "");
                    buttonView.setClickable(false);
                    if (ac.isNetworkConnected(UpgradeAdvice.this)) {
                        TTalkPraise tTalkPraise = new TTalkPraise(buttonView, aId, num);
                        tTalkPraise.execute();
                    } else {
                        buttonView.setText("" + num);
                        buttonView.setClickable(true);
                        buttonView.setChecked(false);
                    }
                }
            }
        });
        mHotList.setAdapter(hotAdapter);
        mNewList.setAdapter(newAdapter);

        // Only the newest list pages; the hot list is a plain ListView filled whole by updateUI.
        mNewList.setCanLoadMore(true);// 使用自动加载更多
        mNewList.setCanRefresh(true);// 使用刷新功能。
        mNewList.setAutoLoadMore(true);// 上拉时使用自动加载更多。
        mNewList.setMoveToFirstItemAfterRefresh(false);// 刷新时不滚动到最上。
        mNewList.setDoRefreshOnUIChanged(false);// 不使用自动刷新
    }

    private void initData() {
        // If no skiId extra is present, -1 is used and sent as the string "-1".
        skiId = getIntent().getIntExtra("skiId", -1);
        getUpgrademsg(true, null);
    }

    /**
     * 获得 设置 mArrow 的布局
     * 
     * @param marginLeft
     * @return
     */
    private RelativeLayout.LayoutParams getArrowParam(int marginLeft) {
        // Places the arrow vertically centred with the given left margin; it is called again on
        // each tab switch, so the arrow moves by swapping layout params.
        RelativeLayout.LayoutParams paraArrow = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paraArrow.addRule(RelativeLayout.CENTER_VERTICAL);
        paraArrow.setMargins(marginLeft, 0, 0, 0);
        return paraArrow;
    }

    /**
     * 获得升级建议的信息
     * 
     * @param readCache 是否读取缓存
     * @param onlineId 滑雪圈的id
     */
    private void getUpgrademsg(boolean readCache, String onlineId) {
        // A cache hit already shows content, so the network refresh then runs without a progress
        // dialog.
        boolean needPd = true; // 控制是否显示加载框
        if (readCache) {
            try {
                // The first argument true reads from the cache; TGetUpgradeMsg passes false to
                // fetch from the network.
                upgEntity = ac.getUpgradeMsg(true, skiId + "", null);
                if (upgEntity != null) {
                    updateUI();
                    needPd = false; // 成功读取缓存，不显示加载框
                }
            } catch (AppException e) {
                e.printStackTrace();
            }
        }
        // 获取网络上的数据
        if (tGetUpgradeMsg == null && ac.isNetworkConnected(UpgradeAdvice.this)) {
            tGetUpgradeMsg = new TGetUpgradeMsg(needPd);
            tGetUpgradeMsg.execute(skiId + "", onlineId);
        }
    }

    /**
     * 下拉 上啦 翻页
     * 
     * @param type 0 为下拉刷新， 1为加载更多
     */
    private void getMore(int type) {
        if (tGetNewUpgradeMore == null) {
            if (ac.isNetworkConnected(this)) {
                tGetNewUpgradeMore = new TGetNewUpgradeMore(type);
                if (type == 0) {
                    tGetNewUpgradeMore.execute(upgEntity.getOnlineList().get(indexOnline).getoId()
                            + "", null);
                }
                if (type == 1) {
                    // With no items there is no cursor, so the spinner is closed and the unused
                    // task is dropped; without the reset to null, getMore would never start
                    // another task.
                    if (newList.size() > 0) {
                        tGetNewUpgradeMore.execute(upgEntity.getOnlineList().get(indexOnline)
                                .getoId() + "", newList.get(newList.size() - 1).getaId() + "");
                    } else {
                        mNewList.onLoadMoreComplete();
                        tGetNewUpgradeMore = null;
                    }
                }
            } else {
                // Offline, the list's pending refresh or load-more indicator is still closed so it
                // does not spin forever.
                if (type == 0)
                    mNewList.onRefreshComplete();
                if (type == 1)
                    mNewList.onLoadMoreComplete();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching circles swaps the highlight background and fetches that circle's data from
            // the network without reading the cache.
            case R.id.iv_icon_one:
                // 如果点击的是 当前的 就直接不执行了
                if (indexOnline == 0)
                    break;
                indexOnline = 0;
                mPicOne.setBackgroundResource(R.drawable.bg_exp_upgrade_check);
                mPicTwo.setBackgroundResource(0);
                getUpgrademsg(false, upgEntity.getOnlineList().get(0).getoId() + "");
                break;
            case R.id.iv_icon_two:
                if (indexOnline == 1)
                    break;
                indexOnline = 1;
                mPicOne.setBackgroundResource(0);
                mPicTwo.setBackgroundResource(R.drawable.bg_exp_upgrade_check);
                getUpgrademsg(false, upgEntity.getOnlineList().get(1).getoId() + "");
                break;

            case R.id.tv_hot:
                indexMessage = 0;
                // The animation starts four arrow widths to the right and slides to its own
                // position, while the new params below move that position under the hot tab, so
                // the arrow appears to slide left.
                TranslateAnimation mLeftAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 4.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                mLeftAction.setDuration(300);
                mArrow.setAnimation(mLeftAction);
                mLeftAction.start();
                mArrow.setLayoutParams(getArrowParam(width / 44 + mHot.getMeasuredWidth() / 2));
                mHotList.setVisibility(View.VISIBLE);
                mNewList.setVisibility(View.GONE);
                break;
            case R.id.tv_new:
                indexMessage = 1;
                // The mirror of the hot case: the arrow starts four widths to the left and ends
                // centred under the newest tab. getWidth is used here because the tabs have been
                // laid out by the time a click arrives.
                TranslateAnimation mRightAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, -4.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                mRightAction.setDuration(300);
                mArrow.setAnimation(mRightAction);
                mRightAction.start();
                mArrow.setLayoutParams(getArrowParam(width / 36 + mHot.getWidth() + mNew.getWidth()
                        / 2));
                mNewList.setVisibility(View.VISIBLE);
                mHotList.setVisibility(View.GONE);
                break;
            case R.id.tv_speak:
                // 发表评论
                UIHelper.showUpgradeSpeak(this, upgEntity.getOnlineList().get(indexOnline).getoId());
                break;
            // The header's right-hand click only does something once at least one circle has
            // loaded.
            case R.id.tv_right:
                // title 右下角 建议详情
                if (upgEntity != null && upgEntity.getOnlineList().size() > 0) {
                    UIHelper.showUpgradeDetail(this, upgEntity.getOnlineList().get(indexOnline)
                            .getoId());
                }
                break;
        }
    }

    /**
     * 更改UI界面内容
     */
    private void updateUI() {
        mMain.setVisibility(View.VISIBLE);
        // Re-initialised with 2 as the second argument, with this activity as the right-hand
        // listener, so the detail action in onClick becomes reachable.
        initBaseHeader(1, 2);
        setHeaderListener(UIHelper.finish(this), this);
        if (indexMessage == 0) {
            mHotList.setVisibility(View.VISIBLE);
            mNewList.setVisibility(View.GONE);
        } else {
            mNewList.setVisibility(View.VISIBLE);
            mHotList.setVisibility(View.GONE);
        }
        hotList.clear();
        hotList.addAll(upgEntity.getHotList());
        hotAdapter.notifyDataSetChanged();
        newList.clear();
        newList.addAll(upgEntity.getNewList());
        newAdapter.notifyDataSetChanged();
        if (!StringUtils.isEmptyOrNull(upgEntity.getNewAppraiseNum() + "")) {
            // The label shows the number of newest comments loaded so far, put in place of %d in
            // the string resource.
            mNew.setText(getString(R.string.txt_exp_new_discuss).replace("%d", "" + newList.size()));
        }
        // 设置 滑雪圈icon 小图片
        switch (upgEntity.getOnlineList().size()) {
            case 2:
                UIHelper.setImageRound(mIconTwo, upgEntity.getOnlineList().get(1).getoIcon(), 2);
                mRlRight.setVisibility(View.VISIBLE);
            case 1:
                UIHelper.setImageRound(mIconOne, upgEntity.getOnlineList().get(0).getoIcon(), 2);
                mRlLeft.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (indexMessage == 0) {
                indexMessage = 1;
                mNewList.setVisibility(View.VISIBLE);
                mHotList.setVisibility(View.GONE);
                mArrow.setLayoutParams(getArrowParam(width / 36 + mHot.getWidth() + mNew.getWidth()
                        / 2));
            }
            getMore(0);// 下拉刷新
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and applies transition style 2; the key event is still passed
        // to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            UIHelper.myTransitionShow(this, 2);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获得升级建议数据类 AsyncTask<Params, Progress, Result> Params,
     * 启动任务执行的输入参数，比如HTTP请求的URL。 Progress,
     * 后台任务执行的百分比。 Result, 后台执行任务最终返回的结果，比如String。
     * 
     */
    private class TGetUpgradeMsg extends AsyncTask<String, Void, AppException> {

        /**
         * False when cached data is already on screen, so no progress dialog covers it.
         */
        private boolean needPd;

        public TGetUpgradeMsg(boolean needPd) {
            this.needPd = needPd;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 显示加载框
            if (needPd)
                startProgressDialog(null);
        }

        @Override
        protected AppException doInBackground(String... params) {
            AppException appEx = null;
            try {
                upgEntity = ac.getUpgradeMsg(false, params[0], params[1]);
            } catch (AppException ex) {
                appEx = ex;
            }
            return appEx;
        }

        @Override
        protected void onPostExecute(AppException result) {
            super.onPostExecute(result);
            stopProgressDialog();
            // An exception gives a toast; otherwise the reply is used only if UIHelper.isLogin
            // accepts it. Error code -1 shows the server's message, 1 refreshes the screen, and
            // any other code changes nothing. The field is cleared in every case so later fetches
            // can start.
            if (result != null) {
                result.makeToast(UpgradeAdvice.this);
            } else {
                if (UIHelper.isLogin(UpgradeAdvice.this, upgEntity)) {
                    if (upgEntity.getErrorCode() == -1) {
                        // 获取失败
                        UIHelper.ToastMessagePic(UpgradeAdvice.this, upgEntity.getErrorMessage(), 1);
                    } else if (upgEntity.getErrorCode() == 1) {
                        updateUI();
                    }
                }
            }
            tGetUpgradeMsg = null;
        }
    }

    /**
     * 获得升级建议 最新评论的 分页数据
     * 
     */
    private class TGetNewUpgradeMore extends AsyncTask<String, Void, AppException> {

        /**
         * Holds one page of newest comments; only newList is changed from it, and upgEntity's own
         * new list stays as it was.
         */
        private UpgradeEntity newUpgrade;
        private int type;

        public TGetNewUpgradeMore(int type) {
            this.type = type;
        }

        @Override
        protected AppException doInBackground(String... params) {
            AppException appEx = null;
            try {
                newUpgrade = ac.getNewUpgradeMore(params[0], params[1]);
            } catch (AppException ex) {
                appEx = ex;
            }
            return appEx;
        }

        @Override
        protected void onPostExecute(AppException result) {
            super.onPostExecute(result);
            // The indicator matching the request type is closed before any result is checked, so
            // it also stops after errors.
            if (type == 0)
                mNewList.onRefreshComplete();
            // 判断是否有 加载更多
            if (type == 1)
                mNewList.onLoadMoreComplete();

            if (result != null) {
                result.makeToast(UpgradeAdvice.this);
            } else {
                if (UIHelper.isLogin(UpgradeAdvice.this, newUpgrade)) {

                    if (newUpgrade.getErrorCode() == -1) {
                        // 获取失败
                        UIHelper.ToastMessagePic(UpgradeAdvice.this, newUpgrade.getErrorMessage(),
                                1);
                    } else if (newUpgrade.getErrorCode() == 1) {
                        // A refresh replaces the loaded comments, while load-more appends the next
                        // page after them.
                        if (type == 0) {
                            newList.clear();
                        }
                        newList.addAll(newUpgrade.getNewList());
                        newAdapter.notifyDataSetChanged();
                        mNew.setText(getString(R.string.txt_exp_new_discuss).replace("%d",
                                "" + newList.size()));
                    }
                }
            }
            tGetNewUpgradeMore = null;
        }
    }

    /**
     * 点赞 praise
     * 
     */
    private class TTalkPraise extends AsyncTask<String, Void, AppException> {

        /**
         * The comment being praised, the count shown before the click, and the button to restore
         * if the request fails.
         */
        private int aId;
        private int num;
        private CompoundButton buttonView;
        /**
         * The server reply; in onPostExecute the parameter of the same name shadows it, so
         * this.result means this field.
         */
        private Result result;

        public TTalkPraise(CompoundButton buttonView, int aId, int num) {
            this.buttonView = buttonView;
            this.aId = aId;
            this.num = num;
        }

        @Override
        protected AppException doInBackground(String... params) {
            AppException appEx = null;
            try {
                result = ac.talkPraise(aId + "");
            } catch (AppException ex) {
                appEx = ex;
            }
            return appEx;
        }

        @Override
        protected void onPostExecute(AppException result) {
            super.onPostExecute(result);
            // On an exception or error code -1 the button goes back to unchecked, clickable and
            // showing the old count, which undoes the optimistic change.
            if (result != null) {
                result.makeToast(UpgradeAdvice.this);
                buttonView.setChecked(false);
                buttonView.setClickable(true);
                buttonView.setText(num + "");
            } else {
                if (UIHelper.isLogin(UpgradeAdvice.this, this.result)) {
                    if (this.result.getErrorCode() == -1) {
                        UIHelper
                                .ToastMessagePic(UpgradeAdvice.this, this.result.getErrorMessage(), 1);
                        buttonView.setChecked(false);
                        buttonView.setClickable(true);
                        buttonView.setText(num + "");
                    } else if (this.result.getErrorCode() == 1) {
                        // 点赞成功
                        UIHelper.ToastMessagePic(UpgradeAdvice.this, "点赞成功", 0);
                        // On success the comment's status and count are updated in both lists of
                        // upgEntity, so a later updateUI or tab switch shows the praised state.
                        for (Appraise ar : upgEntity.getNewList()) {
                            if (ar.getaId() == aId) {
                                ar.setPraiseStatus(1);
                                ar.setPraiseNum(num + 1);
                            }
                        }
                        for (Appraise ar : upgEntity.getHotList()) {
                            if (ar.getaId() == aId) {
                                ar.setPraiseStatus(1);
                                ar.setPraiseNum(num + 1);
                            }
                        }
                        // The visible list's button already shows the new count, so only the
                        // other, hidden list is updated: the newest list in place, keeping loaded
                        // pages, or the hot list rebuilt from upgEntity.
                        if (indexMessage == 0) {
                            for (Appraise ar : newList) {
                                if (ar.getaId() == aId) {
                                    ar.setPraiseStatus(1);
                                    ar.setPraiseNum(num + 1);
                                }
                            }
                            newAdapter.notifyDataSetChanged();
                        } else {
                            hotList.clear();
                            hotList.addAll(upgEntity.getHotList());
                            hotAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        }
    }

}
