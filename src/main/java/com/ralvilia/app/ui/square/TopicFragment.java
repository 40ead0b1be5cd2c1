package com.ralvilia.app.ui.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.topic.BindCircleSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.BindCircleSummaryViewModel;
import com.obnotro.generatedUI.view.topic.GroupContainerViewHolder;
import com.obnotro.generatedUI.view.topic.GroupContainerViewModel;
import com.obnotro.generatedUI.view.topic.NewTopicSummaryViewModel;
import com.obnotro.generatedUI.view.topic.ShowMoreSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.ShowMoreSummaryViewModel;
import com.obnotro.generatedUI.view.topic.SquareCircleGroupViewHolder;
import com.obnotro.generatedUI.view.topic.SquareCircleGroupViewModel;
import com.obnotro.generatedUI.view.topic.SquareCircleSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.SquareCircleSummaryViewModel;
import com.obnotro.generatedUI.view.topic.SquareCommunityServiceGroupViewHolder;
import com.obnotro.generatedUI.view.topic.SquareCommunityServiceGroupViewModel;
import com.obnotro.generatedUI.view.topic.SquareCommunityServiceSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.SquareCommunityServiceSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicBannerViewHolder;
import com.obnotro.generatedUI.view.topic.TopicBannerViewModel;
import com.obnotro.generatedUI.view.topic.TopicImageSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicImageSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicMainViewHolder;
import com.obnotro.generatedUI.view.topic.TopicMainViewModel;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicTextSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicTextSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicTimelineSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicTimelineSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicVoteViewHolder;
import com.obnotro.generatedUI.view.topic.TopicVoteViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.ScrollPicturesFragment;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.circle.CircleDetail;
import com.ralvilia.app.ui.circle.CircleRecommend;
import com.ralvilia.app.ui.circle.CircleTopicCombine;
import com.ralvilia.app.ui.circle.CommonDataHelper;
import com.ralvilia.app.ui.circle.LectureFragment;
import com.ralvilia.app.ui.resgister.School.SchoolSelectFragment;
import com.ralvilia.app.ui.topic.TopicSummaryDataBinder;
import com.ralvilia.app.ui.topic.TopicSummaryViewBinder;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.circle.GetUnreadCountMessage;
import com.ralvilia.generatedAPI.API.enums.TopicFilterType;
import com.ralvilia.generatedAPI.API.enums.TopicType;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.ralvilia.generatedAPI.API.model.DiscussMessage;
import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.API.model.SquareTopic;
import com.ralvilia.generatedAPI.API.model.ULabSquareItem;
import com.ralvilia.generatedAPI.API.square.TopMessage;
import com.ralvilia.generatedAPI.API.user.SubmitBasicInfoMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class TopicFragment extends BaseFragment implements View.OnTouchListener {

    /**
     * Insertion order here is the on-screen order of the topic list, and the keys keep entries
     * unique. Putting a key that already exists replaces its model but keeps its first position,
     * so a topic returned again on a later page is updated in place rather than shown twice.
     */
    private Map<String, Object> dataMap = new LinkedHashMap<>();
    private final String TOPIC_TIMESTAMP_KEY = "topic_timestamp_key";
    private String topicTimeLineDesc = null;
    private TopicMainViewHolder viewHolder;
    private TopicMainViewModel model = new TopicMainViewModel();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Listener listener = null;
    private OnSquareItemClickListener onSquareItemClickListener = null;
    /**
     * This is the next page to request. 0 means the first page, which also rebuilds the banner and
     * group part of the list.
     */
    private int currentPage = 0;

    /**
     * Any touch inside a horizontal container turns swipe-to-refresh off, so sideways scrolling is
     * not taken as a pull. It comes back on at ACTION_UP or ACTION_CANCEL. Returning false leaves
     * the event to the touched view itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) viewHolder.getRootView().findViewById(R.id.topic_list);
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                swipeRefreshLayout.setEnabled(true);
                break;
            default:
                swipeRefreshLayout.setEnabled(false);
                break;
        }
        return false;
    }

    public interface OnSquareItemClickListener {

        void onULabClicked(long classId);

        void onWishWallClicked();
    }

    public void setOnSquareItemClickListener(OnSquareItemClickListener onSquareItemClickListener) {
        this.onSquareItemClickListener = onSquareItemClickListener;
    }

    public interface Listener {

        void OnNewMessage(int unreadCount);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View topicView = inflater.inflate(R.layout.layout_topic_topic_main, container, false);
        viewHolder = new TopicMainViewHolder(getActivity(), topicView);

        // View types 100 and 101 tie the text and image summaries to their layouts. The binders
        // registered below fill them in.
        viewHolder.getTopicList().registerViewAndModel(100,
                R.layout.layout_topic_topic_text_summary, TopicTextSummaryViewHolder.class, TopicTextSummaryViewModel.class);

        viewHolder.getTopicList().registerViewAndModel(101,
                R.layout.layout_topic_topic_image_summary, TopicImageSummaryViewHolder.class, TopicImageSummaryViewModel.class);

        viewHolder.getTopicList().registerBinder(TopicBannerViewHolder.class, TopicBannerViewModel.class,
                new DynamicContentViewHolder.Binder<TopicBannerViewHolder, TopicBannerViewModel>() {
                    @Override
                    public void bind(TopicBannerViewHolder viewHolder, TopicBannerViewModel viewModel) {
                        TopicBanner banner = new TopicBanner(getActivity(), viewHolder, viewModel, new ScrollPicturesFragment.OnDragListener() {
                            @Override
                            public void onDrag(boolean isDrag) {
                                // The outer class name is needed because the bind parameter named
                                // viewHolder hides the field. Refresh stays off for as long as the
                                // banner is being dragged.
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) TopicFragment.this.viewHolder.getRootView().findViewById(R.id.topic_list);
                                swipeRefreshLayout.setEnabled(!isDrag);
                            }
                        });
                        banner.bindView();
                    }
                }
        );

        viewHolder.getTopicList().registerBinder(GroupContainerViewHolder.class, GroupContainerViewModel.class,
                new DynamicContentViewHolder.Binder<GroupContainerViewHolder, GroupContainerViewModel>() {
                    @Override
                    public void bind(final GroupContainerViewHolder holder, final GroupContainerViewModel viewModel) {
                        final List<ULabSquareItem> uLabSquareItems = viewModel.getULabItems().getValue();
                        // Two or more items fill both slots, and items past the second are not
                        // shown. One item fills only the first slot and hides the second. A null
                        // or empty list shows the placeholder icon and "等你加入".
                        if (uLabSquareItems != null && uLabSquareItems.size() >= 2) {
                            holder.getULab2().getRootView().setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().loadImage(TopicFragment.this, holder.getULab1().getIcon(), uLabSquareItems.get(0).getIconUrl(), false);

                            holder.getULab1().getDesc().setText(uLabSquareItems.get(0).getCourseDesc());

                            GlideUtil.getInstance().loadImage(TopicFragment.this, holder.getULab2().getIcon(), uLabSquareItems.get(1).getIconUrl(), false);
                            holder.getULab2().getDesc().setText(uLabSquareItems.get(1).getCourseDesc());
                        } else {
                            holder.getULab2().getRootView().setVisibility(View.GONE);
                            if (DataUtil.isEmptyList(uLabSquareItems)) {
                                holder.getULab1().getIcon().setImageResource(R.drawable.topic_group_container_u_lab_icon);
                            } else {
                                GlideUtil.getInstance().loadImage(TopicFragment.this, holder.getULab1().getIcon(), uLabSquareItems.get(0).getIconUrl(), false);
                            }
                            holder.getULab1().getDesc().setText(DataUtil.isEmptyList(uLabSquareItems) ? "等你加入" : uLabSquareItems.get(0).getCourseDesc());

                        }
                        holder.getWish().getIcon().setImageResource(R.drawable.topic_group_container_wish_icon);
                        holder.getWish().getDesc().setText(viewModel.getWishDesc().getValue());
                        holder.getLecture().getIcon().setImageResource(R.drawable.topic_group_container_lecture_icon);
                        holder.getLecture().getDesc().setText(viewModel.getLectureDesc().getValue());
                        // One listener serves all four tiles and tells them apart by view id, so
                        // the four root views need distinct ids.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == holder.getWish().getRootView().getId()) {
                                    onSquareItemClickListener.onWishWallClicked();
                                } else if (v.getId() == holder.getLecture().getRootView().getId()) {
                                    clickToLecture();
                                } else if (v.getId() == holder.getULab1().getRootView().getId()
                                        || v.getId() == holder.getULab2().getRootView().getId()) {
                                    MobclickAgent.onEvent(getActivity(), "square_to_ulab");
                                    if (onSquareItemClickListener != null) {
                                        // With no items the class id sent is 0. The second item is
                                        // read only for a click on the second tile, and that tile
                                        // is visible only when at least two items exist.
                                        long classId = DataUtil.isEmptyList(uLabSquareItems)
                                                ? 0
                                                : (v.getId() == holder.getULab2().getRootView().getId() ?
                                                uLabSquareItems.get(1).getClassId() :
                                                uLabSquareItems.get(0).getClassId());
                                        onSquareItemClickListener.onULabClicked(classId);
                                    }
                                }
                            }
                        };
                        holder.getULab1().getRootView().setOnClickListener(onClickListener);
                        holder.getULab2().getRootView().setOnClickListener(onClickListener);
                        holder.getWish().getRootView().setOnClickListener(onClickListener);
                        holder.getLecture().getRootView().setOnClickListener(onClickListener);

                    }
                }
        );

        viewHolder.getTopicList().registerBinder(SquareCommunityServiceGroupViewHolder.class, SquareCommunityServiceGroupViewModel.class,
                new DynamicContentViewHolder.Binder<SquareCommunityServiceGroupViewHolder, SquareCommunityServiceGroupViewModel>() {
                    @Override
                    public void bind(final SquareCommunityServiceGroupViewHolder groupViewHolder, final SquareCommunityServiceGroupViewModel groupViewModel) {
                        // Touches in this horizontal list pause pull-to-refresh through onTouch.
                        groupViewHolder.getCommunityServiceContainer().setOnTouchListener(TopicFragment.this);

                        groupViewHolder.getCommunityServiceList().registerBinder(SquareCommunityServiceSummaryViewHolder.class, SquareCommunityServiceSummaryViewModel.class,
                                new DynamicContentViewHolder.Binder<SquareCommunityServiceSummaryViewHolder, SquareCommunityServiceSummaryViewModel>() {
                                    @Override
                                    public void bind(final SquareCommunityServiceSummaryViewHolder summaryViewHolder, final SquareCommunityServiceSummaryViewModel summaryViewModel) {
                                        SquareCommunityService communityService = new SquareCommunityService(getActivity(), summaryViewHolder, summaryViewModel);
                                        communityService.bindView();
                                    }
                                });

                    }
                });

        viewHolder.getTopicList().registerBinder(SquareCircleGroupViewHolder.class, SquareCircleGroupViewModel.class, new DynamicContentViewHolder.Binder<SquareCircleGroupViewHolder, SquareCircleGroupViewModel>() {
            @Override
            public void bind(final SquareCircleGroupViewHolder groupViewHolder, final SquareCircleGroupViewModel groupViewModel) {
                groupViewHolder.getCircleListContainer().setOnTouchListener(TopicFragment.this);
                groupViewHolder.getSubscription().add(RxView.clicks(groupViewHolder.getShowMyCircles()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "square_show_my_circles");
                        new NPFragmentActivity.ActivityLauncher(getActivity(), CircleRecommend.class).startActivityForResult(888);
                    }
                }));

                groupViewHolder.getCircleList().registerBinder(SquareCircleSummaryViewHolder.class, SquareCircleSummaryViewModel.class, new DynamicContentViewHolder.Binder<SquareCircleSummaryViewHolder, SquareCircleSummaryViewModel>() {
                        @Override
                        public void bind(final SquareCircleSummaryViewHolder summaryViewHolder, final SquareCircleSummaryViewModel summaryViewModel) {

                            // The banner colour cycles through five shapes by position. Adding 5
                            // before the modulo maps an index of -1 (model not found in the list)
                            // to 4 rather than -1. For any other index it equals index % 5; for
                            // example, index 7 gives 2, orange.
                            int index = groupViewModel.getCircleList().getCurrentList().indexOf(summaryViewModel);
                            switch ((index + 5) % 5) {
                                case 0:
                                    summaryViewHolder.getBanner().setBackgroundResource(R.drawable.shape_square_circle_green);
                                    break;
                                case 1:
                                    summaryViewHolder.getBanner().setBackgroundResource(R.drawable.shape_square_circle_purple);
                                    break;
                                case 2:
                                    summaryViewHolder.getBanner().setBackgroundResource(R.drawable.shape_square_circle_orange);
                                    break;
                                case 3:
                                    summaryViewHolder.getBanner().setBackgroundResource(R.drawable.shape_square_circle_blue);
                                    break;
                                case 4:
                                    summaryViewHolder.getBanner().setBackgroundResource(R.drawable.shape_square_circle_red);
                                    break;
                            }

                            summaryViewHolder.getIvRecommend().setVisibility(summaryViewModel.getIsJoined().getValue() ? View.GONE : View.VISIBLE);

                            summaryViewHolder.getName().setText(summaryViewModel.getName().getValue());

                            // A count of zero or below shows no badge text.
                            summaryViewHolder.getUnreadCount().setText(summaryViewModel.getUnreadCount().getValue() > 0
                                    ? "" + String.valueOf(summaryViewModel.getUnreadCount().getValue())
                                    : "");

                            summaryViewHolder.getSubscription().add(RxView.clicks(summaryViewHolder.getBanner()).subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    MobclickAgent.onEvent(getActivity(), "square_my_circles");
                                    MobclickAgent.onEvent(getActivity(), "circle_detail_page");
                                    Intent intent = new Intent(getActivity(), CircleDetail.class);
                                    Log.d("circleIdStart", summaryViewModel.getCircleId().getValue() + "");
                                    Bundle bundle = CommonDataHelper.createBundleForStartCircleDetailActivity(
                                            summaryViewModel.getCircleId().getValue(), summaryViewModel.getName().getValue(),
                                            summaryViewModel.getNotice().getValue(), summaryViewModel.getDesc().getValue(),
                                            summaryViewModel.getMemberCount().getValue(), summaryViewModel.getAdminName().getValue(),
                                            summaryViewModel.getAdminContact().getValue(), summaryViewModel.getAdminContact().getValue(),
                                            summaryViewModel.getIsAdmin().getValue(), summaryViewModel.getIsJoined().getValue());
                                    intent.putExtras(bundle);
                                    // Request code 6 brings the result back to the branch that
                                    // clears this circle's unread count.
                                    startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CIRCLE_DETAIL_PAGE);
                                }
                            }));
                        }
                });
            }
        });

        viewHolder.getTopicList().registerBinder(TopicVoteViewHolder.class, TopicVoteViewModel.class,
                new DynamicContentViewHolder.Binder<TopicVoteViewHolder, TopicVoteViewModel>() {
                    @Override
                    public void bind(TopicVoteViewHolder viewHolder, TopicVoteViewModel viewModel) {
                        TopicVote vote = new TopicVote(viewHolder, viewModel);
                        vote.bindView();
                    }
                }
        );

        viewHolder.getTopicList().registerBinder(TopicSummaryViewHolder.class, TopicSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<TopicSummaryViewHolder, TopicSummaryViewModel>() {
                    @Override
                    public void bind(TopicSummaryViewHolder holder, TopicSummaryViewModel viewModel) {
                        TopicDiscuss discuss = new TopicDiscuss(holder, viewModel);
                        discuss.bindView();
                        discuss.setDiscussListener(new TopicDiscuss.TopicDiscussListener() {
                            @Override
                            public void OnRemoveItem(TopicSummaryViewModel viewModel) {
                                List<Object> list = model.getTopicList().getCurrentList();
                                list.remove(viewModel);
                                model.getTopicList().setList(list);
                            }

                            @Override
                            public void StartTopicDetailActivity(Long discussId) {
                                Intent intent = new Intent(getActivity(), TopicDetail.class);
                                intent.putExtra("DiscussId", discussId);
                                startActivityForResult(intent, 0);
                            }
                        });
                    }
                }
        );

        viewHolder.getTopicList().registerBinder(BindCircleSummaryViewHolder.class, BindCircleSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<BindCircleSummaryViewHolder, BindCircleSummaryViewModel>() {
                    @Override
                    public void bind(BindCircleSummaryViewHolder holder, BindCircleSummaryViewModel viewModel) {

                        holder.getIvBindBtn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MobclickAgent.onEvent(getActivity(), "square_bind_school_btn");
                                // Request code 60013 returns to the confirmation dialog in
                                // onActivityResult.
                                new NPFragmentActivity.ActivityLauncher(getActivity(), SchoolSelectFragment.class).startActivityForResult(SysConstant.REQUEST_CODE_SCHOOL_SELECT_FRAGMENT);
                            }
                        });
                    }
                }
        );

        viewHolder.getTopicList().registerBinder(TopicTimelineSummaryViewHolder.class, TopicTimelineSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<TopicTimelineSummaryViewHolder, TopicTimelineSummaryViewModel>() {
                    @Override
                    public void bind(TopicTimelineSummaryViewHolder holder, TopicTimelineSummaryViewModel viewModel) {
                        // The day header is shown framed, for example "= 今日青年精选 =".
                        holder.getTimelineDesc().setText("= " + viewModel.getTimelineDesc().getValue() + " =");
                    }
                }
        );

        viewHolder.getTopicList().registerBinder(TopicTextSummaryViewHolder.class, TopicTextSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<TopicTextSummaryViewHolder, TopicTextSummaryViewModel>() {
                    @Override
                    public void bind(TopicTextSummaryViewHolder holder, TopicTextSummaryViewModel viewModel) {
                        TopicSummaryViewBinder.bindTopicTextSummary(getActivity(), holder, viewModel, TopicSummaryViewBinder.IN_SQUARE_PAGE, null, null);
                    }
                });

        viewHolder.getTopicList().registerBinder(TopicImageSummaryViewHolder.class, TopicImageSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<TopicImageSummaryViewHolder, TopicImageSummaryViewModel>() {
                    @Override
                    public void bind(TopicImageSummaryViewHolder holder, TopicImageSummaryViewModel viewModel) {
                        TopicSummaryViewBinder.bindTopicImageSummary(getActivity(), holder, viewModel, TopicSummaryViewBinder.IN_SQUARE_PAGE, null, null);
                    }
                });

        viewHolder.getTopicList().registerBinder(TopicLectureSummaryViewHolder.class, TopicLectureSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<TopicLectureSummaryViewHolder, TopicLectureSummaryViewModel>() {
                    @Override
                    public void bind(TopicLectureSummaryViewHolder holder, TopicLectureSummaryViewModel viewModel) {
                        TopicSummaryViewBinder.bindTopicLectureSummary(getActivity(), holder, viewModel);
                    }
                }
        );

        viewHolder.getTopicList().registerBinder(ShowMoreSummaryViewHolder.class, ShowMoreSummaryViewModel.class, new DynamicContentViewHolder.Binder<ShowMoreSummaryViewHolder, ShowMoreSummaryViewModel>() {
            @Override
            public void bind(ShowMoreSummaryViewHolder holder, final ShowMoreSummaryViewModel viewModel) {
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getActivity(), "card_topic_summary_show_more");
                        // A circle id takes priority over a topic group id. With neither, only an
                        // analytics event is sent.
                        if (viewModel.getCircleId().getValue() != null) {
                            long circleId = viewModel.getCircleId().getValue();
                            CircleDetail.actionStart(getActivity(), circleId, viewModel.getTitle().getValue(), TopicFilterType.TopicFilterTypeSquared);
                        } else if (viewModel.getTopicGroupId().getValue() != null) {
                            long circleId = viewModel.getTopicGroupId().getValue();
                            CircleTopicCombine.actionStart(getActivity(), circleId, viewModel.getTitle().getValue(), null);
                        } else {
                            MobclickAgent.onEvent(getActivity(), "wish_show_more_btn_on_square");
                        }
                    }
                });
            }
        });

        // The first page is requested before the model is bound in onResume. Results land in the
        // model and show once it is bound.
        loadData();
        return viewHolder.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("topic_fragment");
        // Binding happens on every resume and is undone in onPause, so the list observes the model
        // only while it is visible.
        viewHolder.bindViewModel(model);

        subscriptions.add(viewHolder.getTopicList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                // A pull to refresh restarts from page 0, and reaching the end of the list fetches
                // the next page.
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                    currentPage = 0;
                    loadData();
                } else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                    loadData();
                }
            }
        }));

        subscriptions.add(viewHolder.getTopicList().getDragState().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                viewHolder.getTopicList().getRootView().requestFocus();
            }
        }));

        subscriptions.add(model.getCircleUnreadCount().subscribe(new Action1<Integer>() {
            @Override
            public void call(final Integer unreadCount) {
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("topic_fragment");
        viewHolder.unbindViewModel();
        // clear() unsubscribes everything but keeps the CompositeSubscription usable, so onResume
        // can add to it again. unsubscribe() would instead make every later addition be
        // unsubscribed at once.
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This code reloads before the null check, so it works even when the returning screen
        // sends no data.
        if (requestCode == SysConstant.REQUEST_CODE_TO_CIRCLE_RECOMMEND) {
            reloadData();
            return;
        }
        // Every other request code below needs result data.
        if (data == null) {
            return;
        }

        if (requestCode == 0) {
            DiscussMessage discussMessage = (DiscussMessage) data.getSerializableExtra("DiscussMessage");
            if (discussMessage != null) {
                boolean isDeleted = data.getBooleanExtra("deleted", false);
                // Updates the shared model for this discussion and marks it deleted when the
                // detail screen says so.
                TopicSummaryCommon.UpdateModelByDiscussMessage(((BaseActivity) getActivity()).npSharedObjectHolder, discussMessage).setDeleted(isDeleted);
            }

        } else if (requestCode == 2) {
            // Bumps the browse count by one locally and takes the praise count from the result,
            // which is 0 when absent.
            long topicId = data.getLongExtra("topicId", 0);
            for (int i = 0; i < model.getTopicList().getCount(); ++i) {
                Object object = model.getTopicList().getCurrentList().get(i);
                if (object instanceof NewTopicSummaryViewModel) {
                    NewTopicSummaryViewModel topic = (NewTopicSummaryViewModel) object;
                    if (topic.getTopicId().getValue().equals(topicId)) {
                        topic.setTvBrowseCount(topic.getTvBrowseCount().getValue() + 1);
                        int praiseCount = data.getIntExtra("topic_praise_count", 0);
                        topic.setTvPraiseCount(praiseCount);
                    }
                }
            }

        } else if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_CIRCLE_DETAIL_PAGE) { // 圈子
            // Clears the badge for the returned circle in every circle group in the list.
            long circleId = data.getLongExtra("circleId", 0);
            Log.d("circleIdResult", circleId + "");
            for (int i = 0; i < model.getTopicList().getCount(); ++i) {
                Object obj = model.getTopicList().getCurrentList().get(i);

                if (obj instanceof SquareCircleGroupViewModel) {
                    SquareCircleGroupViewModel groupViewModel = (SquareCircleGroupViewModel) obj;
                    for (int j = 0; j < groupViewModel.getCircleList().getCount(); ++j) {
                        obj = groupViewModel.getCircleList().getCurrentList().get(j);
                        if (obj instanceof SquareCircleSummaryViewModel) {
                            SquareCircleSummaryViewModel summaryViewModel = (SquareCircleSummaryViewModel) obj;

                            if (summaryViewModel.getCircleId().getValue().equals(circleId)) {
                                summaryViewModel.setUnreadCount(0);
                            }
                        }
                    }
                }
            }

        } else if (requestCode == SysConstant.REQUEST_CODE_CARDS_CUSTOM_PAGE) { // subscribe circle
            boolean isSuccessfulSubscribe = data.getBooleanExtra("is_successful_subscribe", false);
            if (isSuccessfulSubscribe) {
                currentPage = 0;
                loadData();
            }
        } else if (requestCode == SysConstant.REQUEST_CODE_SCHOOL_SELECT_FRAGMENT) {
            // Carries the school picked on the selection screen opened from the bind card. It is
            // submitted only after the user confirms in the dialog.
            final String schoolName = data.getExtras().getString("resume_edit_text");

            SweetAlertDialog mSweet = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
            mSweet.bigger().setTitleText("确认选择\"" + schoolName + "\"吗？").setConfirmText("确认").setCancelText("取消")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            submitBasicInfo(schoolName);
                            sweetAlertDialog.dismiss();
                        }
                    });
            mSweet.show();
        } else if (requestCode == SysConstant.REQUEST_CODE_FOR_U_LAB_HOMEPAGE && resultCode == Activity.RESULT_OK) {
            boolean hasNewCourseJoin = data.getBooleanExtra("has_complete_new_course", false);
            if (hasNewCourseJoin) {
                currentPage = 0;
                loadData();
            }
        }
    }

    /**
     * Only the school name is set, and every other field is sent as null. A successful submit
     * reloads from page 0.
     */
    private void submitBasicInfo(final String schoolName) {
        EduExp eduExp = new EduExp();
        eduExp.setSchool_name(schoolName);

        SubmitBasicInfoMessage submitBasicInfoMessage = new SubmitBasicInfoMessage(null, null, null, null,
                null, null, eduExp, null);

        BaseManager.postRequest(submitBasicInfoMessage, new BaseManager.ResultReceiver<SubmitBasicInfoMessage>() {
            @Override
            public void receiveResult(Boolean sucess, ErrorCode errorCode, String retInfo, SubmitBasicInfoMessage resultObj) {
                if (sucess) {
                    toast("绑定成功~");
                    currentPage = 0;
                    loadData();
                } else {
                    toast(retInfo);
                }
            }
        });
    }

    private void reloadData() {
        currentPage = 0;
        loadData();
    }

    private void loadData() {
        TopMessage topMessage = new TopMessage(currentPage);
        BaseManager.postRequest(topMessage, new BaseManager.ResultReceiver<TopMessage>() {
            @Override
            public void receiveResult(Boolean sucess, ErrorCode errorCode, String retInfo, TopMessage resultObj) {
                if (sucess) {

                    // Page 0 starts the list over. The header state and the map are cleared, then
                    // the banner and the group container go in first, so they always lead the list
                    // ahead of every topic.
                    if (currentPage == 0) {
                        topicTimeLineDesc = null;
                        dataMap.clear();

                        // The banner flag is true only when at least one activity came back.
                        model.setHasBanner(resultObj.getActivitys() != null && resultObj.getActivitys().size() > 0);
                        if (resultObj.getActivitys() != null && resultObj.getActivitys().size() > 0) {
                            TopicBannerViewModel bannerViewModel = new TopicBannerViewModel();
                            bannerViewModel.setBanners(resultObj.getActivitys());
                            dataMap.put("TopicBannerViewModel", bannerViewModel);
                        }

                        GroupContainerViewModel groupContainerViewModel = new GroupContainerViewModel();
                        groupContainerViewModel.setULabItems(resultObj.getULabInfos());
                        groupContainerViewModel.setWishDesc(resultObj.getWishDesc());
                        groupContainerViewModel.setLectureDesc(resultObj.getLectureDesc());
                        dataMap.put("GroupContainerViewModel", groupContainerViewModel);

                    }


                    // Because topicTimeLineDesc is kept between pages, a page that continues the
                    // same day adds no second header. It is reset only when page 0 is loaded.
                    for (SquareTopic squareTopic : resultObj.getTopics()) {
                        addTimeLineModelToMap(squareTopic.getTopic());
                        addTopicSummaryModelToMap(squareTopic);
                    }

                    // The whole list is rebuilt from the map on every page, so an appended page
                    // comes back as all earlier entries plus the new ones.
                    model.getTopicList().setList(new ArrayList<Object>(dataMap.values()));

                    // The page advances only after a successful response, so a failed request asks
                    // for the same page next time.
                    ++currentPage;
                } else {
                    toast(retInfo);
                    // Setting the current list again leaves the contents unchanged but still gives
                    // the list an update after a failed load.
                    model.getTopicList().setList(model.getTopicList().getCurrentList());
                }
            }
        });

        // The unread count is requested alongside every page load, whatever that load returns.
        LoadUnreadCount();
    }

    /**
     * Adds a day header only when the description differs from the last one added. Example:
     * today's topics 5 and 7, then topic 9 from an earlier day, give the entries
     * "topic_timestamp_key5" (今日青年精选), "5", "7", "topic_timestamp_key9" (the date), "9". Header
     * keys carry a prefix, so they never collide with topic keys, which are the bare id.
     */
    private void addTimeLineModelToMap(final CircleTopic topic) {

        // The L suffix keeps the multiplication in long arithmetic, so a value near 1.7e9 times
        // 1000 does not overflow even if the getter returns int.
        if (!TimeUtil.isDiffOneDayToNow(topic.getSquaredAt() * 1000L)) {
            String timeLineDesc = "今日青年精选";
            if (topicTimeLineDesc == null || !topicTimeLineDesc.equals(timeLineDesc)) {
                topicTimeLineDesc = timeLineDesc;
                TopicTimelineSummaryViewModel timelineModel = new TopicTimelineSummaryViewModel();
                timelineModel.setTimelineDesc(timeLineDesc);
                dataMap.put(TOPIC_TIMESTAMP_KEY + topic.getTopicId(), timelineModel);
            }
        } else {
            // Topics older than one day get a month, day and weekday label instead of the fixed
            // "today" text.
            String timeLineDesc = TimeUtil.longToStrWithWeekday(topic.getSquaredAt(), "M月d日 EEE");
            if (topicTimeLineDesc == null || !topicTimeLineDesc.equals(timeLineDesc)) {
                topicTimeLineDesc = timeLineDesc;
                TopicTimelineSummaryViewModel timelineModel = new TopicTimelineSummaryViewModel();
                timelineModel.setTimelineDesc(timeLineDesc);
                dataMap.put(TOPIC_TIMESTAMP_KEY + topic.getTopicId(), timelineModel);
            }
        }
    }

    /**
     * Normal topics without images and wish topics become text summaries. Lecture topics become
     * lecture summaries and get no card info. Every other case, including normal topics with
     * images, becomes an image summary. The bare topic id is the key.
     */
    private void addTopicSummaryModelToMap(final SquareTopic squareTopic) {
        CircleTopic circleTopic = squareTopic.getTopic();
        if ((circleTopic.getType() == TopicType.TopicTypeNormal
                && DataUtil.isEmptyList(circleTopic.getImages()))
                || circleTopic.getType() == TopicType.TopicTypeWish) {
            TopicTextSummaryViewModel textSummaryViewModel = TopicSummaryDataBinder.createTopicTextModel(circleTopic);
            TopicSummaryDataBinder.setCardInfoToModel(textSummaryViewModel, squareTopic.getCardDetail());
            dataMap.put(String.valueOf(circleTopic.getTopicId()), textSummaryViewModel);

        } else if (circleTopic.getType() == TopicType.TopicTypeLecture) {
            TopicLectureSummaryViewModel lectureSummaryViewModel = TopicSummaryDataBinder.createTopicLectureModel(circleTopic);
            dataMap.put(String.valueOf(circleTopic.getTopicId()), lectureSummaryViewModel);
        } else {
            TopicImageSummaryViewModel imageSummaryViewModel = TopicSummaryDataBinder.createTopicImageModel(circleTopic);
            TopicSummaryDataBinder.setCardInfoToModel(imageSummaryViewModel, squareTopic.getCardDetail());
            dataMap.put(String.valueOf(circleTopic.getTopicId()), imageSummaryViewModel);
        }
    }

    private void LoadUnreadCount() {
        GetUnreadCountMessage getUnreadCountMessage = new GetUnreadCountMessage();
        BaseManager.postRequest(getUnreadCountMessage, new BaseManager.ResultReceiver<GetUnreadCountMessage>() {
            @Override
            public void receiveResult(Boolean sucess, ErrorCode errorCode, String retInfo, GetUnreadCountMessage resultObj) {
                if (sucess) {
                    final int unreadCount = resultObj.getUnreadCount();
                    // The listener is told only about positive counts.
                    if (unreadCount > 0) {
                        listener.OnNewMessage(unreadCount);
                    }
                } else {
                    toast(retInfo);
                }
            }
        });
    }

    private void clickToLecture() {
        MobclickAgent.onEvent(getActivity(), "square_to_lecture");
        new NPFragmentActivity.ActivityLauncher(getActivity(), LectureFragment.class)
                .startActivityForResult(0);
    }
}
