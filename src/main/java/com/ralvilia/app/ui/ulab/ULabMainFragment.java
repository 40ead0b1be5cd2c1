/*
 * Builds the lab home screen from one server request. If the user has lab items, it shows one
 * ViewPager tab per class; otherwise it shows a list of class types with a share header. A
 * floating create menu lets the user start a topic, record a video or pick one. Recording or
 * picking leads to CreateCircleTopic for the circle of the current page, and temporary files are
 * deleted when that screen returns. `currentPosition`, kept by the page listener, is shared by the
 * click handlers and `onActivityResult`, and `isLoadingData` keeps only one request in flight.
 */
package com.ralvilia.app.ui.ulab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.server.ServerConfig;
import com.obnotro.app.ui.base.IRefreshable;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ViewPageFragmentAdapter;
import com.ralvilia.app.adapter.base.ULabClassListAdapter;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.FilePickUtil;
import com.ralvilia.app.common.SimpleVideoRecorder;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.VideoUtils;
import com.ralvilia.app.share.UMShare;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.circle.CommonDataHelper;
import com.ralvilia.app.ui.circle.CreateCircleTopic;
import com.ralvilia.app.ui.topic.CreateNewTopic;
import com.ralvilia.app.widget.PagerSlidingTabStrip;
import com.ralvilia.generatedAPI.API.model.MyULabItem;
import com.ralvilia.generatedAPI.API.model.ShareInfo;
import com.ralvilia.generatedAPI.API.uLab.GetIndexInfoMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ULabMainFragment extends BaseFragment implements IRefreshable{
    private ViewPageFragmentAdapter mTabsAdapter;
    private ViewPager mViewPager;
    /**
     * Holds the pages in the same order as the tabs added to `mTabsAdapter`, so an index here is
     * also a ViewPager position.
     */
    private List<ULabHomepage> fragments = new ArrayList<>();
    private int currentPosition = 0;
    private PagerSlidingTabStrip mTabStrip;
    private ImageView ivCreateCircleVideo;
    private ImageView ivCreateCircleTopic;
    private ImageView ivCreateCircle;
    private View createCircleContainer;
    private RelativeLayout uLabHeader;
    private LinearLayout classListContainer;
    private ViewGroup classListHeader;
    private RecyclerView classList;
    private View moreBtn;
    private View topLayer;
    private ImageView ivCreateUploadVideo;
    /**
     * Set when a request is sent and cleared on failure, on a detached activity, or after the
     * result is applied on the UI thread. A load asked for while it is true is dropped, along with
     * its class id.
     */
    private boolean isLoadingData = false;
    /**
     * Cache-dir paths set when recording or picking starts and read in `onActivityResult`. They
     * are deleted and nulled after CreateCircleTopic returns.
     */
    private String videoTempPath = null;
    private String videoThumbnailPath = null;

    /**
     * Switches to the tab whose page has this class id, and also checks the index against the
     * adapter count. Ids of 0 or less are ignored. If no page matches, a reload is started with
     * the id so the callback selects it; if a load is already running, nothing happens.
     */
    public void showClassPageById(long classId) {
        if (classId > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).getClassId() == classId && i < mTabsAdapter.getCount()) {
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }

            // page not present yet: reload and show it once loaded
            loadData(classId);
        }
    }

    private void initView(View v) {
        uLabHeader = (RelativeLayout) v.findViewById(R.id.ulab_header);
        topLayer = v.findViewById(R.id.top_layer);
        moreBtn = v.findViewById(R.id.more_btn);
        ivCreateCircle = (ImageView) v.findViewById(R.id.create_circle);
        createCircleContainer = v.findViewById(R.id.create_circle_container);
        ivCreateCircleTopic = (ImageView) v.findViewById(R.id.create_circle_topic);
        ivCreateCircleVideo = (ImageView) v.findViewById(R.id.create_circle_video);
        ivCreateUploadVideo = (ImageView) v.findViewById(R.id.create_upload_video);

        classListContainer = (LinearLayout) v.findViewById(R.id.class_list_container);
        classListHeader = (ViewGroup) v.findViewById(R.id.class_list_header);
        classList = (RecyclerView) v.findViewById(R.id.class_list);

        mTabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.pager_tabstrip);
        mViewPager = (ViewPager) v.findViewById(R.id.pager);

        // Logs an analytics event and opens the lab introduction page at the HTTPS server domain
        // plus "ulab/index".
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "ulab_homepage_course_introduction");
                WebView.actionStart(getActivity(), getResources().getString(R.string.u_lab_web_page_title), ServerConfig.getHttpsServerDomain() + "ulab/index", null);
            }
        });

        // Toggles the create menu, using whether it is currently visible as the state.
        ivCreateCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateIcon(createCircleContainer.getVisibility() != View.VISIBLE);
            }
        });
        ivCreateCircleTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the current page already has a circle id; while it is null the
                // tap does nothing.
                if (fragments.get(currentPosition).getCircleId() != null) {
                    MobclickAgent.onEvent(getActivity(), "ulab_homepage_create_topic");
                    CreateNewTopic.actionStart(getActivity(), fragments.get(currentPosition).getCircleId(), 3);
                    showCreateIcon(false);
                }
            }
        });
        ivCreateCircleVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragments.get(currentPosition).getCircleId() != null) {
                    // Both names come from the current time in milliseconds within the cache dir.
                    // The recorder writes to `videoTempPath`, and the thumbnail is made from it
                    // later in `onActivityResult`.
                    videoTempPath = getActivity().getCacheDir().getAbsolutePath() + "/" + String.valueOf(new Date().getTime()) + ".mp4";
                    videoThumbnailPath = getActivity().getCacheDir().getAbsolutePath() + "/" + String.valueOf(new Date().getTime()) + ".jpg";
                    SimpleVideoRecorder.intent(getActivity(), CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE_VIDEO, videoTempPath);
                    showCreateIcon(false);
                }
            }
        });

        ivCreateUploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragments.get(currentPosition).getCircleId() != null) {
                    // Only the thumbnail path is set here; the chosen video stays where the picker
                    // resolves it, so this flow does not set `videoTempPath`.
                    videoThumbnailPath = getActivity().getCacheDir().getAbsolutePath() + "/" + String.valueOf(new Date().getTime()) + ".jpg";

                    // Asks for local video content only. Starting it from the fragment routes the
                    // result to this fragment's `onActivityResult` under
                    // `REQUEST_CODE_FOR_PICK_VIDEO`.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                    intent.setType("video/*");
                    toast("目前仅支持mp4格式的文件");
                    startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_PICK_VIDEO);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.ulab_main_fragment, container, false);
        initView(v);


        // The adapter links the tab strip and pager; the tabs themselves are added later, in the
        // load callback.
        mTabsAdapter = new ViewPageFragmentAdapter(this.getChildFragmentManager(), mTabStrip, mViewPager);
        // Keeps up to six pages on each side of the current one alive, so class pages keep their
        // state while the user switches tabs.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.addOnPageChangeListener(onPageChangeListener);

        loadData();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void loadData() {
        // -1 means no page should be selected after loading.
        loadData(-1);
    }

    private void loadData(final long classId) {
        if (!isLoadingData) {
            isLoadingData = true;
            GetIndexInfoMessage msg = new GetIndexInfoMessage();
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetIndexInfoMessage>() {
                @Override
                public void receiveResult(final Boolean success, ErrorCode code, String errorMessage, final GetIndexInfoMessage result) {
                    // On failure the flag is reset so a later call can retry, and the server's
                    // message is shown.
                    if (!success) {
                        isLoadingData = false;
                        toast(errorMessage);
                    } else {
                        // A null activity means the fragment is detached; the result is dropped
                        // and the flag reset.
                        Activity activity = getActivity();
                        if (activity == null) {
                            isLoadingData = false;
                            return;
                        }
                        // View changes are posted to the main thread because the result callback
                        // may run elsewhere.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The presence of at least one item decides between tab mode and
                                // class-list mode.
                                initPageByClassType(!DataUtil.isEmptyList(result.getItems()), result.getShareULab());

                                if (!DataUtil.isEmptyList(result.getItems())) {
                                    for (MyULabItem myULabItem : result.getItems()) {
                                        // Only class ids not already present become tabs. Repeated
                                        // loads append new classes without duplicating existing
                                        // ones, and pages for classes missing from a later result
                                        // stay.
                                        if (!isContainedInFragments(myULabItem.getClassId())) {
                                            ULabHomepage ulabHomepage = ULabHomepage.newInstance(myULabItem.getClassId());
                                            fragments.add(ulabHomepage);


                                            mTabsAdapter.addTab(myULabItem.getTypeName(), R.color.color_circle_detail_slide_title, R.layout.viewpage_fragment_tab_item_ulab_main, ulabHomepage);
                                        }
                                    }

                                    // Runs after the new tabs are appended, so a class requested
                                    // through `showClassPageById` can now be found and selected.
                                    if (classId > 0 && isContainedInFragments(classId)) {
                                        showClassPageById(classId);
                                    }
                                } else {
                                    // In list mode, each load builds a new adapter over the
                                    // returned class types; an empty type list leaves the previous
                                    // list as it was.
                                    if (!DataUtil.isEmptyList(result.getTypes())) {
                                        ULabClassListAdapter adapter = new ULabClassListAdapter(getActivity(), result.getTypes());
                                        classList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        classList.setAdapter(adapter);
                                    }
                                }

                                // Cleared only after all view updates are applied, so an
                                // overlapping load cannot add tabs twice.
                                isLoadingData = false;
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Shows the header, pager and top layer in tab mode, or only the class list container
     * otherwise. The list header's title, icon and share action are set up only in list mode, and
     * the share tap does nothing when `shareInfo` is null.
     */
    private void initPageByClassType(boolean hasMyULabItem, final ShareInfo shareInfo) {
        uLabHeader.setVisibility(hasMyULabItem ? View.VISIBLE : View.GONE);
        mViewPager.setVisibility(hasMyULabItem ? View.VISIBLE : View.GONE);
        topLayer.setVisibility(hasMyULabItem ? View.VISIBLE : View.GONE);
        classListContainer.setVisibility(hasMyULabItem ? View.GONE : View.VISIBLE);

        if (!hasMyULabItem) {
            TextView title = (TextView) classListHeader.findViewById(R.id.title);
            final ImageView rightIcon = (ImageView) classListHeader.findViewById(R.id.right_icon);
            View rightArea = classListHeader.findViewById(R.id.right_area);

            title.setText(R.string.u_lab_web_page_title);
            rightIcon.setImageResource(R.drawable.header_right_more_black);
            rightArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareInfo != null) {
                        UMShare.shareWebView(getActivity(), shareInfo.getTitle(), shareInfo.getContent(),
                                shareInfo.getShareUrl(), shareInfo.getLogo());
                    }
                }
            });

        }
    }

    /**
     * Linear scan comparing class ids; it is used both to skip duplicate tabs and to decide
     * whether to select a page.
     */
    private boolean isContainedInFragments(long classId) {
        for (ULabHomepage ulabHomepage : fragments) {
            if (ulabHomepage.getClassId() == classId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the selected index matters; it becomes the page that the create actions and result
     * forwarding target.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Request codes are checked in order. A web-view return reloads, a topic-creation return
     * cleans up, a recorder return or a valid pick opens CreateCircleTopic, and anything else is
     * forwarded to the current page when that index exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SysConstant.REQUEST_CODE_FOR_WEB_VIEW) {
            loadData();
        } else if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE && data != null) {
            // returned from topic creation: clean up temporary video files
            if (videoTempPath != null) {
                // The recording and thumbnail are removed and nulled so a later flow starts with
                // fresh paths. In the pick flow `videoTempPath` is not set, so the picked video is
                // not deleted.
                new File(videoTempPath).delete();
                videoTempPath = null;
            }

            if (videoThumbnailPath != null) {
                new File(videoThumbnailPath).delete();
                videoThumbnailPath = null;
            }

            // The current page is refreshed only when the creation screen reports a topic was
            // created.
            boolean isCreateTopic = data.getBooleanExtra("is_create_topic", false);
            if (isCreateTopic) {
                fragments.get(currentPosition).refresh(null);
            }
        } else if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE_VIDEO) {
            // returned from the video recorder
            if (resultCode == 0) {
                // The thumbnail is made from the recording first. CreateCircleTopic's result then
                // returns as `REQUEST_CODE_FOR_CREATE_CIRCLE`, which triggers the cleanup above.
                VideoUtils.generateTempJpg(videoTempPath, videoThumbnailPath);
                Intent intent = new Intent(getActivity(), CreateCircleTopic.class);
                intent.putExtra("circleId", fragments.get(currentPosition).getCircleId());
                intent.putExtra("video_path", videoTempPath);
                intent.putExtra("video_thumbnail_path", videoThumbnailPath);
                startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE);
            }
        } else if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_PICK_VIDEO && resultCode == Activity.RESULT_OK && data != null) {
            // returned from the video file picker
            String path = FilePickUtil.getSmartFilePath(getActivity(), data.getData());
            File file = new File(path);
            // The limit is 200 × 1024 × 1024 = 209,715,200 bytes; a larger file shows a toast and
            // goes no further.
            if (file.length() > 200*1024*1024) {
                toast("视频不能大于200M");
            } else {
                // The format is checked before any thumbnail is written, so an unsupported file
                // leaves nothing in the cache.
                if (VideoUtils.isSupportedVideo(path)) {
                    VideoUtils.generateTempJpg(path, videoThumbnailPath);
                    Intent intent = new Intent(getActivity(), CreateCircleTopic.class);
                    intent.putExtra("circleId", fragments.get(currentPosition).getCircleId());
                    intent.putExtra("video_path", file.getPath());
                    intent.putExtra("video_thumbnail_path", videoThumbnailPath);
                    startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE);
                } else {
                    toast("不支持的格式或编码");
                }
            }
        } else if (!DataUtil.isEmptyList(fragments) && fragments.size() > currentPosition) {
            // The size check keeps `currentPosition` within range before forwarding results meant
            // for the page itself.
            fragments.get(currentPosition).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Showing the menu swaps the button to its close icon and makes `topLayer` consume every touch
     * to collapse the menu. Hiding it removes that listener, so touches reach the views below
     * again.
     */
    private void showCreateIcon(boolean toShow) {
        if (toShow) {
            createCircleContainer.setVisibility(View.VISIBLE);
            ivCreateCircle.setBackgroundResource(R.drawable.icon_circle_close);
            topLayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showCreateIcon(false);
                    return true;
                }
            });
        } else {
            createCircleContainer.setVisibility(View.GONE);
            ivCreateCircle.setBackgroundResource(R.drawable.icon_circle_create);
            topLayer.setOnTouchListener(null);
        }
    }

    @Override
    public void refresh(String[] params) {

    }
}
