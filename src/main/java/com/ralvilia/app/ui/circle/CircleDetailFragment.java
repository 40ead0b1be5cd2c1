/*
 * Shows a paged list of topics for one circle, optionally narrowed by a label and a filter type
 * taken from the fragment arguments. onCreateView reads those arguments, registers the item
 * layouts and binders for the topic list, and starts loading the first page. onResume binds the
 * view model and listens to the list's loading state: a pull-to-refresh goes back to page zero,
 * and reaching the end of the list appends the next page. onPause undoes both. loadData and
 * reloadData share currentPage and isLoadingData, which let only one topics request run at a time.
 */
package com.ralvilia.app.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.base.IRefreshable;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.circle.CircleDetailViewHolder;
import com.obnotro.generatedUI.view.circle.CircleDetailViewModel;
import com.obnotro.generatedUI.view.circle.EmptyPageViewHolder;
import com.obnotro.generatedUI.view.circle.EmptyPageViewModel;
import com.obnotro.generatedUI.view.circle.TopicStickTopContainerViewHolder;
import com.obnotro.generatedUI.view.circle.TopicStickTopContainerViewModel;
import com.obnotro.generatedUI.view.topic.NewTopicSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicBaseSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicImageSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicImageSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicStickTopSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicStickTopSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicTextSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicTextSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.dialog.AwardMedalDialog;
import com.ralvilia.app.ui.topic.TopicSummaryDataBinder;
import com.ralvilia.app.ui.topic.TopicSummaryViewBinder;
import com.ralvilia.generatedAPI.API.badge.AwardBadgeMessage;
import com.ralvilia.generatedAPI.API.circle.GetCircleTopicsMessage;
import com.ralvilia.generatedAPI.API.enums.TopicFilterType;
import com.ralvilia.generatedAPI.API.model.Badge;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 圈子-圈子详情 fragment
 */
public class CircleDetailFragment extends BaseFragment implements IRefreshable {
    protected CircleDetailViewHolder viewHolder;
    protected CircleDetailViewModel model = new CircleDetailViewModel();
    protected CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Zero-based page index sent with each request. When it is 0, the next successful response
     * replaces the whole list; it is only incremented after a successful load, so a failed page is
     * requested again.
     */
    protected int currentPage = 0;
    protected long circleId = 0;
    /**
     * 0 means "no label"; loadData sends it as null rather than 0.
     */
    protected long circleLabelId = 0;
    /**
     * Stays null until the first page loads, then comes from that page's response; the text and
     * image summary binders and the award-medal dialog read it.
     */
    protected Circle circle = null;
    /**
     * Stored as the int value of TopicFilterType and converted back with fromValue on every
     * request.
     */
    protected int filterTypeValue;
    /**
     * Set just before a request is posted and cleared in its callback, on success or failure;
     * while it is set, both loadData and reloadData do nothing.
     */
    private boolean isLoadingData = false;

