/*
 * Shows one company's details and its open positions in a single refreshable list. onCreate
 * injects the list view, wraps it in a RefreshableListViewController and registers two named row
 * types, one for the company info and one for positions. On every resume, the company id is read
 * from the launching intent and a GetByIDMessage request is sent. On success, the company is bound
 * under "company_detail_info" and its posts under "company_positions". Position rows open either a
 * read-only detail screen or an edit screen, depending on whether the user is HR and on the
 * fetched company's can-edit flag.
 */
package com.ralvilia.app.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.ui.CompanyDetailController;
import com.obnotro.app.ui.CompanyPositionSummaryController;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.CommonActivity;
import com.ralvilia.generatedAPI.API.company.GetByIDMessage;
import com.ralvilia.generatedAPI.API.model.Company;
import com.ralvilia.generatedAPI.API.model.Post;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

/**
 * Expects the intent extras "companyId" (long) and "IsMineCompany" (boolean); both are re-read on
 * each resume.
 */
public class CompanyDetail extends BaseActivity {

    @InjectView(R.id.item_list) View listView;

	private RefreshableListViewController controller;

	/**
	 * Static, so the value outlives this activity instance and is shared by every CompanyDetail;
	 * it is written only by a successful fetch and is read by the position rows' click handler.
	 */
	public static Company company;
    boolean mineCompany = false;
    long companyId = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_detail_list);
        ButterKnife.inject(this);
		// Must run after ButterKnife.inject, because listView is still null until then.
		controller = new RefreshableListViewController(this, listView);
		// Both view controllers are registered before registerCommit, so each name is known when
		// models are later bound to it.
		registerCompanyView();
		registerPostView();
		controller.registerCommit();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("job_company_detail");
		// Runs on every resume, not just on creation, so returning from an edit screen refetches
		// the company and shows the changes.
		updateCacheInfo();
		updateHeadView();
	}

	private void updateCacheInfo() {
		// A missing extra yields id 0, and the request is still sent with that id.
		companyId = getIntent().getLongExtra("companyId", 0);
        mineCompany = getIntent().getBooleanExtra("IsMineCompany", false);
		BaseManager.postRequest(new GetByIDMessage(companyId), new BaseResultReceiver<GetByIDMessage>(this) {
			@Override
			public void onSuccess(GetByIDMessage result) {
                // A reply with no company or no company_id is ignored, so whatever was bound
                // before stays on screen.
                if (result.getCompany()!=null&&result.getCompany().getCompany_id() != null) {
                    company = result.getCompany();
                    updateCompanyInfo(company);
                }
			}
		});
	}

	private void updateCompanyInfo(Company company) {
		if (company != null) {
			controller.bindNamedModel("company_detail_info", company);
            // The positions section is bound only when the company has a post list; otherwise the
            // row keeps its previous model, if it had one.
            if(company.getPosts()!=null)
			    controller.bindNamedModel("company_positions", company.getPosts());
		}
	}
	
	private void updateHeadView(){
		this.initBaseHeader(1, 2);

		// The mineCompany flag picks one of two fixed header titles, so the same screen serves
		// both the user's own company and any other company.
		setHeaderTxt(null, mineCompany ? "我的公司" : "公司详情", null);
		setHeaderListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reports RESULT_OK with an empty intent to the caller before closing with the
				// exit transition.
				setResult(RESULT_OK, new Intent());
				finish();
				UIHelper.myTransitionShow(CompanyDetail.this, 2);
            }
		}, null);
	}
	
	private void registerCompanyView(){
		controller.registerViewController("company_detail_info", R.layout.job_company_detail, CompanyDetailController.class, new CompanyDetailBuilder(this),true);
		
	}

	private void registerPostView(){
		controller.registerViewController("company_positions", R.layout.job_position_summary_for_company,
				CompanyPositionSummaryController.class,
				new RefreshableListViewController.ControllerModelBinder<CompanyPositionSummaryController, Post>() {

                    @Override
                    public void bindControllerModel(CompanyPositionSummaryController viewController, final Post post) {
                        viewController.getJobtTitle().setText(post.getTitle());
                        viewController.getJobType().setText(post.getWork_type());
                        viewController.getJobRecrutingNum().setText(post.getRecruitingNumbers().toString());
                        viewController.getJobSalary().setText(post.getMonthlySalaryRange());
                        // The city is shown when present, otherwise the province. For example,
                        // city "" with province "X" shows "X", and when both are empty the city
                        // icon is hidden instead.
                        if(StringUtils.isEmpty(post.getCity()) && StringUtils.isEmpty(post.getProvince())) {
                            viewController.getCityIcon().setVisibility(View.GONE);
                        } else {
                            viewController.getJobCity().setText( !StringUtils.isEmpty( post.getCity() ) ? post.getCity() : post.getProvince());

                        }
                        viewController.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Users who are not HR always get the read-only position detail,
                                // opened with isApply false.
                                if(!ac.isHr()) {
                                    Bundle bd = new Bundle();
                                    bd.putSerializable("positionId", post.getPost_id());
                                    bd.putSerializable("isApply", false);
                                    UIHelper.IntentToOtherWithLeftAnim(v.getContext(), PositionDetail.class, bd);
                                } else {
                                    // A null can-edit flag counts as false; the check reads the
                                    // static company from the latest successful fetch.
                                    if (company.isCan_edit() != null && company.isCan_edit()) {
                                        Bundle bd = new Bundle();
                                        // Passes a PostEdit fragment in EDIT mode, with the
                                        // company id from the intent and this post, for
                                        // CommonActivity to host; the right-hand header text is a
                                        // delete label.
                                        bd.putSerializable("fragment", (Serializable) PostEdit.newInstance(PostEdit.OperationType.EDIT, getIntent().getLongExtra("companyId", 0), post));
                                        bd.putSerializable("right_text", "删除");
                                        bd.putSerializable("title", "职位编辑");
                                        UIHelper.IntentToOtherWithLeftAnim(CompanyDetail.this, CommonActivity.class, bd);
                                    } else {
                                        Bundle bd = new Bundle();
                                        bd.putSerializable("positionId", post.getPost_id());
                                        bd.putSerializable("isApply", false);
                                        UIHelper.IntentToOtherWithLeftAnim(v.getContext(), PositionDetail.class, bd);
                                    }
                                }
                            }
                        });

                    }
				},false);
	}


	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the onPageStart call in onResume, so the analytics page time covers only the
		// visible period.
		MobclickAgent.onPageEnd("job_company_detail");
	}
}
