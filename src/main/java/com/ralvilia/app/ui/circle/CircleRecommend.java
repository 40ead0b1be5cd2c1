package com.ralvilia.app.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.circle.CircleRecommendSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CircleRecommendSummaryViewModel;
import com.obnotro.generatedUI.view.circle.CircleRecommendViewHolder;
import com.obnotro.generatedUI.view.circle.CircleRecommendViewModel;
import com.obnotro.generatedUI.view.circle.CircleTitleSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CircleTitleSummaryViewModel;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnUnreadCountChangedListener;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.shared.ListEmptyPage;
import com.ralvilia.generatedAPI.API.circle.CircleGroupsMessage;
import com.ralvilia.generatedAPI.API.circle.MyCirclesMessage;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.model.CircleGroup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CircleRecommend extends Fragment {
    private static final String IS_HIDE_HEADER = "is_hide_header";
    private boolean isHideHeader = false;

    private CircleRecommendViewModel model = new CircleRecommendViewModel();
    private CompositeSubscription subscription = new CompositeSubscription();
    private CircleRecommendViewHolder viewHolder;
    private Map<String, List<Object>> dataMap = new HashMap<>();
    private String currentCircleGroupTitle = "";
    private OnUnreadCountChangedListener onUnreadCountChangedListener;

    private int totalUnreadCount = 0;

    public static CircleRecommend newInstance(boolean isHideHeader) {
        Bundle args = new Bundle();
        args.putBoolean(IS_HIDE_HEADER, isHideHeader);
        CircleRecommend fragment = new CircleRecommend();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnUnreadCountChangadListener(OnUnreadCountChangedListener onUnreadCountChangedListener){
        this.onUnreadCountChangedListener = onUnreadCountChangedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        UIHelper.setSystemBarColor(getActivity());

        if (getArguments() != null) {
            isHideHeader = getArguments().getBoolean(IS_HIDE_HEADER);
        }

        viewHolder = new CircleRecommendViewHolder(getActivity(), inflater.inflate(R.layout.layout_circle_circle_recommend, container, false));
        if (isHideHeader) {
            viewHolder.getHeader().getRootView().setVisibility(View.GONE);
        } else {
            initHeader();
        }

        viewHolder.getTitleList().registerBinder(CircleTitleSummaryViewHolder.class, CircleTitleSummaryViewModel.class, new DynamicContentViewHolder.Binder<CircleTitleSummaryViewHolder, CircleTitleSummaryViewModel>() {
            @Override
            public void bind(final CircleTitleSummaryViewHolder v, final CircleTitleSummaryViewModel m) {
                v.getTitle().setText(m.getTitle().getValue());

                v.addSubscription(m.getIsChecked().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isChecked) {
                        v.getRootView().setBackgroundColor(getResources().getColor(isChecked ? R.color.light_grey : R.color.white));
                        v.getTitle().setTextColor(getResources().getColor(isChecked ? R.color.new_theme_color_green : R.color.color_666));
                        v.getRightDivider().setVisibility(isChecked ? View.GONE : View.VISIBLE);
                    }
                }));

                v.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        model.getRecommendGroupList().setList(dataMap.get(m.getTitle().getValue()));
                        for (Object obj : model.getTitleList().getCurrentList()) {
                            CircleTitleSummaryViewModel titleModel = (CircleTitleSummaryViewModel) obj;
                            titleModel.setIsChecked(false);
                        }
                        m.setIsChecked(true);
                    }
                });
            }
        });

        viewHolder.getRecommendGroupList().registerBinder(CircleRecommendSummaryViewHolder.class, CircleRecommendSummaryViewModel.class, new DynamicContentViewHolder.Binder<CircleRecommendSummaryViewHolder, CircleRecommendSummaryViewModel>() {
            @Override
            public void bind(CircleRecommendSummaryViewHolder v, CircleRecommendSummaryViewModel m) {
                CircleRecommendSummaryBinder.bind(getActivity(), v, m);
            }
        });

        viewHolder.getRecommendGroupList().registerBinder(ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class, new DynamicContentViewHolder.Binder<ListEmptyPageViewHolder, ListEmptyPageViewModel>() {
            @Override
            public void bind(ListEmptyPageViewHolder v, ListEmptyPageViewModel m) {
                new ListEmptyPage(v, m).bind();
            }
        });

        loadData();

        return viewHolder.getRootView();
    }

    private void initHeader() {
        viewHolder.getHeader().getTitle().setText("圈子");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("circle_recommend");
        viewHolder.bindViewModel(model);

        subscription.add(viewHolder.getRecommendGroupList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                switch (loadingState) {
                    case Reloading:
                        loadData();
                        break;
                    case Appending:
                        viewHolder.getRecommendGroupList().setLoadingState(RefreshListViewHolder.LoadingState.NotLoading);
                        break;
                }
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        subscription.clear();
        MobclickAgent.onPageEnd("circle_recommend");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_CIRCLE_DETAIL_PAGE && data != null) {
            long circleId = data.getLongExtra("circleId", 0);
            Collection<List<Object>> collection = dataMap.values();
            for (List<Object> circlesList : collection) {
                if (DataUtil.isEmptyList(circlesList)) {
                    return;
                }
                for (Object obj : circlesList) {
                    if (obj instanceof CircleRecommendSummaryViewModel) {
                        CircleRecommendSummaryViewModel m = (CircleRecommendSummaryViewModel) obj;
                        if (m.getCircleId().getValue().equals(circleId)) {
                            totalUnreadCount -= m.getUnreadCount().getValue();
                            m.setUnreadCount(0);
                            if (onUnreadCountChangedListener != null) {
                                onUnreadCountChangedListener.onUnreadCountChanged(totalUnreadCount);
                            }
                            return;
                        }
                    }
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadData() {
        final CircleGroupsMessage msg = new CircleGroupsMessage();
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CircleGroupsMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, CircleGroupsMessage result) {
                if (success) {
                    // Counts are rebuilt from scratch on every (re)load
                    totalUnreadCount = 0;
                    List<Object> titleList = new ArrayList<>();
                    for (int i = 0; i < result.getGroups().size(); ++i) {
                        CircleGroup group = (CircleGroup) result.getGroups().get(i);
                        if (i == 0) {
                            currentCircleGroupTitle = group.getTitle();
                        }
                        CircleTitleSummaryViewModel titleModel = new CircleTitleSummaryViewModel();
                        titleModel.setTitle(group.getTitle());
                        titleModel.setIsChecked(i == 0);
                        titleList.add(titleModel);

                        List<Object> circlesList = new ArrayList<>();
                        for (Circle circle : group.getCircles()) {
                            CircleRecommendSummaryBinder.addModelToList(circlesList, circle);
                            totalUnreadCount += circle.getUnreadCount();
                        }

                        if (circlesList.size() == 0) {
                            circlesList.add(ListEmptyPage.createEmptyPage(R.drawable.empty_page_bear, "还没有加入圈子哦\n从左侧挑选心仪的圈子吧", 0));
                        }
                        dataMap.put(group.getTitle(), circlesList);
                    }


                    model.getTitleList().setList(titleList);
                    model.getRecommendGroupList().setList(dataMap.get(currentCircleGroupTitle));
                    CircleTitleSummaryViewModel firstGroupTitleModel = (CircleTitleSummaryViewModel) titleList.get(0);
                    List<Object> myCircles = dataMap.get(firstGroupTitleModel.getTitle().getValue());
                    if (myCircles.size() >= 15) {
                        loadAllMyCircles(myCircles, firstGroupTitleModel.getTitle().getValue());
                    }
                } else {
                    ToastManager.toast(getActivity(), message);
                }
            }
        });
    }

    private void loadAllMyCircles(final List<Object> myCircles, final String firstGroupTitle) {
        MyCirclesMessage msg = new MyCirclesMessage();
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<MyCirclesMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, MyCirclesMessage result) {
                if (!success) {
                    ToastManager.toast(getActivity(), message);
                    return;
                }

                List<Circle> circles = result.getCircles();

                if (circles != null && circles.size() > 15) {
                    for (int i = 15; i < circles.size(); i++) {
                        CircleRecommendSummaryBinder.addModelToList(myCircles, circles.get(i));
                        totalUnreadCount  += circles.get(i).getUnreadCount();
                    }
                    if (currentCircleGroupTitle.equals(firstGroupTitle)) {
                        model.getRecommendGroupList().setList(myCircles);
                    }
                }
            }

        });
    }

}
