/*
 * Start-up screen that takes one of three paths on creation: a three-page guide pager while the
 * stored guide flag is unset, otherwise a start-up image with a five-second countdown when
 * AppStartUpImageLoader holds a message, otherwise straight to Login. The guide ends through a
 * left swipe on its last page or the jump button, both going through redirectTo. The image path
 * reads the bitmap only from the image loader's memory cache, so it shows only what the loader has
 * already fetched. redirectTo and toLogin both finish this activity; the detail link instead
 * starts another screen and calls toLogin when a result comes back.
 */
package com.ralvilia.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvilia.app.adapter.WelPagerAdapter;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.Login;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.circle.CircleDetail;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.circle.CircleTopicCombine;
import com.ralvilia.generatedAPI.API.util.GetStartUpImageMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统启动界面
 */
public class AppStart extends BaseActivity {

    private ViewPager mViewPager;
    private LinearLayout mBottom;
    /**
     * Created only on the image path, so it stays null on the guide path, hence the null check in
     * onDestroy.
     */
    private CountDownTimer timer;
    private TextView tvCountDown;
    private TextView tvDetail;
    private String startUpImgUrl = null;
    private Bitmap startUpImg = null;
    /**
     * Index of the selected guide page, written by the page listener and read by the touch
     * listener and by initData to pick the highlighted dot.
     */
    private int currPage = 0;
    /**
     * X position in pixels of the last ACTION_DOWN, used to measure swipe distance on release.
     */
    private int lastX = 0;
    private List<View> views;
    /**
     * Indicator dots, one per guide page in the same order as views.
     */
    private List<ImageView> list_bottom;
    private ImageView ivStartUpImg;
    private GetStartUpImageMessage startUpImageMessage;

    final AppContext appContext = AppContext.getInstance();

    private final static String SP_GUIDE_PAGES_SHOWN_FLAG_KEY = "sp_guide_pages_shown_flag";

