/*
 * Lists every job fair as a card with a poster banner, a favorite toggle and a progress bar,
 * fetched in one request and rebuilt on each pull-to-refresh. getJobfairs turns the server reply
 * into one summary model per fair and puts them into the page model. The card binder registered in
 * onCreate then wires each card to its model. The page model is bound, and the list and
 * back-button subscriptions are added, only between onResume and onPause; onPause removes them
 * again.
 */
package com.ralvilia.app.ui.jobfair;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairSummaryViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairSummaryViewModel;
import com.obnotro.generatedUI.view.jobfair.JobfairViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.jobfair.AllListMessage;
import com.ralvilia.generatedAPI.API.jobfair.CancelFavoriteMessage;
import com.ralvilia.generatedAPI.API.jobfair.SetFavoriteMessage;
import com.ralvilia.generatedAPI.API.model.Jobfair;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class JobfairActivity extends BaseActivity{

	private JobfairViewHolder viewHolder;
	private JobfairViewModel model = new JobfairViewModel();
	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Override
	protected void onCreate(Bundle onSavedInstance) {
		super.onCreate(onSavedInstance);
		setContentView(R.layout.layout_jobfair_jobfair);
		viewHolder = new JobfairViewHolder(this, findViewById(R.id.root_view));
		// Runs for every card that appears; each subscription goes into the card's own
		// subscription set, so it lives only as long as that card binding.
		viewHolder.getJobfairList().registerBinder(JobfairSummaryViewHolder.class, JobfairSummaryViewModel.class,
			new DynamicContentViewHolder.Binder<JobfairSummaryViewHolder, JobfairSummaryViewModel>() {

				@Override
				public void bind(final JobfairSummaryViewHolder v, final JobfairSummaryViewModel m) {
					v.setProgressBar(JobfairProgressBar.class);
					v.getProgressBar().bindViewModel(m.getProgressBar());


					Point point = ShareLibUIHelper.GetScreenSize(JobfairActivity.this);
					ViewGroup.LayoutParams layoutParams = v.getBanner().getLayoutParams();
					int intValue = m.getBannerHeight().getValue();
					// Scales the banner to full screen width while keeping the poster's thumbnail
					// ratio; multiplying before dividing avoids integer truncation, e.g. width
					// 1080 with thumbnail 400x800 gives 1080*400/800 = 540, while 400/800 first
					// would give 0.
					layoutParams.height = point.x * intValue / m.getBannerWidth().getValue();
					v.getBanner().setLayoutParams(layoutParams);
					ImageLoader.getInstance().displayImage(m.getBanner().getValue(), v.getBanner());

					// Keeps the icon in step with the favorite flag, so the request callbacks
					// below only need to update the model.
					v.getSubscription().add(m.getIsCollected().subscribe(new Action1<Boolean>() {
						@Override
						public void call(Boolean aBoolean) {
							v.getCollectIcon().setImageResource(aBoolean ? R.drawable.icon_jobfair_collect : R.drawable.icon_jobfair_not_collected);
						}
					}));

					v.getSubscription().add(RxView.clicks(v.getCollectIcon()).subscribe(new Action1<Void>() {
						@Override
						public void call(Void aVoid) {
							// The isCollecting flag lets only one favorite request run per card;
							// taps while one is pending are ignored, and both callbacks clear the
							// flag on success and failure alike.
							if (!m.getIsCollecting().getValue()) {
								m.setIsCollecting(true);
								// The current flag picks the action: a collected fair is
								// un-favorited, any other is favorited; on failure the flag is
								// left unchanged and the server message is shown.
								if (m.getIsCollected().getValue()) {
									//cancel favorite
									CancelFavoriteMessage msg = new CancelFavoriteMessage(m.getJobfairId().getValue());
									BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CancelFavoriteMessage>(){
										@Override
										public void receiveResult(Boolean success, ErrorCode code, String message, CancelFavoriteMessage result) {
											if (success) {
												m.setIsCollected(false);
											} else {
												toast(message);
											}
											m.setIsCollecting(false);
										}
									});
								} else {
									//set favorite
									SetFavoriteMessage msg = new SetFavoriteMessage(m.getJobfairId().getValue());
									BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SetFavoriteMessage>(){
										@Override
										public void receiveResult(Boolean success, ErrorCode code, String message, SetFavoriteMessage result) {
											if (success) {
												m.setIsCollected(true);
											} else {
												toast(message);
											}
											m.setIsCollecting(false);
										}
									});

								}
							}
						}
					}));

					v.getSubscription().add(RxView.clicks(v.getBanner()).subscribe(new Action1<Void>() {
						@Override
						public void call(Void aVoid) {
							// HR clients whose company has a non-null, non-zero apply status open
							// the overview with that status; everyone else, including HR with
							// status 0, opens the poster gallery.
							if (AppContext.getInstance().getClientType() == AppContext.ClientType.HR &&
								m.getCompanyApplyStatus().getValue() != null &&
								m.getCompanyApplyStatus().getValue() != 0) {
								Intent intent = new Intent(JobfairActivity.this, JobfairOverview.class);
								intent.putExtra("jobfairId", m.getJobfairId().getValue());
								intent.putExtra("companyApplyStatus", m.getCompanyApplyStatus().getValue().intValue());
								startActivity(intent);
							} else {
								Intent intent = new Intent(JobfairActivity.this, JobfairPosters.class);
								intent.putExtra("jobfairId", m.getJobfairId().getValue());
								startActivity(intent);
							}
						}
					}));
				}
			}
		);

		viewHolder.getHeader().getTitle().setText("招聘会");
		viewHolder.getHeader().getLeftArea().setVisibility(View.VISIBLE);
		viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);

		// Loads data once on creation; later reloads come only from the list's Reloading state.
		getJobfairs();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Binding and subscriptions are made here and undone in onPause, so nothing updates the
		// views while the activity is paused.
		viewHolder.bindViewModel(model);

		subscriptions.add(viewHolder.getJobfairList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
			@Override
			public void call(RefreshListViewHolder.LoadingState loadingState) {
				switch (loadingState) {
					// Pull-to-refresh triggers a full refetch that replaces the whole list.
					case Reloading:
						getJobfairs();
						break;
					// The server returns all fairs at once, so an append request is ended at once
					// by resetting the state to NotLoading.
					case Appending:
						// no need to append
						viewHolder.getJobfairList().setLoadingState(RefreshListViewHolder.LoadingState.NotLoading);
						break;
					default:
						break;
				}
			}
		}));

		subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				finish();
			}
		}));
	}

	@Override
	public void onPause() {
		super.onPause();

		viewHolder.unbindViewModel();
		// clear() unsubscribes everything added in onResume but leaves the set usable, so the next
		// onResume can add to it again.
		subscriptions.clear();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Requests the full list; on success each Jobfair becomes a summary model in server order and
	 * the reply timestamp is stored as the last load time.
	 */
	private void getJobfairs() {
		AllListMessage msg = new AllListMessage();
		BaseManager.postRequest(msg, new BaseManager.ResultReceiver<AllListMessage>(){
			@Override
			public void receiveResult(Boolean success, ErrorCode code, String message, AllListMessage result) {
				if (success) {
					List<Object> l = new ArrayList<Object>();
					for (Jobfair jobfair : result.getJobfairs()) {
						l.add(createJobfairSummaryViewModel(jobfair));
					}
					model.getJobfairList().setList(l);
					sp.setLastLoadingJobfairListTs(result.getTimestamp());
				} else {
					// On failure the current entries are set again, so the list keeps what it
					// showed while the model still gets a list update, and the error message is
					// toasted.
					model.getJobfairList().setList(model.getJobfairList().getCurrentList());
					toast(message);
				}
			}
		});
	}

	private JobfairSummaryViewModel createJobfairSummaryViewModel(Jobfair jobfair) {
		JobfairSummaryViewModel jobfairSummaryViewModel = new JobfairSummaryViewModel();
		jobfairSummaryViewModel.setJobfairId(jobfair.getJobfairId());
		jobfairSummaryViewModel.setIsCollected(jobfair.isFavorite());
		jobfairSummaryViewModel.setBanner(jobfair.getJobfairPoster().getUrl());
		jobfairSummaryViewModel.setBannerHeight(jobfair.getJobfairPoster().getThumbnail_height());
		jobfairSummaryViewModel.setBannerWidth(jobfair.getJobfairPoster().getThumbnail_width());
		jobfairSummaryViewModel.setCompanyApplyStatus(jobfair.getCompanyApplyStatus());
		jobfairSummaryViewModel.getProgressBar().setStartTime(jobfair.getApplyStartTimestamp());
		jobfairSummaryViewModel.getProgressBar().setEndTime(jobfair.getApplyEndTimestamp());
		// Online fairs have no interview time, so the progress bar gets null for it; any other
		// type uses the fair's start timestamp.
		if (!jobfair.getType().equals("online")) {
			jobfairSummaryViewModel.getProgressBar().setInterviewTime(jobfair.getStartTimestamp());
		} else {
			jobfairSummaryViewModel.getProgressBar().setInterviewTime(null);
		}

		// Starts idle so the first tap on the favorite icon sends a request.
		jobfairSummaryViewModel.setIsCollecting(false);
		return jobfairSummaryViewModel;
	}
}