    /**
     * The label is optional: when it is null no key is written, and onCreateView then reads the
     * default 0. filterType is dereferenced, so it must not be null.
     */
    public static CircleDetailFragment newInstance(long circleId, Long circleLabelId, TopicFilterType filterType) {
        Bundle args = new Bundle();
        args.putLong("circleId", circleId);
        if (circleLabelId != null) {
            args.putLong("circle_label_id", circleLabelId);
        }
        args.putInt("filter_type", filterType.value);
        CircleDetailFragment fragment = new CircleDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        circleId = getArguments().getLong("circleId", 0);
        circleLabelId = getArguments().getLong("circle_label_id", 0);
        filterTypeValue = getArguments().getInt("filter_type");
        viewHolder = new CircleDetailViewHolder(getActivity(), inflater.inflate(R.layout.layout_circle_circle_detail, container, false));
        // Registers the text and image summary layouts with their holder and model classes under
        // two distinct type keys, so the list can build either row.
        viewHolder.getCircleTopicList().registerViewAndModel(100, R.layout.layout_topic_topic_text_summary, TopicTextSummaryViewHolder.class, TopicTextSummaryViewModel.class);
        viewHolder.getCircleTopicList().registerViewAndModel(101, R.layout.layout_topic_topic_image_summary, TopicImageSummaryViewHolder.class, TopicImageSummaryViewModel.class);
        //隐藏Header和底部按钮
        viewHolder.getHeader().getRootView().setVisibility(View.GONE);
        viewHolder.getCreateCircle().setVisibility(View.GONE);
        // Empty-page rows show only the "no topics" title; the image and the button are hidden.
        viewHolder.getCircleTopicList().registerBinder(EmptyPageViewHolder.class, EmptyPageViewModel.class, new DynamicContentViewHolder.Binder<EmptyPageViewHolder, EmptyPageViewModel>() {
            @Override
            public void bind(EmptyPageViewHolder viewHolder, EmptyPageViewModel viewModel) {
                viewHolder.getEmptyTitle().setText(R.string.empty_circle_topics);
                viewHolder.getEmptyImage().setVisibility(View.GONE);
                viewHolder.getEmptyBtn().setVisibility(View.GONE);
            }
        });
        // Each time a stick-top container is bound, a binder is registered on its inner group.
        // Tapping a pinned title logs an analytics event and opens the post detail with a request
        // code, which onActivityResult later matches.
        viewHolder.getCircleTopicList().registerBinder(TopicStickTopContainerViewHolder.class, TopicStickTopContainerViewModel.class, new DynamicContentViewHolder.Binder<TopicStickTopContainerViewHolder, TopicStickTopContainerViewModel>() {
            @Override
            public void bind(final TopicStickTopContainerViewHolder v, final TopicStickTopContainerViewModel m) {
                v.getStickTopGroup().registerBinder(TopicStickTopSummaryViewHolder.class, TopicStickTopSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicStickTopSummaryViewHolder, TopicStickTopSummaryViewModel>() {
                    @Override
                    public void bind(final TopicStickTopSummaryViewHolder vv, final TopicStickTopSummaryViewModel mm) {
                        vv.getTitle().setText(mm.getTitle().getValue());
                        vv.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(getActivity(), "card_topic_summary_root_view");
                                CirclePostDetail.actionStart(getActivity(), mm.getTopicId().getValue(), CommonDataHelper.REQUEST_CODE_FOR_POST_DETAIL_PAGE);
                            }
                        });
                    }
                });
            }
        });
        viewHolder.getCircleTopicList().registerBinder(TopicTextSummaryViewHolder.class, TopicTextSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicTextSummaryViewHolder, TopicTextSummaryViewModel>() {
            @Override
            public void bind(final TopicTextSummaryViewHolder v, final TopicTextSummaryViewModel m) {
                // A fresh admin listener is built for each bind so that delete and award actions
                // act on this row's model.
                TopicSummaryViewBinder.bindTopicTextSummary(getActivity(), v, m, 2, circle,
                        getOnCircleAdminButtonClickListener(m));
            }
        });

        viewHolder.getCircleTopicList().registerBinder(TopicImageSummaryViewHolder.class, TopicImageSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicImageSummaryViewHolder, TopicImageSummaryViewModel>() {
            @Override
            public void bind(final TopicImageSummaryViewHolder v, final TopicImageSummaryViewModel m) {
                TopicSummaryViewBinder.bindTopicImageSummary(getActivity(), v, m, 2, circle,
                        getOnCircleAdminButtonClickListener(m));
            }
        });
        // Lecture summaries are bound without the circle or an admin listener.
        viewHolder.getCircleTopicList().registerBinder(TopicLectureSummaryViewHolder.class, TopicLectureSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicLectureSummaryViewHolder, TopicLectureSummaryViewModel>() {
            @Override
            public void bind(TopicLectureSummaryViewHolder v, TopicLectureSummaryViewModel m) {
                TopicSummaryViewBinder.bindTopicLectureSummary(getActivity(), v, m);
            }
        });
        // Starts page 0 here, before onResume subscribes to the loading state.
        loadData();
        return viewHolder.getRootView();
    }

    /**
     * After a successful delete, the row is removed. If the list then has no items, an empty-page
     * model is added so the list shows the empty message instead of nothing.
     */
    private TopicSummaryViewBinder.OnCircleAdminButtonClickListener getOnCircleAdminButtonClickListener(
            final TopicBaseSummaryViewModel m) {
        return new TopicSummaryViewBinder.OnCircleAdminButtonClickListener() {
            @Override
            public void onDeleteSuccess() {
                model.getCircleTopicList().removeItem(m);
                if (model.getCircleTopicList().getCurrentList().size() == 0) {
                    model.getCircleTopicList().getCurrentList().add(new EmptyPageViewModel());
                }
            }

            @Override
            public void onAwardMedalClicked() {
                showAwardMedalDialog(m);
            }
        };
    }

    /**
     * Offers a copy of the circle's badges. On confirm, it posts an award for the chosen badge and
     * this topic; on success the row shows the badge icon, and on failure the server message is
     * shown as a toast.
     */
    private void showAwardMedalDialog(final TopicBaseSummaryViewModel m) {
        AwardMedalDialog
                .newInstance(new ArrayList<>(circle.getBadges()))
                .setConfirmClickListener(new AwardMedalDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmButtonClick(final Badge badge) {
                                BaseManager.postRequest(new AwardBadgeMessage(badge.getBadgeId(), m.getTopicId().getValue()), new BaseManager.ResultReceiver<AwardBadgeMessage>() {
                                    @Override
                                    public void receiveResult(Boolean success, ErrorCode code, String message, AwardBadgeMessage result) {
                                        if (!success) {
                                            toast(message);
                                        } else {
                                            m.setBadgeIcon(badge.getIconUrl());
                                        }
                                    }
                                });

                    }
                }).show(getActivity().getSupportFragmentManager(), "award_medal_dialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The model is bound again on every resume because onPause unbinds it.
        viewHolder.bindViewModel(model);
        subscription.add(viewHolder.getCircleTopicList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                // Reloading resets to page 0. Appending only loads more when the list already
                // holds at least 15 entries; this count includes a stick-top container or an empty
                // placeholder. For example, a first page that yields 9 rows never asks for page 1.
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                    reloadData();
                } else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                    if (model.getCircleTopicList().getCurrentList().size() >= 15) {
                        loadData();
                    }
                }
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        // clear() unsubscribes the current listeners but keeps the CompositeSubscription usable,
        // so onResume can add a new one.
        subscription.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the post detail screen that carry data are handled. The returned
        // topicId (default 0) is compared with every NewTopicSummaryViewModel in the list; equals
        // boxes it to Long, so values are compared. A match goes, for example, from 41 views to
        // 42.
        if (data != null && requestCode == CommonDataHelper.REQUEST_CODE_FOR_POST_DETAIL_PAGE) {
            long topicId = data.getLongExtra("topicId", 0);
            for (int i = 0; i < model.getCircleTopicList().getCount(); i++) {
                if (model.getCircleTopicList().getCurrentList().get(i) instanceof NewTopicSummaryViewModel) {
                    NewTopicSummaryViewModel topic = (NewTopicSummaryViewModel) model.getCircleTopicList().getCurrentList().get(i);
                    if (topic.getTopicId().getValue().equals(topicId)) {
                        //返回列表后 浏览数加1
                        topic.setTvBrowseCount(topic.getTvBrowseCount().getValue() + 1);
                    }
                }
            }
        }
    }

    private void loadData() {
        if (!isLoadingData) {
            isLoadingData = true;
            // A label of 0 is sent as null, and the stored int is turned back into a
            // TopicFilterType.
            GetCircleTopicsMessage msg = new GetCircleTopicsMessage(circleId, circleLabelId == 0 ? null : circleLabelId, TopicFilterType.fromValue(filterTypeValue), currentPage);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetCircleTopicsMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message,
                                          GetCircleTopicsMessage result) {
                    if (success) {
                        List<Object> dataList = model.getCircleTopicList().getCurrentList();
                        // Page 0 clears the old rows, stores the circle and builds a pinned group
                        // from the leading run of recommended topics. The loop stops at the first
                        // non-recommended topic, so flags [true, true, false, true] pin only the
                        // first two.
                        if (currentPage == 0) {
                            dataList.clear();
                            circle = result.getCircle();
                            List<Object> stickTopDataList = new ArrayList<>();
                            for (CircleTopic topic : result.getTopics()) {
                                if (!topic.getIsRecommend()) {
                                    break;
                                }
                                TopicStickTopSummaryViewModel m = new TopicStickTopSummaryViewModel();
                                m.setTitle(topic.getTitle());
                                m.setTopicId(topic.getTopicId());
                                List<Object> circleTopicObject = new ArrayList<>();
                                circleTopicObject.add(topic);
                                m.setCircleTopicObject(circleTopicObject);
                                stickTopDataList.add(m);
                            }
                            if (stickTopDataList.size() > 0) {
                                TopicStickTopContainerViewModel m = new TopicStickTopContainerViewModel();
                                m.getStickTopGroup().setList(stickTopDataList);
                                dataList.add(m);
                            }
                        }
                        // On every page, only non-recommended topics are added as normal rows;
                        // recommended topics are never added here.
                        for (CircleTopic topic : result.getTopics()) {
                            if (!topic.getIsRecommend()) {
                                TopicSummaryDataBinder.addSingleTopicModelToList(topic, dataList, false);
                            }
                        }
                        // A page-0 response with no rows at all shows the empty-page placeholder.
                        if (dataList.size() == 0) {
                            EmptyPageViewModel empty = new EmptyPageViewModel();
                            dataList.add(empty);
                        }
                        // Pushes the list to the view again even though the same list object was
                        // changed in place; currentPage then moves on to the next page.
                        model.getCircleTopicList().setList(dataList);
                        currentPage++;
                    } else {
                        toast(message);
                        //re-set the current list when loading fails
                        model.getCircleTopicList().setList(model.getCircleTopicList().getCurrentList());
                    }
                    // Cleared in both branches so that later appends and reloads are not blocked.
                    isLoadingData = false;
                }
            });
        }
    }

    /**
     * While a request is running, the reload is dropped entirely rather than resetting currentPage
     * in the middle of a load.
     */
    private void reloadData() {
        if (!isLoadingData) {
            currentPage = 0;
            loadData();
        }
    }

    @Override
    public void refresh(String[] tagList) {
        reloadData();
    }
}
