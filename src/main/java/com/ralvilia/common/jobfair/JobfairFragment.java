/*
 * Lists job fairs in a refreshable list. The full list is fetched with one AllListMessage request,
 * each Jobfair is turned into a JobfairSummaryViewModel, and the list model's contents are
 * replaced with the results. A binder registered in onCreateView wires up each row: the progress
 * bar, a banner scaled to the screen width, a collect icon that toggles the favorite state on the
 * server, and a banner click that opens the poster screen. The view model is bound in onResume and
 * unbound in onPause, together with a loading-state subscription that refetches on
 * pull-to-refresh.
 */
package com.ralvilia.common.jobfair;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairSummaryViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairSummaryViewModel;
import com.obnotro.generatedUI.view.jobfair.JobfairViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairViewModel;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.jobfair.AllListMessage;
import com.ralvilia.generatedAPI.API.jobfair.CancelFavoriteMessage;
import com.ralvilia.generatedAPI.API.jobfair.SetFavoriteMessage;
import com.ralvilia.generatedAPI.API.model.Jobfair;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class JobfairFragment extends Fragment{
    /**
     * Holds the list contents; it survives pause and resume because only the view holder is
     * unbound.
     */
    private JobfairViewModel model = new JobfairViewModel();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private JobfairViewHolder viewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewHolder = new JobfairViewHolder(getActivity(),
                inflater.inflate(R.layout.layout_jobfair_jobfair, container, false));
        // The binder runs for every row of type JobfairSummaryViewModel, and its subscriptions go
        // into that row holder's own subscription rather than into this fragment's.
        viewHolder.getJobfairList()
            .registerBinder(JobfairSummaryViewHolder.class, JobfairSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<JobfairSummaryViewHolder, JobfairSummaryViewModel>() {
                    @Override
                    public void bind(final JobfairSummaryViewHolder v, final JobfairSummaryViewModel m) {
                        //bind v.getProgressBar()
                        v.setProgressBar(JobfairProgressBar.class);
                        v.getProgressBar().bindViewModel(m.getProgressBar());
                        // scale the banner height to the screen width
                        Point point = ShareLibUIHelper.GetScreenSize(JobfairFragment.this.getActivity());
                        ViewGroup.LayoutParams layoutParams = v.getBanner().getLayoutParams();
                        int height = m.getBannerHeight().getValue();
                        // Multiplying before dividing keeps integer truncation out of the aspect
                        // ratio. For example, a 600x300 thumbnail on a 1080-pixel-wide screen
                        // gives 1080 * 300 / 600 = 540.
                        height =  point.x * height / m.getBannerWidth().getValue();
                        layoutParams.height = height;
                        v.getBanner().setLayoutParams(layoutParams);
                        //Banner
                        ImageLoader.getInstance().displayImage(m.getBanner().getValue(), v.getBanner());
                        // The icon follows isCollected, so the server callbacks below only need to
                        // update the model.
                        v.getSubscription().add(m.getIsCollected().subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                v.getCollectIcon().setImageResource(aBoolean ? R.drawable.icon_jobfair_collect : R.drawable.icon_jobfair_not_collected);
                            }
                        }));
                        v.getSubscription().add(RxView.clicks(v.getCollectIcon()).subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // isCollecting works as a per-row lock: while a set or cancel
                                // request is pending, further taps are ignored.
                                if (m.getIsCollecting().getValue() == false){
                                    m.setIsCollecting(true);
                                    // The current state picks the request: a collected fair sends
                                    // a cancel, any other sends a set.
                                    if (m.getIsCollected().getValue() == true){
                                        CancelFavoriteMessage msg = new CancelFavoriteMessage(m.getJobfairId().getValue());
                                        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CancelFavoriteMessage>(){
                                            @Override
                                            public void receiveResult(Boolean success, ErrorCode errorCode, String errorDetail, CancelFavoriteMessage message) {
                                                // Only a successful reply changes isCollected; on
                                                // failure the icon keeps its old state and the error
                                                // detail is shown as a toast.
                                                if (success) {
                                                    m.setIsCollected(false);
                                                }else{
                                                    ShareLibUIHelper.toastNifty(JobfairFragment.this.getActivity(), errorDetail);
                                                }
                                                // Cleared on both outcomes, so the icon becomes
                                                // tappable again.
                                                m.setIsCollecting(false);
                                            }
                                        });
                                    } else{
                                        SetFavoriteMessage msg = new SetFavoriteMessage(m.getJobfairId().getValue());
                                        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SetFavoriteMessage>(){
                                            @Override
                                            public void receiveResult(Boolean success, ErrorCode errorCode, String errorDetail, SetFavoriteMessage message) {
                                                if (success) {
                                                    m.setIsCollected(true);
                                                }else{
                                                    ShareLibUIHelper.toastNifty(JobfairFragment.this.getActivity(), errorDetail);
                                                }
                                                // Cleared on both outcomes, as in the cancel branch.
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
                                Intent intent = new Intent(JobfairFragment.this.getActivity(), JobfairPosters.class);
                                // The id is passed as a Serializable extra under "jobfairId" for
                                // the poster screen to read.
                                intent.putExtra("jobfairId", (Serializable) m.getJobfairId().getValue());
                                startActivity(intent);
                            }
                        }));
                    }
                });
        viewHolder.getHeader().getTitle().setText("招聘会");
        // The first fetch starts when the view is created; its result goes into model, which the
        // view holder displays once it is bound in onResume.
        getJobfairs();
        return viewHolder.getRootView();
    }

    @Override
    public void onResume(){
        super.onResume();
        viewHolder.bindViewModel(model);
        // Added to subscriptions, which onPause clears, so refresh requests are handled only while
        // the fragment is resumed.
        subscriptions.add(viewHolder.getJobfairList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                switch (loadingState){
                    // Pull-to-refresh requests the whole list again.
                    case Reloading:
                        getJobfairs();
                        break;
                    // All fairs arrive in one response, so there is nothing to append; the state
                    // is reset at once so the list does not wait for more items.
                    case Appending:
						viewHolder.getJobfairList().setLoadingState(RefreshListViewHolder.LoadingState.NotLoading);
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    @Override
    public void onPause(){
        super.onPause();
        // The model itself is kept and bound again on the next resume, so the list contents
        // survive the pause.
        viewHolder.unbindViewModel();
        subscriptions.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getJobfairs() {
        AllListMessage msg = new AllListMessage();
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<AllListMessage>(){
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String errorDetail, AllListMessage message) {
                // The list is rebuilt from scratch in the order the server returned and replaces
                // the old contents.
                if (success) {
                    List<Object> l = new ArrayList<Object>();
                    for (Jobfair jobfair : message.getJobfairs()) {
                        l.add(createJobfairSummaryViewModel(jobfair));
                    }
                    model.getJobfairList().setList(l);
                } else {
                    // On failure the current contents are set again rather than cleared, so the
                    // previous list stays on screen, and the error detail is shown as a toast.
                    model.getJobfairList().setList(model.getJobfairList().getCurrentList());
                    ShareLibUIHelper.toastNifty(JobfairFragment.this.getActivity(), errorDetail);
                }
            }
        });
    }

    /**
     * Copies one Jobfair into a row model: its id, favorite flag, poster URL, the thumbnail size
     * used for banner scaling, and the application start and end times for the progress bar.
     */
    private JobfairSummaryViewModel createJobfairSummaryViewModel(Jobfair jobfair){
        JobfairSummaryViewModel jobfairSummaryViewModel = new JobfairSummaryViewModel();
        jobfairSummaryViewModel.setJobfairId(jobfair.getJobfairId());
        jobfairSummaryViewModel.setIsCollected(jobfair.isFavorite());
        jobfairSummaryViewModel.setBanner(jobfair.getJobfairPoster().getUrl());
        jobfairSummaryViewModel.setBannerHeight(jobfair.getJobfairPoster().getThumbnail_height().intValue());
        jobfairSummaryViewModel.setBannerWidth(jobfair.getJobfairPoster().getThumbnail_width().intValue());
        jobfairSummaryViewModel.getProgressBar().setStartTime(jobfair.getApplyStartTimestamp());
        jobfairSummaryViewModel.getProgressBar().setEndTime(jobfair.getApplyEndTimestamp());

        // Only fairs whose type is not "online" get an interview time; online fairs pass null.
        if (!jobfair.getType().equals("online")) {
            jobfairSummaryViewModel.getProgressBar().setInterviewTime(jobfair.getStartTimestamp());
        } else{
            jobfairSummaryViewModel.getProgressBar().setInterviewTime(null);
        }

        // Starts unlocked, so the first tap on the collect icon sends a request.
        jobfairSummaryViewModel.setIsCollecting(false);
        return  jobfairSummaryViewModel;
    }
}
