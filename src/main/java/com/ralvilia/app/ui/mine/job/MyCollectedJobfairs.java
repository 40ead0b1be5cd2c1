/*
 * Shows the user's favorited job fairs in a fragment. onCreateView registers a blank placeholder
 * section and a job fair summary section on a RefreshableListViewController. Each onResume posts a
 * FavoritesMessage request, and the reply gives a model to one of those sections. Pull refresh
 * reuses the same request and closes its indicator when the reply arrives.
 */
package com.ralvilia.app.ui.mine.job;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.JobfairSummaryController;
import com.obnotro.app.ui.base.BaseController;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.obnotro.app.ui.tools.TimeFormat;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;
import com.ralvilia.generatedAPI.API.jobfair.FavoritesMessage;
import com.ralvilia.generatedAPI.API.model.Jobfair;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MyCollectedJobfairs extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_vertical_autopull_listview, container, false);
        // Injection must come before the controller is built, since itemListContainer is read on
        // the next line.
        ButterKnife.inject(this, view);

        controller = new RefreshableListViewController(getActivity(), itemListContainer);
        controller.registerViewController("jobfair_blank", R.layout.job_jobfair_blank_placeholder, BaseController.class, true);
        // Each Jobfair model in the summary section fills one row's texts, logo and popularity,
        // and makes the whole row open that fair's detail screen.
        controller.registerViewController("jobfair_summary", R.layout.job_jobfair_summary, JobfairSummaryController.class, new RefreshableListViewController.ControllerModelBinder<JobfairSummaryController, Jobfair>() {

            @Override
            public void bindControllerModel(JobfairSummaryController c, final Jobfair m) {
                c.getvName().setText(m.getTitle());
                // For fairs whose school field equals the online job fair label, the date line is
                // hidden; other fairs show the start date and the start and end times.
                if ("线上招聘会".equals(m.getSchool())) {
                    c.getvDate().setVisibility(View.GONE);
                } else {
                    c.getvDate().setText("时间：" + TimeFormat.toMDStringWithUnit(TimeFormat.fromString(m.getStartTime())) + " " +
                            TimeFormat.toHMString(TimeFormat.fromString(m.getStartTime())) + "--" +
                            TimeFormat.toHMString(TimeFormat.fromString(m.getEndTime())));
                }
                // The application window shows month and day only, so a window from March 5 to
                // March 20 reads 03月05日--03月20日.
                SimpleDateFormat voteDataFromate = new SimpleDateFormat("MM月dd日");
                c.getvVoteDate().setText("简历投递时间:  " + voteDataFromate.format(TimeFormat.fromString(m.getApplyStartTime())) + "--"
                        + voteDataFromate.format(TimeFormat.fromString(m.getApplyEndTime())));
                c.getvPlace().setText("地点：" + m.getAddress());
                ImageLoader.getInstance().displayImage(m.getLogo(), c.getiLogo());
                c.getvPopular().setText(String.valueOf(m.getPopular()));
                c.getRootView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        UIHelper.showJobfairDetail(MyCollectedJobfairs.this.getActivity(), m.getJobfairId());
                    }
                });
            }
        }, false);
        controller.registerCommit();
        initRefresh();
        return view;
    }

    private RefreshableListViewController controller;

    private void initRefresh() {
        // Pull refresh, load more and refresh on UI change all start disabled; the whole favorites
        // list arrives in one reply, with no paging.
        itemListContainer.setCanLoadMore(false);
        itemListContainer.setAutoLoadMore(false);
        itemListContainer.setCanRefresh(false);
        itemListContainer.setDoRefreshOnUIChanged(false);
        itemListContainer.setOnRefreshListener(new AutoPull2RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                MyCollectedJobfairs.this.initData(true);
            }
        });
        itemListContainer.setOnLoadListener(new AutoPull2RefreshListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // There is no next page to fetch, so a load-more request is closed at once.
                itemListContainer.onLoadMoreComplete();
            }
        });
    }

    @InjectView(R.id.item_list)
    AutoPull2RefreshListView itemListContainer;

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, not only on first creation, with isRefresh
        // false so no refresh indicator is closed.
        initData(false);
    }

    protected void initData(final boolean isRefresh) {
        FavoritesMessage request = new FavoritesMessage();
        BaseManager.postRequest(request, new BaseManager.ResultReceiver<FavoritesMessage>() {
            @Override
            public void receiveResult(Boolean isSuccess, ErrorCode errorCode, String message,
                    FavoritesMessage result) {
                // A failed request, a null list and an empty list all take the else branch.
                if (isSuccess && result.getJobfairs() != null && result.getJobfairs().size() > 0) {
                    controller.bindNamedModel("jobfair_summary", result.getJobfairs());
                    // The rows get the list and the placeholder gets null; the else branch swaps
                    // this to an empty list and TRUE.
                    controller.bindNamedModel("jobfair_blank", null);
                } else {
                    controller.bindNamedModel("jobfair_summary", new ArrayList<Jobfair>());
                    controller.bindNamedModel("jobfair_blank", Boolean.TRUE);
                }
                // Only a pull refresh started the indicator, so only that path stops it.
                if (isRefresh) {
                    itemListContainer.onRefreshComplete();
                }
            }
        });
    }
}
