/*
 * Shows a paged list of lecture topics of one LectureType inside the circle-detail layout, with
 * its header and create-circle button hidden. setLectureType must be called before the view is
 * created, because onCreateView starts the first loadData with that type. loadData posts
 * GetLectureTopicsMessage for currentPage; on success it adds the lecture-type topics to the
 * model's list, adds an empty-page row if the list is still empty, and advances currentPage. While
 * resumed, pull events start a reload (page 0, list cleared when the reply comes) or an append,
 * and isLoadingData allows only one request at a time.
 */
package com.ralvilia.app.ui.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.circle.CircleDetailViewHolder;
import com.obnotro.generatedUI.view.circle.CircleDetailViewModel;
import com.obnotro.generatedUI.view.circle.LectureEmptyPageViewHolder;
import com.obnotro.generatedUI.view.circle.LectureEmptyPageViewModel;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.topic.TopicSummaryDataBinder;
import com.ralvilia.app.ui.topic.TopicSummaryViewBinder;
import com.ralvilia.generatedAPI.API.circle.GetLectureTopicsMessage;
import com.ralvilia.generatedAPI.API.enums.LectureType;
import com.ralvilia.generatedAPI.API.enums.TopicType;
import com.ralvilia.generatedAPI.API.model.CircleTopic;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class BasePageLectureFragment extends BaseFragment {
    protected CircleDetailViewHolder viewHolder;
    protected CircleDetailViewModel model = new CircleDetailViewModel();
    /**
     * Index of the next page to request; it advances only after a successful reply, so a failed
     * page is asked for again on the next pull.
     */
    protected int currentPage=0;
    protected CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Null until setLectureType is called; loadData passes it on unchanged.
     */
    private LectureType lectureType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewHolder = new CircleDetailViewHolder(getActivity(),
                inflater.inflate(R.layout.layout_circle_circle_detail,container,false));

        // Hides the parts specific to circle detail so the layout serves only as a topic list.
        viewHolder.getHeader().getRootView().setVisibility(View.GONE);
        viewHolder.getCreateCircle().setVisibility(View.GONE);
        viewHolder.getCircleTopicList().registerBinder(TopicLectureSummaryViewHolder.class, TopicLectureSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicLectureSummaryViewHolder, TopicLectureSummaryViewModel>() {
            @Override
            public void bind(TopicLectureSummaryViewHolder v, TopicLectureSummaryViewModel m) {
                TopicSummaryViewBinder.bindTopicLectureSummary(getActivity(), v, m);
            }
        });

        viewHolder.getCircleTopicList().registerBinder(LectureEmptyPageViewHolder.class, LectureEmptyPageViewModel.class,
                new DynamicContentViewHolder.Binder<LectureEmptyPageViewHolder, LectureEmptyPageViewModel>() {
                    // The placeholder only displays; no handlers are attached.
                    @Override
                    public void bind(LectureEmptyPageViewHolder v, LectureEmptyPageViewModel m) {

                    }
                });

        loadData(lectureType);
        return viewHolder.getRootView();
    }
    @Override
    public void onResume() {
        super.onResume();
        viewHolder.bindViewModel(model);
        subscription.add(viewHolder.getCircleTopicList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                // Events that arrive while a request is pending are dropped, so a reload cannot
                // reset currentPage while an append is in flight.
                if(!isLoadingData) {
                    if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                        currentPage = 0;
                        loadData(lectureType);
                    } else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                        loadData(lectureType);
                    }
                }
            }
        }));
    }
    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        subscription.clear();
    }

    protected void setLectureType(LectureType lectureType){
        this.lectureType = lectureType;
    }

    /**
     * Set when a request is posted and cleared in the callback after both success and failure; if
     * the callback never runs, no further load starts.
     */
    private boolean isLoadingData = false;

    protected void loadData(LectureType type) {
        if (!isLoadingData) {
            isLoadingData = true;
            // Example: the first load sends page 0. If the reply holds 3 lecture topics, the list
            // gets 3 rows and currentPage becomes 1, so the next append asks for page 1.
            GetLectureTopicsMessage msg = new GetLectureTopicsMessage(type, currentPage);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetLectureTopicsMessage>() {

                @Override
                public void receiveResult(Boolean success, ErrorCode err, String errMsg, GetLectureTopicsMessage message) {
                    if (success) {
                        // Page 0 means a first load or a reload, so old rows are dropped only when
                        // the reply arrives and stay visible while the request is pending.
                        if (currentPage == 0) {
                            model.getCircleTopicList().getCurrentList().clear();
                        }
                        List<Object> dataList = model.getCircleTopicList().getCurrentList();
                        for (CircleTopic topic : message.getTopics()) {
                            // Topics of other types are skipped, so a page can add fewer rows than
                            // the reply contains.
                            if (topic.getType() == TopicType.TopicTypeLecture) {
                                TopicLectureSummaryViewModel m = TopicSummaryDataBinder.createTopicLectureModel(topic);
                                dataList.add(m);
                            }
                        }
                        // The placeholder is added only when the whole list is empty, not when an
                        // append adds no lecture topics to existing rows.
                        if (dataList.size() == 0) {
                            LectureEmptyPageViewModel emptyModel = new LectureEmptyPageViewModel();
                            dataList.add(emptyModel);
                        }
                        model.getCircleTopicList().setList(dataList);
                        currentPage++;
                    } else {
                        toast(errMsg);
                        // On failure the unchanged list is also passed to setList, so the list
                        // receives a setList call after both outcomes.
                        model.getCircleTopicList().setList(model.getCircleTopicList().getCurrentList());
                    }
                    isLoadingData = false;
                }
            });
        }
    }
}
