/*
 * Shows one jobfair's company posters, one group at a time. The user can swipe between posters,
 * collect or uncollect the company shown, and open a company page or a group browser. The jobfair
 * detail is fetched once in onCreate and pushed into a BehaviorSubject. The subject replays its
 * latest value, so each onResume's subscription rebuilds three poster views (previous, current,
 * next) from currentGroupInfo and currentPosterIndex. Swipes animate one view and then rotate the
 * three holder/model pairs, creating only the new neighbour. The browser hands back a group and
 * index through onActivityResult, which Android calls before the next onResume rebuild.
 */
package com.ralvilia.common.jobfair;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.jobfair.JobfairPosterViewModel;
import com.obnotro.generatedUI.view.jobfair.JobfairPostersViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairPostersViewModel;
import com.obnotro.npruntime.android.NPActivity;
import com.obnotro.npruntime.android.NPApplication;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.ui.job.JobfairBrowserFragment;
import com.ralvilia.common.ShareLibActivityListener;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.company.CancelFavoriteMessage;
import com.ralvilia.generatedAPI.API.company.SetFavoriteMessage;
import com.ralvilia.generatedAPI.API.jobfair.CompanyPosterVisitMessage;
import com.ralvilia.generatedAPI.API.jobfair.DetailMessage;
import com.ralvilia.generatedAPI.API.model.JobfairCompany;
import com.ralvilia.generatedAPI.API.model.JobfairGroup;
import com.ralvilia.generatedAPI.API.model.PostGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class JobfairPosters extends NPActivity {

    /**
     * Intent extra key for the jobfair id. onCreate reads it with a default of 0 when the extra is
     * absent.
     */
    public static final String START_INTENT_PARAM_JOBFAIR_ID = "jobfairId";
    /**
     * Name of the group whose company ids make up the user's collected list. It is compared by
     * equals against each group's name.
     */
    private static final String JOBFAIR_GROUP_NAME_COLLECTION = "我的收藏";

    private JobfairPostersViewHolder viewHolder;
    private JobfairPostersViewModel model = new JobfairPostersViewModel();
    private CompositeSubscription subscription = new CompositeSubscription();

    private Long jobfairId;
    /**
     * Holds the fetched detail. As a BehaviorSubject it hands its latest value to every new
     * subscriber, so posters are rebuilt on each resume once data exists. getValue() stays null
     * until the first successful fetch, and every click handler checks for that.
     */
    private BehaviorSubject<DetailMessage> detailMessage = BehaviorSubject.create();
    /**
     * Group being browsed. It is set to the first group after the fetch, and replaced by
     * onActivityResult or updateCompanyCollectedList.
     */
    private GroupInfo currentGroupInfo = null;
    /**
     * Zero-based position in currentGroupInfo.companyIds. makeTitle shows it plus one.
     */
    private int currentPosterIndex = 0;
    /**
     * Sliding window of poster views around currentPosterIndex. prePoster is kept in the container
     * but GONE until a back swipe reveals it. Either neighbour is null at a group edge.
     */
    private JobfairPoster prePoster = null;
    private JobfairPoster currentPoster = null;
    private JobfairPoster nextPoster = null;
    private JobfairPosterViewModel prePosterModel = null;
    private JobfairPosterViewModel currentPosterModel = null;
    private JobfairPosterViewModel nextPosterModel = null;
    /**
     * Set at animation start and cleared at animation end. Flings that arrive while it is true are
     * ignored, so two switches cannot interleave their rotations.
     */
    private boolean posterSwitching = false;
    /**
     * Working copy of the collected group's ids. Collect and uncollect results toggle it, and
     * updateCompanyCollectedList writes it back into the detail before the browser opens.
     */
    private List<Long> collectedCompanyList;
    /**
     * Company opened when any poster is tapped. It is updated at animation start, so a tap during
     * a slide opens the incoming company.
     */
    private Long companyIdOnClick = null;

    @Override
    protected void onCreate(Bundle savedStatus) {
        super.onCreate(savedStatus);
        setContentView(R.layout.layout_jobfair_jobfair_posters);
        viewHolder = new JobfairPostersViewHolder(this, findViewById(R.id.root_view));
        // Only the id is read here. The poster views are built later, when the fetch result
        // reaches the subject subscribed in onResume.
        jobfairId = getIntent().getLongExtra(START_INTENT_PARAM_JOBFAIR_ID, 0);
        getJobfairDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();

        NPApplication.getInstance().updateAppSp("jobfairId", jobfairId);
        // Every subscription added below is dropped in onPause by subscription.clear(), which
        // leaves the CompositeSubscription reusable for the next onResume.
        viewHolder.bindViewModel(model);

        subscription.add(RxView.clicks(viewHolder.getBackIcon()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        }));

        subscription.add(RxView.clicks(viewHolder.getPosterListIcon()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Before opening the browser, the local collected list is written into the detail
                // so the browser sees current favourites. Request code 0 is the one
                // onActivityResult checks for.
                if (detailMessage.getValue() != null) {
                    updateCompanyCollectedList();
                    NPFragmentActivity.ActivityLauncher fragmentPusher = new NPFragmentActivity.ActivityLauncher(JobfairPosters.this, JobfairBrowserFragment.class);
                    fragmentPusher.setSerializable("detailMessage", (Serializable) detailMessage.getValue());
                    fragmentPusher.startActivityForResult(0);
                }
            }
        }));

        subscription.add(RxView.clicks(viewHolder.getCollectedIcon()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // isCollecting is per poster model. It blocks a second tap on the same poster
                // while its request is in flight.
                if (detailMessage.getValue() != null
                        && !currentPosterModel.getIsCollecting().getValue()) {

                    // The model and company are captured before the request. The callback
                    // therefore clears the spinner state of the poster that was tapped, even if
                    // the user has swiped away by then.
                    final JobfairPosterViewModel jobfairPosterViewModel = currentPosterModel;
                    final JobfairCompany company = getCurrentCompany();
                    jobfairPosterViewModel.setIsCollecting(true);

                    // The icon's current state picks the request: a collected company is
                    // uncollected, otherwise it is collected.
                    if (model.getIsCollected().getValue()) {
                        CancelFavoriteMessage msg = new CancelFavoriteMessage(company.getCompanyId());
                        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CancelFavoriteMessage>() {
                            @Override
                            public void receiveResult(Boolean success, ErrorCode resultCode, String message, CancelFavoriteMessage resultData) {
                                if (success) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The shared icon state is only updated if the company
                                            // is still the one shown. The list and the company's
                                            // favorite flag are updated regardless.
                                            if (company.getCompanyId().equals(getCurrentCompany().getCompanyId())) {
                                                model.setIsCollected(false);
                                            }

                                            setCompanyCollectedList(company.getCompanyId());
                                            company.setFavorite(false);

                                            jobfairPosterViewModel.setIsCollecting(false);
                                        }
                                    });
                                } else {
                                    // On failure the server message is toasted and the poster
                                    // becomes tappable again. Nothing else changes.
                                    ShareLibUIHelper.toastNifty(JobfairPosters.this, message);
                                    jobfairPosterViewModel.setIsCollecting(false);
                                }
                            }
                        });
                    } else {
                        SetFavoriteMessage msg = new SetFavoriteMessage(company.getCompanyId());
                        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SetFavoriteMessage>() {
                            @Override
                            public void receiveResult(Boolean success, ErrorCode resultCode, String message, SetFavoriteMessage resultData) {
                                if (success) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same rule as the cancel path: the icon changes only
                                            // if the collected company is still on screen.
                                            if (company.getCompanyId().equals(getCurrentCompany().getCompanyId())) {
                                                model.setIsCollected(true);
                                            }

                                            setCompanyCollectedList(company.getCompanyId());
                                            company.setFavorite(true);

                                            jobfairPosterViewModel.setIsCollecting(false);
                                        }
                                    });
                                } else {
                                    ShareLibUIHelper.toastNifty(JobfairPosters.this, message);
                                    jobfairPosterViewModel.setIsCollecting(false);
                                }
                            }
                        });
                    }
                }
            }
        }));

        subscription.add(RxView.clicks(viewHolder.getJobfairDetailIcon()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Hands the current company's id to the application, cast to
                // ShareLibActivityListener, to open that company.
                if (detailMessage.getValue() != null) {
                    ((ShareLibActivityListener) NPApplication.getInstance()).onClickCompany(getCurrentCompany().getCompanyId());
                }
            }
        }));

        // Keeps the collect icon image in step with model.isCollected, whichever path sets it.
        subscription.add(model.getIsCollected().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                viewHolder.getCollectedIcon().setImageResource(aBoolean ? R.drawable.icon_jobfair_posters_collected : R.drawable.icon_jobfair_posters_not_collected);
            }
        }));

        // Fires immediately on subscribe if a detail was already fetched. This rebuilds posters on
        // each resume and picks up any group or index chosen in the browser. A null value is
        // skipped.
        subscription.add(detailMessage.subscribe(new Action1<DetailMessage>() {
            @Override
            public void call(DetailMessage detailMessage) {
                if (detailMessage != null) {
                    initPosters();
                    bindPosterViewModel();
                }
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();

        viewHolder.unbindViewModel();

        subscription.clear();

        // Poster models are unbound here, but the holders and the index are kept, so onResume can
        // rebuild from the same position.
        unbindPosterViewModel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A positionId extra takes priority and selects a post group; otherwise the group is
        // looked up by name. Only state is changed here; the replayed subject value in the
        // following onResume redraws the posters.
        if (requestCode == 0 && data != null) {
            if (data.hasExtra("positionId")) {
                currentGroupInfo = getGroupInfoByPositionId(data.getLongExtra("positionId", 0L), this.detailMessage.getValue());
            } else {
                currentGroupInfo = getGroupInfoByJobfairGroupName(data.getStringExtra("currentGroupName"), this.detailMessage.getValue());
            }
            currentPosterIndex = data.getIntExtra("currentPosterIndex", 0);
        }
    }

    /**
     * Rebuilds the whole window from scratch for currentGroupInfo and currentPosterIndex. Views
     * are added in z-order: next first (bottom), then current, then previous on top but hidden.
     * Example: a group of 5 at index 0 gets no previous view, a next view for index 1, and the
     * title "name: 1/5".
     */
    private void initPosters() {
        RelativeLayout container = (RelativeLayout) viewHolder.getPosterContainer();
        container.removeAllViews();

        // Old models are unbound before the fields are replaced, so old holders stop observing.
        // bindPosterViewModel is called by the subscriber after this method returns.
        unbindPosterViewModel();

        if (currentPosterIndex < getCurrentGroupSize() - 1) {
            nextPoster = makePosterViewHolder();
            nextPosterModel = makePosterViewModel(getCompanyFromCurrentGroup(currentPosterIndex + 1));
            container.addView(nextPoster.getRootView());
        } else {
            nextPoster = null;
            nextPosterModel = null;
        }

        currentPoster = makePosterViewHolder();
        currentPosterModel = makePosterViewModel(getCurrentCompany());
        container.addView(currentPoster.getRootView());

        if (currentPosterIndex > 0) {
            prePoster = makePosterViewHolder();
            prePosterModel = makePosterViewModel(getCompanyFromCurrentGroup(currentPosterIndex - 1));
            container.addView(prePoster.getRootView());
            prePoster.getRootView().setVisibility(View.GONE);
        } else {
            prePoster = null;
            prePosterModel = null;
        }

        // The collect icon and title follow the new current company, and a visit is reported for
        // it.
        this.model.setIsCollected(getCurrentCompany().isFavorite());
        viewHolder.getTitle().setText(makeTitle());


        companyIdOnClick = currentPosterModel.getCompanyId().getValue();
        sendVisitPosterMessage();
    }

    /**
     * Slides the current poster left by the full screen width over 500 ms, revealing the next
     * poster already lying underneath it. Nothing happens on the last poster or while another
     * switch runs.
     */
    private void onNextPoster() {
        if (currentPosterIndex != getCurrentGroupSize() - 1 && !posterSwitching) {
            Point screen = ShareLibUIHelper.GetScreenSize(this);
            TranslateAnimation animation = new TranslateAnimation(0, -1 * screen.x, 0, 0);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    posterSwitching = true;
                    companyIdOnClick = nextPosterModel.getCompanyId().getValue();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    RelativeLayout container = (RelativeLayout) viewHolder.getPosterContainer();

                    // Rotation after a forward swipe. The old previous view is discarded, current
                    // becomes previous (hidden), and next becomes current.
                    if (prePoster != null) {
                        container.removeView(prePoster.getRootView());
                        prePoster.unbindViewModel();
                    }
                    prePoster = currentPoster;
                    prePosterModel = currentPosterModel;
                    prePoster.getRootView().setVisibility(View.GONE);

                    currentPoster = nextPoster;
                    currentPosterModel = nextPosterModel;
                    // A new next view is only needed if a company exists two past the old index.
                    // Example: size 5, old index 2: 2 < 3, so the company at index 4 is loaded. At
                    // old index 3 none is.
                    if (currentPosterIndex < (getCurrentGroupSize() - 2)) {
                        nextPoster = makePosterViewHolder();
                        nextPosterModel = makePosterViewModel(getCompanyFromCurrentGroup(currentPosterIndex + 2));
                        // new next poster goes underneath the current one
                        container.addView(nextPoster.getRootView(), 0);
                        // Bound right away, because bindPosterViewModel only runs on a full
                        // rebuild.
                        nextPoster.bindViewModel(nextPosterModel);
                    } else {
                        nextPoster = null;
                        nextPosterModel = null;
                    }

                    // The index is incremented only after the rotation, because the neighbour
                    // lookups above use the old index.
                    currentPosterIndex++;

                    model.setIsCollected(getCurrentCompany().isFavorite());
                    viewHolder.getTitle().setText(makeTitle());

                    posterSwitching = false;

                    sendVisitPosterMessage();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            currentPoster.getRootView().startAnimation(animation);
        }
    }

    /**
     * Makes the hidden previous poster visible and slides it in from one screen width to the left
     * over 500 ms, on top of the current one. Nothing happens at index 0 or while another switch
     * runs.
     */
    private void onPrePoster() {
        if (currentPosterIndex != 0 && !posterSwitching) {
            Point screen = ShareLibUIHelper.GetScreenSize(this);
            TranslateAnimation animation = new TranslateAnimation(-1 * screen.x, 0, 0, 0);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    posterSwitching = true;
                    companyIdOnClick = prePosterModel.getCompanyId().getValue();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    RelativeLayout container = (RelativeLayout) viewHolder.getPosterContainer();

                    // Mirror of the forward rotation: the old next view is discarded, current
                    // becomes next, and previous becomes current.
                    if (nextPoster != null) {
                        container.removeView(nextPoster.getRootView());
                        nextPoster.unbindViewModel();
                    }
                    nextPoster = currentPoster;
                    nextPosterModel = currentPosterModel;
                    currentPoster = prePoster;
                    currentPosterModel = prePosterModel;
                    // A new previous view exists only if the old index is at least 2. It is loaded
                    // from old index minus two, added on top and hidden, like the one in
                    // initPosters.
                    if (currentPosterIndex > 1) {
                        prePoster = makePosterViewHolder();
                        prePosterModel = makePosterViewModel(getCompanyFromCurrentGroup(currentPosterIndex - 2));
                        container.addView(prePoster.getRootView());
                        prePoster.bindViewModel(prePosterModel);
                        prePoster.getRootView().setVisibility(View.GONE);
                    } else {
                        prePoster = null;
                        prePosterModel = null;
                    }
                    currentPosterIndex--;

                    model.setIsCollected(getCurrentCompany().isFavorite());
                    viewHolder.getTitle().setText(makeTitle());

                    posterSwitching = false;

                    sendVisitPosterMessage();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            prePoster.getRootView().setVisibility(View.VISIBLE);
            prePoster.getRootView().startAnimation(animation);
        }
    }

    /**
     * Binds whichever of the three holders exist to their models. It is called after initPosters
     * builds them.
     */
    private void bindPosterViewModel() {
        if (prePoster != null) {
            prePoster.bindViewModel(prePosterModel);
        }
        if (currentPoster != null) {
            currentPoster.bindViewModel(currentPosterModel);
        }
        if (nextPoster != null) {
            nextPoster.bindViewModel(nextPosterModel);
        }
    }

    private void unbindPosterViewModel() {
        if (prePoster != null) {
            prePoster.unbindViewModel();
        }
        if (currentPoster != null) {
            currentPoster.unbindViewModel();
        }
        if (nextPoster != null) {
            nextPoster.unbindViewModel();
        }
    }

    /**
     * Returns the first group whose name equals the given name, or null if none matches. The
     * company ids are copied into a new list, so later changes to either list do not affect the
     * other.
     */
    private static GroupInfo getGroupInfoByJobfairGroupName(String name, DetailMessage detailMessage) {
        GroupInfo groupInfo = null;

        for (JobfairGroup jobfairGroup : detailMessage.getGroups()) {
            if (jobfairGroup.getName().equals(name)) {
                groupInfo = new GroupInfo();
                groupInfo.name = jobfairGroup.getName();
                for (Long id : jobfairGroup.getCompanyIds()) {
                    groupInfo.companyIds.add(id);
                }
                break;
            }
        }

        return groupInfo;
    }

    /**
     * Same lookup as by name, but over post groups matched by post id. The group name becomes the
     * post's name.
     */
    private static GroupInfo getGroupInfoByPositionId(Long jobId, DetailMessage detailMessage) {
        GroupInfo groupInfo = null;

        for (PostGroup jobfairGroup : detailMessage.getPostGroup()) {
            if (jobfairGroup.getPost_id().equals(jobId)) {
                groupInfo = new GroupInfo();
                groupInfo.name = jobfairGroup.getPost_name();
                for (Long id : jobfairGroup.getCompanyIds()) {
                    groupInfo.companyIds.add(id);
                }
                break;
            }
        }

        return groupInfo;
    }

    /**
     * Group being browsed: a display name for the title and the ordered company ids that
     * currentPosterIndex points into.
     */
    private static class GroupInfo {
        public String name;
        public List<Long> companyIds;

        public GroupInfo() {
            companyIds = new ArrayList<Long>();
        }
    }

    /**
     * Builds "name: position/total" with a one-based position, e.g. index 2 of 7 gives "name:
     * 3/7".
     */
    private String makeTitle() {
        String s = currentGroupInfo.name;
        int totalNum = currentGroupInfo.companyIds.size();
        return s + ": " + String.valueOf(currentPosterIndex + 1) + "/" + String.valueOf(totalNum);
    }

    int getCurrentGroupSize() {
        return currentGroupInfo.companyIds.size();
    }

    JobfairCompany getCurrentCompany() {
        return getCompanyFromCurrentGroup(currentPosterIndex);
    }

    /**
     * Maps a group position to its company by a linear search over all companies in the detail.
     * Returns null when no company has that id.
     */
    JobfairCompany getCompanyFromCurrentGroup(int index) {
        JobfairCompany ret = null;
        Long companyId = currentGroupInfo.companyIds.get(index);

        for (JobfairCompany jobfairCompany : this.detailMessage.getValue().getCompanies()) {
            if (jobfairCompany.getCompanyId().equals(companyId)) {
                ret = jobfairCompany;
                break;
            }
        }

        return ret;
    }

    /**
     * A progress dialog is shown until the request answers. On success the collected list and the
     * default first group are set before onNext, because the subscriber immediately calls
     * initPosters, which reads currentGroupInfo.
     */
    private void getJobfairDetail() {
        startProgressDialog(null);
        DetailMessage msg = new DetailMessage(jobfairId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<DetailMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode resultCode, String message, DetailMessage resultData) {
                if (success) {
                    copyCompanyCollectedList(resultData);
                    // The first group in the response is the default group shown.
                    currentGroupInfo = getGroupInfoByJobfairGroupName(resultData.getGroups().get(0).getName(), resultData);
                    detailMessage.onNext(resultData);
                } else {
                    ShareLibUIHelper.toastNifty(JobfairPosters.this, message);
                }
                stopProgressDialog();
            }
        });
    }

    /**
     * One listener shared by every poster. A fling with a rightward net movement shows the
     * previous poster; zero or leftward movement shows the next one.
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e2.getX() - e1.getX() > 0) {
                onPrePoster();
            } else {
                onNextPoster();
            }
            return true;
        }
    };

    /**
     * One listener shared by every poster. It opens companyIdOnClick rather than the tapped view's
     * own company.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((ShareLibActivityListener)NPApplication.getInstance()).onClickCompany(companyIdOnClick);
        }
    };

    /**
     * Inflates a detached poster view, with no parent, and attaches the shared gesture and click
     * listeners. The caller adds it to the container.
     */
    private JobfairPoster makePosterViewHolder() {
        View view = getLayoutInflater().inflate(R.layout.layout_jobfair_jobfair_poster, null, false);
        JobfairPoster jobfairPosterViewHolder = new JobfairPoster(this, view);
        jobfairPosterViewHolder.setOnGestureListener(onGestureListener);
        jobfairPosterViewHolder.setOnClickListener(onClickListener);
        return jobfairPosterViewHolder;
    }

    /**
     * The poster URL, exhibition order and company id are copied from the company, and collecting
     * starts false.
     */
    private JobfairPosterViewModel makePosterViewModel(JobfairCompany jobfairCompany) {
        JobfairPosterViewModel model = new JobfairPosterViewModel();
        model.setPoster(jobfairCompany.getPoster().getUrl());
        model.setPosterOrder(jobfairCompany.getExhibitionOrder());
        model.setCompanyId(jobfairCompany.getCompanyId());
        model.setIsCollecting(false);
        return model;
    }

    /**
     * Always starts a new list, so a list handed to a group by updateCompanyCollectedList is not
     * changed by later toggles. The list stays empty if no group has the collection name.
     */
    private void copyCompanyCollectedList(DetailMessage detailMessage) {
        collectedCompanyList = new ArrayList<Long>();
        for (JobfairGroup jobfairGroup : detailMessage.getGroups()) {
            if (jobfairGroup.getName().equals(JOBFAIR_GROUP_NAME_COLLECTION)) {
                for (Long companyId : jobfairGroup.getCompanyIds()) {
                    collectedCompanyList.add(companyId);
                }
                break;
            }
        }
    }

    // toggles the company's membership in the collected list
    private void setCompanyCollectedList(Long companyId) {
        // List.remove(Object) returns false when the id was absent. The id is then added, so each
        // call flips membership using Long equality.
        if (!collectedCompanyList.remove(companyId)) {
            collectedCompanyList.add(companyId);
        }
    }

    /**
     * Writes the collected list into the detail's collection group. If that group is being
     * browsed, currentGroupInfo is refreshed from it. When it is now empty, browsing falls back to
     * the first group at index 0.
     */
    private void updateCompanyCollectedList() {
        for (JobfairGroup jobfairGroup : detailMessage.getValue().getGroups()) {
            if (jobfairGroup.getName().equals(JOBFAIR_GROUP_NAME_COLLECTION)) {
                jobfairGroup.setCompanyIds(collectedCompanyList);
                if (currentGroupInfo.name.equals(JOBFAIR_GROUP_NAME_COLLECTION)) {
                    if (collectedCompanyList.isEmpty()) {
                        currentGroupInfo = getGroupInfoByJobfairGroupName(detailMessage.getValue().getGroups().get(0).getName(), detailMessage.getValue());
                        currentPosterIndex = 0;
                    } else {
                        currentGroupInfo = getGroupInfoByJobfairGroupName(JOBFAIR_GROUP_NAME_COLLECTION, detailMessage.getValue());
                        // Clamps the index after uncollected companies leave the group. Example:
                        // index 4 with 3 ids left becomes 2.
                        if ( currentPosterIndex >= currentGroupInfo.companyIds.size()) {
                            currentPosterIndex = currentGroupInfo.companyIds.size() - 1;
                        }
                    }
                }
                // Replaces the working list with a fresh copy, so the list now stored in the group
                // is not touched by later toggles.
                copyCompanyCollectedList(detailMessage.getValue());
                break;
            }
        }
    }

    /**
     * Reports that the current company's poster was viewed in this jobfair. The result is ignored.
     */
    private void sendVisitPosterMessage() {
        CompanyPosterVisitMessage msg = new CompanyPosterVisitMessage(jobfairId, getCurrentCompany().getCompanyId());
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CompanyPosterVisitMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode resultCode, String message, CompanyPosterVisitMessage resultData) {
                // do nothing
            }
        });
    }
}
