/*
 * Shows a filterable list of job fairs with a banner, and marks the ones the user has favorited.
 * onCreateView builds the controller and registers a row binder. Each onResume then runs initData,
 * which sends three requests: the user's school, the job fair list filtered by selectedSchool and
 * selectedCity, and the favorites. The list response is bound in receiveResult, and the favorites
 * response redraws the rows so their flags match myFavorites. The school button opens
 * SchoolSelector, and onActivityResult reads the city and school it returns into the filter
 * fields.
 */
package com.ralvilia.app.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.JobfairBrowserController;
import com.obnotro.app.ui.JobfairSummaryController;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.obnotro.app.ui.tools.TimeFormat;
import com.obnotro.generatedAPI.API.v1.jobfair.AllMessage;
import com.obnotro.generatedAPI.API.v1.jobfair.FavoritesMessage;
import com.obnotro.generatedAPI.API.v1.model.EduExp;
import com.obnotro.generatedAPI.API.v1.model.Jobfair;
import com.obnotro.generatedAPI.API.v1.resume.CheckMessage;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 招聘会列表
 */
public class JobfairBrowser extends BaseFragment implements
		BaseManager.ResultReceiver<AllMessage>, RefreshableListViewController.RequireMoreListener,
		AdapterView.OnItemClickListener {

	/**
	 * Names the CheckMessage receiver type so initSchool can create it as an anonymous class; it
	 * adds no methods.
	 */
	interface ReceiveResume extends BaseManager.ResultReceiver<CheckMessage> {

	}

	/**
	 * Key for the city filter, both in the saved state bundle and in the result intent read by
	 * onActivityResult.
	 */
	private static final String K_SELECTED_CITY = "jobfair_browser_selected_city";

	/** 选择的学校 **/
	public static final String K_SELECTED_SCHOOL = "jobfair_browser_selected_school";

	/** 自己的学校 **/
	public static final String OWN_SCHOOL = "own_school";
	/**
	 * 招聘会选择学校为所有的时候学校参数传输为空
	 */
	public static final String ALL_JOBFAIR = "所有学校";
	// 选择城市
	private String selectedCity;
	// 选择学校
	private String selectedSchool;
	/**
	 * Created in onCreateView; the other methods reach views through it, so they must not run
	 * before the view is built.
	 */
	private JobfairBrowserController controller;
	// 自己学校
	private String school;
	/**
	 * Ids of the job fairs the user has favorited, read by the row binder. It starts empty, so
	 * every flag stays hidden until the favorites response arrives.
	 */
	private Set<Long> myFavorites = new HashSet<Long>();

	public static Fragment newInstance() {
		return new JobfairBrowser();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Without saved state both filters stay null, so the first list request applies no city or
		// school filter.
		if (savedInstanceState != null) {
			this.selectedCity = savedInstanceState.getString(K_SELECTED_CITY,
					null);
			this.selectedSchool = savedInstanceState.getString(
					K_SELECTED_SCHOOL, null);
		}

		View view = inflater.inflate(R.layout.job_jobfair_browser, container,
				false);
		TextView tTitle = (TextView) view.findViewById(R.id.center);
		tTitle.setText("就业");
		controller = new JobfairBrowserController(getActivity(), view);

		// The "jobfair_summary" name must match the one used in receiveResult's bindNamedModel, or
		// the rows get no data.
		controller
				.getJobfairs()
				.registerViewController(
						"jobfair_summary", // The name which will be bound to
											// the data
						R.layout.job_jobfair_summary, // The layout id of the
														// list item
						JobfairSummaryController.class, // The controller class,
														// used by the list to
														// find the binding
														// methods.
						new RefreshableListViewController.ControllerModelBinder<JobfairSummaryController, Jobfair>() {
							@Override
							public void bindControllerModel(
									JobfairSummaryController c, final Jobfair m) {

								c.getvName().setText(m.getTitle());
								// The start time string is parsed with TimeFormat.fromString, then
								// reformatted by toYMDHMString and shown after the "时间：" prefix.
								c.getvDate()
										.setText(
												"时间："
														+ TimeFormat
																.toYMDHMString(TimeFormat
																		.fromString(m
																				.getStartTime())));
								c.getvPlace().setText("地点：" + m.getAddress());
								ImageLoader.getInstance().displayImage(
										m.getLogo(), c.getiLogo());
								c.getvPopular().setText(
										String.valueOf(m.getPopular()));

								// The listener closes over this row's Jobfair m, so a click opens
								// the detail of the job fair bound at that moment.
								c.getRootView().setOnClickListener(
										new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												UIHelper.showJobfairDetail(
														getActivity(),
														m.getJobfairId());

											}
										});

								// The flag is checked again on every bind, so it updates after the
								// favorites request calls refresh on the list.
								c.getCollectFlag()
										.setVisibility(
												myFavorites.contains(m
														.getJobfairId()) ? View.VISIBLE
														: View.GONE);
							}
						}, false);

		controller.getJobfairs().registerCommit();

		initView(view);
		return view;
	}

	/**
	 * Sends the login uid with -1 for both other ids. On success it stores the school of the first
	 * education entry, or null when that list is null or empty; a failed request leaves school
	 * unchanged.
	 */
	private void initSchool() {
		CheckMessage checkMessage = new CheckMessage(Long.valueOf(AppContext
				.getInstance().getLoginUid()), -1l, -1l);

		BaseManager.postRequest(checkMessage, new ReceiveResume() {

			@Override
			public void receiveResult(Boolean success, ErrorCode code,
					String message, CheckMessage result) {
				if (success) {
					List<EduExp> edus = result.getResume()
							.getEdu_experiences();
					if (edus != null && edus.size() > 0) {
						setSchool(edus.get(0).getSchool_name());
					} else {
						setSchool(null);
					}
				}
			}
		});
	}

	private void initView(View parentView) {

		// Passes the user's own school to SchoolSelector under OWN_SCHOOL and starts it for result
		// with request code 20.
		Button b = controller.getbSchool();
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SchoolSelector.class);
				intent.putExtra(OWN_SCHOOL, getSchool());
				getActivity().startActivityForResult(intent, 20);
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so the list is fetched again after returning from another
		// screen.
		initData();
	}

	protected void initData() {

		initSchool();

		controller.getJobfairs().setRequireMoreListener(this);
		// A pull to refresh reruns all of initData, including the school and favorites requests,
		// not just the list query.
		controller.getJobfairs().setRefreshListener(new RefreshableListViewController.RefreshListener() {

			@Override
			public void refresh() {
				initData();
			}
		});

		refresh();

		FavoritesMessage favoritesMessage = new FavoritesMessage();
		BaseManager.postRequest(favoritesMessage, new BaseManager.ResultReceiver<FavoritesMessage>() {
			@Override
			public void receiveResult(Boolean success, ErrorCode code,
					String message, FavoritesMessage result) {
				if (success) {
					List<Jobfair> favorites = result.getJobfairs();
					if (favorites == null) {
						return;
					}

					// A fresh set replaces the old one, so favorites no longer returned are
					// unflagged. A null list returns early and keeps the previous set.
					myFavorites = new HashSet<Long>();
					for (Jobfair jobfair : favorites) {
						myFavorites.add(jobfair.getJobfairId());
					}

					controller.getJobfairs().refresh();
				}
			}
		});
	}

	/**
	 * Sets only the fields: the city replaces any school filter, and the next refresh or initData
	 * sends the request.
	 */
	public void refreshByCity(String city) {
		this.selectedCity = city;
		this.selectedSchool = null;
	}

	/**
	 * The first two AllMessage arguments are null; the school and city filters follow, and the
	 * response goes to receiveResult.
	 */
	private void refresh() {
		AllMessage jobfairMessage = new AllMessage(null, null, selectedSchool,
				selectedCity);
		BaseManager.postRequest(jobfairMessage, this);
	}

	/**
	 * Clears the city first, so this request is filtered by school alone.
	 */
	public void refreshBySchool(String school) {
		this.selectedCity = null;
		this.selectedSchool = school;

		AllMessage jobfairMessage = new AllMessage(null, null, selectedSchool,
				selectedCity);
		BaseManager.postRequest(jobfairMessage, this);
	}

	@Override
	public boolean requireMore(int currentCount) {
		AllMessage jobfairMessage = new AllMessage(null, null, selectedSchool,
				selectedCity);
		BaseManager.postRequest(jobfairMessage, new BaseManager.ResultReceiver<AllMessage>() {

			@Override
			public void receiveResult(Boolean success, ErrorCode code,
					String message, AllMessage result) {
				if (success) {

				}
			}
		});
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no result intent, the current filters stay as they were.
		if (data != null) {
			selectedCity = data
					.getStringExtra(JobfairBrowser.K_SELECTED_CITY);
			selectedSchool = data
					.getStringExtra(JobfairBrowser.K_SELECTED_SCHOOL);
			// The button shows the raw choice, including the ALL_JOBFAIR label. That label then
			// becomes null, so picking "所有学校" shows the label but sends no school filter.
			controller.getbSchool().setText(selectedSchool);
			if (JobfairBrowser.ALL_JOBFAIR.equals(selectedSchool)) {
				selectedSchool = null;
			}
		}

	}

	@Override
	public void receiveResult(Boolean success, ErrorCode code, String message,
			AllMessage result) {
		// A failed request leaves the banner and the current list as they are.
		if (success) {
			controller.bindBannerImage(result.getBannerUrl());
			controller.getJobfairs().bindNamedModel("jobfair_summary",
					result.getJobfairs());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Expects the adapter's items to be Jobfair objects and opens the detail for the tapped
		// one.
		Jobfair m = (Jobfair) parent.getAdapter().getItem(position);
		UIHelper.showJobfairDetail(getActivity(), m.getJobfairId());
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

}
