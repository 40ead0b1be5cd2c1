/*
 * Shows one job fair's details and its companies in a refreshable list, with a favorite toggle.
 * initData reads the fair id from the activity intent and sends two requests. The fair request is
 * answered by receiveResult, which binds the "jobfair" and "companys" models. The favorites
 * request sets isFavorite and triggers a refresh. The company binder fetches each company's posts
 * on demand, stores them in companyList and refreshes so the rows redraw with post tags.
 */
package com.ralvilia.app.ui.job;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.CompanySummaryController;
import com.obnotro.app.ui.JobfairDetailController;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.obnotro.app.ui.tools.TimeFormat;
import com.ralvilia.app.R;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.jobfair.CancelFavoriteMessage;
import com.ralvilia.generatedAPI.API.jobfair.FavoritesMessage;
import com.ralvilia.generatedAPI.API.jobfair.GetByIDMessage;
import com.ralvilia.generatedAPI.API.jobfair.SetFavoriteMessage;
import com.ralvilia.generatedAPI.API.model.Company;
import com.ralvilia.generatedAPI.API.model.Jobfair;
import com.ralvilia.generatedAPI.API.model.Post;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JobfairDetail extends BaseFragment implements BaseManager.ResultReceiver<GetByIDMessage> {

	/**
	 * Intent extra key under which the caller passes the fair id.
	 */
	public final static String kJobfairIdName = "kRequestParamJobfairId";

	/**
	 * Filled by the generated JobfairDetail$$ViewInjector when ButterKnife.inject runs.
	 */
	@InjectView(R.id.item_list)
	View itemListContainer;
	private RefreshableListViewController controller;
	/**
	 * Companies from the last fair response; the post callbacks attach fetched posts to the
	 * matching entry here before refreshing.
	 */
	private List<Company> companyList;
	private long jobfairId;
	/**
	 * null until the favorites response arrives; the binder draws the not-collected icon for both
	 * null and false.
	 */
	private Boolean isFavorite = null;
	/**
	 * Company ids with a post request in flight, so repeated binds during refreshes do not send
	 * duplicate requests.
	 */
	private final Set<Long> loadingIdSet = new HashSet<>();

	public static Fragment newInstance() {
		return new JobfairDetail();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.common_vertical_listview, container, false);
		// Injection must run before the controller is built, since the controller needs
		// itemListContainer.
		ButterKnife.inject(this, view);
		controller = new RefreshableListViewController(getActivity(), itemListContainer);
		controller.registerViewController("jobfair", R.layout.job_jobfair_detail, JobfairDetailController.class, new RefreshableListViewController.ControllerModelBinder<JobfairDetailController, Jobfair>() {
			@Override
			public void bindControllerModel(final JobfairDetailController c, final Jobfair jobfair) {
				c.getCollect().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Logs the tap, then asks the server for the current favorites and decides
						// which way to toggle from that answer rather than from isFavorite.
						MobclickAgent.onEvent(getActivity(), "jobfair_detail_favorite");
						FavoritesMessage favoritesMessage = new FavoritesMessage();
						BaseManager.postRequest(favoritesMessage, new BaseManager.ResultReceiver<FavoritesMessage>() {

							@Override
							public void receiveResult(Boolean success, ErrorCode code, String message,
                                                      FavoritesMessage result) {
								if(success){
                                    boolean isCollect = false;
                                    for(Jobfair jobfair:result.getJobfairs()){
                                        if(jobfair.getJobfairId().equals(jobfairId)){
                                            isCollect = true;
                                            break;
                                        }
                                    }
									// Already a favorite: the icon and flag switch to
									// not-collected at once, and the cancel request is sent with
									// no receiver, so its outcome is never checked; the else
									// branch does the same when adding.
									if(isCollect){
                                        c.getCollect().setBackgroundResource(R.drawable.icon_jobfair_not_collected);
                                        isFavorite = false;
                                        CancelFavoriteMessage cancelFavorite = new CancelFavoriteMessage(jobfairId);
                                        BaseManager.postRequest(cancelFavorite, null);
                                    } else {
                                        c.getCollect().setBackgroundResource(R.drawable.icon_jobfair_collect);
                                        isFavorite = true;
										SetFavoriteMessage setFavorite = new SetFavoriteMessage(jobfairId);
										BaseManager.postRequest(setFavorite, null);
                                    }
								}
							}

						});
					}

				});
				initData(c, jobfair);
				// Applied after initData so that each bind, including the ones done by refresh,
				// shows the icon for the latest isFavorite value.
				c.getCollect().setBackgroundResource(isFavorite != null && isFavorite ? R.drawable.icon_jobfair_collect :R.drawable.icon_jobfair_not_collected);
			}

			private void initData(JobfairDetailController c, Jobfair jobfair) {
				c.getName().setText(jobfair.getTitle());
				c.getIntroduce().setText(jobfair.getDesc());
				// Online fairs, marked by "线上招聘会" as the school, have no time row; other fairs
				// show the start day followed by the start and end times.
				if("线上招聘会".equals(jobfair.getSchool())){
					c.getRlTime().setVisibility(View.GONE);
				}else{
					Date startTime = TimeFormat.fromString(jobfair.getStartTime());
					Date endTime = TimeFormat.fromString(jobfair.getEndTime());
					String time = TimeFormat.toHMString(startTime) + " -- " + TimeFormat.toHMString(endTime);
					c.getTime().setText(TimeUtil.getFormatStringDate(jobfair.getStartTime(), null, "MM月dd日") + " " + time);
				}
				c.getAddress().setText(jobfair.getAddress());
				// Application period shown as start day -- end day, both in the same month-day
				// pattern.
				String voteStr = TimeUtil.getFormatStringDate(jobfair.getApplyStartTime(), null, "MM月dd日")
						+ "--" + TimeUtil.getFormatStringDate(jobfair.getApplyEndTime(), null, "MM月dd日");
				c.getVoteTime().setText(voteStr);
			}
		}, true);
        controller.registerViewController("companys", R.layout.job_company_summary, CompanySummaryController.class, new RefreshableListViewController.ControllerModelBinder<CompanySummaryController, Company>() {
            @Override
            public void bindControllerModel(CompanySummaryController c, final Company model) {
                c.getRootView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle bd = new Bundle();
                        bd.putSerializable("companyId", model.getCompany_id());
						UIHelper.IntentToOtherWithLeftAnim(getActivity(),
								CompanyDetail.class, bd);

                    }
                });
                ImageLoader.getInstance().displayImage(model.getLogo(), c.getLogo());
                ShareLibUIHelper.setCompanyNameToTextView(c.getName(), model);
                // Cleared on every bind because refresh rebinds the row, and tags would otherwise
                // pile up.
                c.getmTagLayout().removeAllViews();
                // Posts are fetched the first time a company row is bound without them.
                if(model.getPosts() == null && !loadingIdSet.contains(model.getCompany_id())){
                	loadingIdSet.add(model.getCompany_id());
                	com.ralvilia.generatedAPI.API.company.GetByIDMessage getCompanyMessage = new com.ralvilia.generatedAPI.API.company.GetByIDMessage(model.getCompany_id());
					BaseManager.postRequest(getCompanyMessage, new BaseManager.ResultReceiver<com.ralvilia.generatedAPI.API.company.GetByIDMessage>() {

						@Override
						public void receiveResult(Boolean success, ErrorCode code, String message,
												  com.ralvilia.generatedAPI.API.company.GetByIDMessage result) {
                            // Removed on both success and failure, so a failed fetch is retried on
                            // the next bind.
                            loadingIdSet.remove(model.getCompany_id()); 
							if(success){
								// Stores the posts on the matching entry in companyList, then
								// refreshes so the row is rebound and draws its tags.
								for(Company company:companyList){
									if(company.getCompany_id().equals(model.getCompany_id())){
										List<Post> posts = result.getCompany().getPosts();
										company.setPosts(posts);
										controller.refresh();
									}
								}
							}
						}
					});
                }else{
                    int count = 0;
                    for (Post post:model.getPosts()) {
                        Integer layout = R.layout.text_label_yellow;
                        // Tag colors cycle by position: first yellow, second red, third blue,
                        // fourth yellow again.
                        switch (count%3) {
                            case 0:
                                layout = R.layout.text_label_yellow;
                                break;
                            case 1:
                                layout = R.layout.text_label_red;
                                break;
                            case 2:
                                layout = R.layout.text_label_blue;
                                break;
                            default:
                                break;
                        }
                        count++;
                        // Inflated with the tag layout as parent so its layout params apply, but
                        // not attached; addView attaches it.
                        TextView text = (TextView) LayoutInflater.from(getActivity()).inflate(layout, c.getmTagLayout(), false);
                        text.setText(post.getTitle());
                        c.getmTagLayout().addView(text);
                    }
                }
            }
        }, false);
        
        // Requests go out after both controllers are registered and before registerCommit.
        initData();
		controller.registerCommit();
		return view;
	}

	protected void initData() {
		// Falls back to 0 when the extra is missing.
		jobfairId = getActivity().getIntent().getLongExtra(kJobfairIdName, 0);
		GetByIDMessage msg = new GetByIDMessage(jobfairId);
		BaseManager.postRequest(msg, this);
        initJobfairFavorite();
	}
	
	private void initJobfairFavorite() {
		FavoritesMessage favoritesMessage = new FavoritesMessage();
		BaseManager.postRequest(favoritesMessage, new BaseManager.ResultReceiver<FavoritesMessage>() {

			@Override
			public void receiveResult(Boolean success, ErrorCode code, String message,
                                      FavoritesMessage result) {
				if(success){
                    boolean isCollect = false;
                    for(Jobfair jobfair:result.getJobfairs()){
                        if(jobfair.getJobfairId().equals(jobfairId)){
                            isCollect = true;
                            break;
                        }
                    }
                    // refresh rebinds the jobfair row so the collect icon follows the new flag.
                    isFavorite = isCollect;
					controller.refresh();
				}
			}
		});
	}

	@Override
	public void receiveResult(Boolean success, ErrorCode code, String message,
                              GetByIDMessage result) {
		// On failure nothing is bound and the list keeps its current contents.
		if(success){
			companyList = result.getJobfair().getCompanies();
			controller.bindNamedModel("jobfair", result.getJobfair());
			controller.bindNamedModel("companys", result.getJobfair().getCompanies());
			// Stores the loaded fair id under "jobfairId" through the inherited sp helper.
			sp.updateSp("jobfairId", result.getJobfair().getJobfairId());
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so analytics measures the time spent on this page.
		MobclickAgent.onPageStart("job_jobfair_detail");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("job_jobfair_detail");
	}
}