    private final static String lastAppVersionCode = "last_app_version_code";
    private final static String lastAppVersionName = "last_app_version_name";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_start);
        ivStartUpImg = (ImageView)findViewById(R.id.iv_start_up_img);
        tvCountDown = (TextView)findViewById(R.id.tv_count_down);
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        // Null until the loader has finished loading an image, because the loader stores the
        // message only on load completion.
        startUpImageMessage = AppStartUpImageLoader.getInstance().getStartUpImageMsg();


        // initView must run before initData, which adds dots to mBottom and sets the adapter on
        // mViewPager.
        if (showGuidePage()) {
            initView();
            initData();
        } else {
            if(startUpImageMessage != null){
                initAdPage();
            } else {
                toLogin();
            }
        }

      Log.d("isLogin: ", appContext.isLogin()+ "");
    }

    /**
     * With no stored flag the default false makes this true, so guides show until redirectTo saves
     * the flag.
     */
    private boolean showGuidePage() {
       return  !sp.getSp().getBoolean(SP_GUIDE_PAGES_SHOWN_FLAG_KEY, false);
    }

    /**
     * 初始化组件
     */
    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager_welcome);
        mBottom = (LinearLayout) findViewById(R.id.ll_vp_bottom);
        mBottom.setVisibility(View.VISIBLE);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currPage = position;
                for (int i = 0; i < list_bottom.size(); i++) {
                    list_bottom.get(i).setBackgroundResource(
                            i == position ? R.drawable.icon_welcome_selected
                                    : R.drawable.icon_welcome_normal);
                }
                // Hides the dots on the last page; with three pages, position 2 hides them and 0
                // or 1 shows them.
                mBottom.setVisibility(position == list_bottom.size() - 1 ? View.GONE :View.VISIBLE);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // A release more than 100 px left of the press while on the last page exits the guide,
        // e.g. down at x=500 and up at x=350 gives 150. Returning false leaves the event to the
        // pager so paging still works.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (lastX - event.getX() > 100
                                && currPage == views.size() - 1) {
                            redirectTo();
                        }
                        break;
                }

                return false;
            }
        });
    }

    private void initData() {
        views = new ArrayList<>();
        list_bottom = new ArrayList<>();

        View view_first = getLayoutInflater().inflate(R.layout.other_start_welcome_first,
                null);
        View view_second = getLayoutInflater().inflate(R.layout.other_start_welcome_second,
                null);
        View view_third = getLayoutInflater().inflate(R.layout.other_start_welcome_third,
                null);
        views.add(view_first);
        views.add(view_second);
        views.add(view_third);

        // The jump button on the third page exits the guide the same way as the swipe.
        View button = view_third.findViewById(R.id.txt_jump);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectTo();
            }
        });

        // currPage is still 0 here, so the first dot starts selected.
        for (int i = 0; i < views.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            if (i!= currPage) {
                imageView.setBackgroundResource(R.drawable.icon_welcome_normal);
            } else {
                imageView.setBackgroundResource(R.drawable.icon_welcome_selected);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            imageView.setLayoutParams(layoutParams);
            list_bottom.add(imageView);
            mBottom.addView(imageView);
        }
        // Set after the views list is complete so the adapter gets all three pages.
        mViewPager.setAdapter(new WelPagerAdapter(views));
    }

    private void initAdPage() {
        startUpImgUrl = startUpImageMessage.getImageUrl();
        if(startUpImgUrl != null){
            // Only the memory cache is searched, with no network fetch; if several cached bitmaps
            // match the URI, the first is used.
            List<Bitmap> list = MemoryCacheUtils.findCachedBitmapsForImageUri(startUpImgUrl, ImageLoader.getInstance().getMemoryCache());
            if(list != null && list.size() > 0){
                startUpImg = MemoryCacheUtils.findCachedBitmapsForImageUri(startUpImgUrl, ImageLoader.getInstance().getMemoryCache()).get(0);
            }
        }

        ivStartUpImg.setVisibility(startUpImg != null ? View.VISIBLE : View.GONE);
        tvCountDown.setVisibility(startUpImg != null ? View.VISIBLE : View.GONE);
        // The detail link needs an image, Login.needLogin() returning false, and an action type
        // from 1 to 4, the same types the click switch handles.
        boolean isShowTvDetail = startUpImg != null && !Login.needLogin()  && (startUpImageMessage.getActionType() == 1 || startUpImageMessage.getActionType() == 2 || startUpImageMessage.getActionType() == 3 || startUpImageMessage.getActionType() == 4);
        tvDetail.setVisibility(isShowTvDetail ? View.VISIBLE : View.GONE);

        // Runs 5000 ms with a tick every 1000 ms; the label shows whole seconds left, e.g. 4999 ms
        // remaining shows 4.
        timer = new CountDownTimer(1000 * 5, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountDown.setText("点击跳过 " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Sets 0 explicitly on finish, since the ticks may never print it.
                tvCountDown.setText("点击跳过 " + 0);
                toLogin();
            }
        };

        tvCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first keeps onFinish from calling toLogin a second time.
                timer.cancel();
                toLogin();
            }
        });

        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                // Types 1 and 4 use the type as the request code, and types 2 and 3 pass it to the
                // helpers, so returning from any of them reaches onActivityResult.
                switch (startUpImageMessage.getActionType()){
                    case 1:
                        //圈子详情
                        Intent intentToCircle = new Intent(AppStart.this, CircleDetail.class);
                        intentToCircle.putExtra("circleId", startUpImageMessage.getCircleId());
                        startActivityForResult(intentToCircle, 1);
                        break;
                    case 2 :
                        //帖子
                        CirclePostDetail.actionStart(AppStart.this, startUpImageMessage.getTopicDetailCxt().getTopicId(), 2);
                        break;
                    case 3:
                        //html5活动页 online h5
                        WebView.actionStart(AppStart.this, startUpImageMessage.getCreateWebviewCxt().getTitle(), startUpImageMessage.getCreateWebviewCxt().getUrl(), 3);
                        break;
                    case 4:
                        //专题
                        Intent intentToTopicCombine = new Intent(AppStart.this, CircleTopicCombine.class);
                        intentToTopicCombine.putExtra("circleId", startUpImageMessage.getTopicGroupId());
                        startActivityForResult(intentToTopicCombine, 4);
                        break;
                }
            }
        });

        // Without a cached bitmap the timer is built but never started and the screen goes
        // straight to Login.
        if(startUpImg == null){

            toLogin();
        } else {
            ivStartUpImg.setImageBitmap(startUpImg);
            timer.start();
        }
    }

    private void redirectTo() {
        // Saving the flag makes showGuidePage return false on later launches.
        sp.updateSp(SP_GUIDE_PAGES_SHOWN_FLAG_KEY, true);
        Intent intent = new Intent(this, Login.class);
        // Only the guide exit adds forceLogin; toLogin opens Login without it.
        intent.putExtra("forceLogin", true);
        startActivity(intent);
        finish();
        UIHelper.myTransitionShow(this, 1);
    }

    private void toLogin(){
        Intent intent = new Intent(this, Login.class);
        startActivity(intent);
        finish();
        UIHelper.myTransitionShow(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a detail screen, whatever its code, moves on to Login.
        toLogin();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending countdown so onFinish cannot call toLogin after this activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
