/*
 * Shows the user's posts from ListMyPostMessage as summary rows, or a blank placeholder when there
 * are none. onCreateView inflates the layout, injects the list view and registers two named row
 * kinds with a RefreshableListViewController before committing them. onResume then requests the
 * data each time the fragment comes to the foreground. The server result decides which named model
 * is filled: posts go to post_summary and the blank is cleared; otherwise the summaries are
 * emptied and the blank is shown. Pull-to-refresh and load-more are switched off on the list,
 * although listeners for both are attached.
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
import com.obnotro.app.ui.MineJobMgrAppliedJobBlankController;
import com.obnotro.app.ui.PositionSummaryController;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.obnotro.app.ui.tools.TimeFormat;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.job.PositionDetail;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;
import com.ralvilia.generatedAPI.API.model.Post;
import com.ralvilia.generatedAPI.API.post.ListMyPostMessage;

import java.util.ArrayList;

//已报名列表
public class MyAppliedJobs extends BaseFragment {


  @InjectView(R.id.item_list)
  AutoPull2RefreshListView itemListContainer;

  private RefreshableListViewController controller;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.common_vertical_autopull_listview, container,
        false);
    // Must run before the controller is built, since itemListContainer stays null until injection.
    ButterKnife.inject(this, view);
    controller = new RefreshableListViewController(getActivity(), itemListContainer);
    // The placeholder binder ignores its model value; it only removes the list dividers and hides
    // the placeholder's button.
    controller.registerViewController("post_blank", R.layout.job_position_blank_placeholder, MineJobMgrAppliedJobBlankController.class, new RefreshableListViewController.ControllerModelBinder<MineJobMgrAppliedJobBlankController, Object>() {
      @Override
      public void bindControllerModel(MineJobMgrAppliedJobBlankController appliedBlankController, Object blank) {
        itemListContainer.setDividerHeight(0);
        appliedBlankController.getButton().setVisibility(View.GONE);
      }
    }, true);
    controller.registerViewController("post_summary", R.layout.job_position_summary, PositionSummaryController.class, new RefreshableListViewController.ControllerModelBinder<PositionSummaryController, Post>() {
      @Override
      public void bindControllerModel(PositionSummaryController summaryController, final Post post) {
        summaryController.getPlace().setText(post.getCity());
        summaryController.getName().setText(post.getTitle());
        summaryController.getJobType().setText(post.getWork_type());
        summaryController.getSalary().setText(post.getMonthlySalaryRange());
        summaryController.getCompanyName().setText(post.getCompany_name());
        // The sign-up time string is parsed and then shown in month-day form.
        summaryController.getTime().setText(TimeFormat.toMDString(TimeFormat.fromString(post.getSignUpTime())));
        // A checked post shows "已查看" in white over ic_mine_have_seen; an unchecked one shows "未查看"
        // in the theme color over a bordered background.
        summaryController.getState().setText(post.isChecked() ? "已查看" : "未查看");
        summaryController.getState().setTextColor(getResources().getColor(post.isChecked()?R.color.white:R.color.theme_color));
        summaryController.getStateBackground().setImageResource(post.isChecked()?R.drawable.ic_mine_have_seen:R.drawable.text_border_theme_color);
        // Divider height applies to the whole list, so a summary bind sets it back to 1 after a
        // blank bind set it to 0.
        itemListContainer.setDividerHeight(1);
        summaryController.getRootView().setOnClickListener(new View.OnClickListener(){
          @Override
          public void onClick(View arg0) {
            Bundle bundle = new Bundle();
            // The detail screen receives this row's post id and an isApply flag of true.
            bundle.putSerializable("positionId", post.getPost_id());
            bundle.putSerializable("isApply" , true);
            UIHelper.IntentToOtherWithLeftAnim(getActivity(), PositionDetail.class, bundle);
          }
        });
      }
    }, false);
    // Called only after both row kinds are registered.
    controller.registerCommit();
    initRefresh();
    return view;
  }

  /**
   * All pull and load features are disabled here. If refresh fires anyway, it reloads with
   * isRefresh true so the indicator is closed. Load-more completes at once because every post
   * arrives in one response.
   */
  private void initRefresh() {
    itemListContainer.setCanLoadMore(false);
    itemListContainer.setAutoLoadMore(false);
    itemListContainer.setCanRefresh(false);
    itemListContainer.setDoRefreshOnUIChanged(false);
    itemListContainer.setOnRefreshListener(new AutoPull2RefreshListView.OnRefreshListener() {
      @Override
      public void onRefresh() {
        initData(true);
      }
    });
    itemListContainer.setOnLoadListener(new AutoPull2RefreshListView.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        itemListContainer.onLoadMoreComplete();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    initData(false);
  }

  protected void initData(final boolean isRefresh) {
    ListMyPostMessage msg = new ListMyPostMessage();
    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ListMyPostMessage>() {
      @Override
      public void receiveResult(Boolean success, ErrorCode errorCode, String message, ListMyPostMessage result) {
        // Summaries are shown only for a successful call with a non-null, non-empty list. For
        // example, a success with zero posts takes the else branch: the blank row appears and the
        // message is toasted.
        if (success && result.getPosts() != null && result.getPosts().size() > 0) {
          controller.bindNamedModel("post_summary", result.getPosts());
          controller.bindNamedModel("post_blank", null);
        } else {
          // An empty list clears any summary rows left from an earlier load.
          controller.bindNamedModel("post_summary", new ArrayList());
          controller.bindNamedModel("post_blank", true);
          toast(message);
        }


        // Only a refresh-started load ends the refresh indicator; the onResume load passes false.
        if(isRefresh){
          itemListContainer.onRefreshComplete();
        }
      }
    });
  }
}
