/*
 * Shows an HR-side detail page for one job fair, using the jobfairId and companyApplyStatus extras
 * from the launching intent. onCreate builds the view holder, registers avatar binders for two
 * image rows, attaches the notice fragment and sets section visibility from the apply status. Each
 * onResume binds the model, subscribes views to the model fields and only then calls initData.
 * initData's reply is therefore written into the model while those subscriptions are live, and
 * they push the values into the views and the fragment. onPause unbinds and drops all
 * subscriptions, so a return to the page binds and fetches again.
 */
package com.ralvilia.app.ui.jobfair;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.jobfair.ImageInfoViewHolder;
import com.obnotro.generatedUI.view.jobfair.ImageInfoViewModel;
import com.obnotro.generatedUI.view.jobfair.JobfairOverviewViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairOverviewViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.square.TopicSummaryCommon;
import com.ralvilia.generatedAPI.API.jobfair.HrJobfairDetailMessage;
import com.ralvilia.generatedAPI.API.model.HrJobfairDetail;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class JobfairOverview extends BaseActivity {
	private JobfairOverviewViewHolder viewHolder;
	private JobfairOverviewViewModel model = new JobfairOverviewViewModel();
	private CompositeSubscription subscriptions = new CompositeSubscription();
    private FragmentManager manager;
    /**
     * Created eagerly; after a restore it is replaced in onCreate by the instance the fragment
     * manager kept, so setNotices reaches the fragment actually on screen.
     */
    OtherCompanyActivityFragment fragment = new OtherCompanyActivityFragment();
   	private long jobfairId;

	@Override
	protected void onCreate(Bundle savedStatus) {
		super.onCreate(savedStatus);
		setContentView(R.layout.layout_jobfair_jobfair_overview);
		View view = findViewById(R.id.root_view);
		viewHolder = new JobfairOverviewViewHolder(this, view);
		// Falls back to -1 when the extra is absent; that value is sent as is in the detail
		// request.
		jobfairId = getIntent().getLongExtra("jobfairId", -1);

        viewHolder.getHeader().getRootView().setBackgroundColor(TopicSummaryCommon.getColor());
        viewHolder.getHeader().getTitle().setText("招聘会详情");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);

		// Both avatar rows use the same binder: each item model holds one image URL loaded into
		// its image view.
		viewHolder.getCollectCompany().getHeaderImages().registerBinder(ImageInfoViewHolder.class, ImageInfoViewModel.class,
			new DynamicContentViewHolder.Binder<ImageInfoViewHolder, ImageInfoViewModel>() {
				@Override
				public void bind(ImageInfoViewHolder viewHolder, ImageInfoViewModel viewModel) {
					ImageLoader.getInstance().displayImage(viewModel.getImage().getValue(), viewHolder.getImage());
				}
			});

		viewHolder.getVisitNumbers().getHeaderImages().registerBinder(ImageInfoViewHolder.class, ImageInfoViewModel.class,
			new DynamicContentViewHolder.Binder<ImageInfoViewHolder, ImageInfoViewModel>() {
				@Override
				public void bind(ImageInfoViewHolder viewHolder, ImageInfoViewModel viewModel) {
					ImageLoader.getInstance().displayImage(viewModel.getImage().getValue(), viewHolder.getImage());
				}
			});
		// The fragment is added on first creation and reused after a restore. Its notices come
		// later from the otherCompanyActivity subscription in onResume.
		manager = getSupportFragmentManager();
        if (savedStatus == null) {
            FragmentTransaction trx =   manager.beginTransaction();
            trx.add(R.id.fl_container, fragment);
            trx.show(fragment).commit();
        } else {
            fragment = (OtherCompanyActivityFragment) manager.findFragmentById(R.id.fl_container);
        }
		initView();
	}

	private void initView() {
		// Status 2 shows the full overview, status 1 shows the under-review page; any other value
		// leaves the layout as inflated.
		Integer companyApplyStatus = (Integer) getIntent().getExtras().get("companyApplyStatus");
        if (companyApplyStatus == 2){
            initJobfairOverviewPage();
        } else if (companyApplyStatus == 1){
            initInfoVerifyPage();
        }
	}

	private void initJobfairOverviewPage(){
        viewHolder.getOverview().setVisibility(View.VISIBLE);
        viewHolder.getCollectCompany().getCollectInfo().setVisibility(View.VISIBLE);
        viewHolder.getTelephoneMessage().setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overview block and reuses the apply area with an empty-resume icon and a review
     * message.
     */
    private void initInfoVerifyPage(){
        viewHolder.getOverview().setVisibility(View.GONE);
        viewHolder.getTelephoneMessage().setVisibility(View.VISIBLE);
        viewHolder.getApplyJobfair().setVisibility(View.VISIBLE);
        viewHolder.getExpression().setBackgroundResource(R.drawable.icon_empty_resume);
        viewHolder.getMessage().setText("信息审核中");
    }

    private void initApplyJobfairPage(){
        viewHolder.getApplyJobfair().setVisibility(View.VISIBLE);
        viewHolder.getExpression().setBackgroundResource(R.drawable.icon_empty_resume);
        viewHolder.getMessage().setText("还未加入此招聘会");
        viewHolder.getApply().setVisibility(View.VISIBLE);

    }
	@Override
	protected void onResume(){
		super.onResume();
		// Binding comes before the subscriptions and the fetch, so values written by initData
		// reach views that are already bound.
		viewHolder.bindViewModel(model);
        subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onGoBack();
            }
        }));

		subscriptions.add(model.getTotalResume().subscribe(new Action1<String>() {
            @Override
            public void call(String total) {
            	// An empty value hides the label with INVISIBLE, which keeps its space in the
            	// layout; the count always arrives with a suffix, so after a successful load it is
            	// shown.
            	if(StringUtils.isEmpty(total)){
            		viewHolder.getTotalResume().setVisibility(View.INVISIBLE);
            	} else {
            		viewHolder.getTotalResume().setVisibility(View.VISIBLE);
                	viewHolder.getTotalResume().setText(total);
            	}
            }
        }));

		subscriptions.add(model.getBoothNumber().subscribe(new Action1<String>() {
            @Override
            public void call(String number) {
            	if(StringUtils.isEmpty(number)){
            		viewHolder.getBoothNumber().setVisibility(View.INVISIBLE);
            	} else {
            		viewHolder.getBoothNumber().setVisibility(View.VISIBLE);
                	viewHolder.getBoothNumber().setText(number);
            	}
            }
        }));

		subscriptions.add(model.getCollectCompany().getTitle().subscribe(new Action1<String>() {
            @Override
            public void call(String title) {
        		viewHolder.getCollectCompany().getTitle().setText(title);
            }
        }));

		subscriptions.add(model.getVisitNumbers().getTitle().subscribe(new Action1<String>() {
            @Override
            public void call(String title) {
        		viewHolder.getVisitNumbers().getTitle().setText(title);
            }
        }));

		subscriptions.add(model.getCollectCompany().getRemain().subscribe(new Action1<String>() {
            @Override
            public void call(String remain) {
        		viewHolder.getCollectCompany().getRemain().setText(remain);
            }
        }));

		// Opens the publish screen on every tap; the remaining count only changes the button's
		// look.
		subscriptions.add(RxView.clicks(viewHolder.getCollectCompany().getNoticeBtn()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(JobfairOverview.this,JobfairPublish.class));
            }
        }));


		// Forwards the other companies' activities to the fragment each time the model value
		// changes.
		subscriptions.add(model.getOtherCompanyActivity().subscribe(new Action1<List>() {
            @Override
            public void call(List list) {
                fragment.setNotices(list);
            }
        }));

		// Runs on every resume, so returning to the page reloads the details.
		initData();
	}

	private void initData(){
		// Failures are ignored here: the model keeps its previous values and no message is shown.
		HrJobfairDetailMessage message = new HrJobfairDetailMessage(jobfairId);
		BaseManager.postRequest(message, new BaseManager.ResultReceiver<HrJobfairDetailMessage>(){
			@Override
			public void receiveResult(Boolean success, ErrorCode code, String message, HrJobfairDetailMessage result) {
				if (success) {
					HrJobfairDetail jobfairDetail = result.getJobfairDetail();
					model.setTotalResume(jobfairDetail.getReceivedResumeCount()+"份");
					model.setBoothNumber("展位号： " + jobfairDetail.getExhibitionOrder());
					model.getCollectCompany().getHeaderImages().setList(buildImageInfoList(jobfairDetail.getFavoriteAvatars()));
					model.getCollectCompany().setTitle("收藏我的公司"+" ("+jobfairDetail.getFavoriteCount()+")");
					model.getCollectCompany().setRemain("今日剩余: "+jobfairDetail.getPushLeftCount());
					model.getVisitNumbers().getHeaderImages().setList(buildImageInfoList(jobfairDetail.getVisitAvatars()));
					model.getVisitNumbers().setTitle("浏览人次"+" ("+jobfairDetail.getVisitCount()+")");
					model.setOtherCompanyActivity(jobfairDetail.getOtherCompanyActivities());
					// Converts the count through its string form to an int; with 0 or fewer pushes
					// left, e.g. 0, the notice button is greyed with a grey text color and a
					// different background, otherwise it keeps its default look.
					if(Integer.parseInt(String.valueOf(jobfairDetail.getPushLeftCount()))<=0){
						viewHolder.getCollectCompany().getNoticeBtn().setTextColor(Color.parseColor("#999999"));
						Drawable shape = getResources().getDrawable(R.drawable.shape_circle_s_white_3_2);
						viewHolder.getCollectCompany().getNoticeBtn().setBackground(shape);
					}

				}
			}
		});
	}

	/**
	 * Wraps each avatar URL in its own image item model, keeping the server's order; an empty list
	 * gives an empty row.
	 */
	private List<Object>buildImageInfoList(List<String>avatars){
		List<Object>returnVal = new ArrayList<>();
		for (String avatar: avatars) {
			ImageInfoViewModel model = new ImageInfoViewModel();
			model.setImage(avatar);
			returnVal.add(model);
		}
		return returnVal;
	}

	@Override
	protected void onPause(){
		super.onPause();
		viewHolder.unbindViewModel();
		// Drops every view subscription from onResume while keeping the set reusable for the next
		// resume.
		subscriptions.clear();
	}

    private void onGoBack() {
        finish();
    }



}
