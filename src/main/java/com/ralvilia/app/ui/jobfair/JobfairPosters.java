/*
 * Shows a jobfair's company posters one at a time as a swipeable carousel, where the user can
 * favorite a company, open its detail page or switch to another group. onCreate requests the
 * jobfair detail, and the BehaviorSubject detailMessage caches the response; each onResume
 * subscribes to it, which rebuilds and binds the poster views. At most three poster views
 * (previous, current, next) sit in one container, and a fling animates a swap and then rebuilds
 * the neighbour on the far side. currentGroupInfo and currentPosterIndex choose the company on
 * screen, posterSwitching blocks overlapping slides, and collectedCompanyList tracks favorite
 * toggles until the poster list is opened.
 */
package com.ralvilia.app.ui.jobfair;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.jobfair.JobfairPosterViewModel;
import com.obnotro.generatedUI.view.jobfair.JobfairPostersViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairPostersViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.job.CompanyDetail;
import com.ralvilia.app.ui.job.JobfairBrowserFragment;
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

public class JobfairPosters extends BaseActivity {
    /**
     * Intent extra key read in onCreate; when the extra is absent the id falls back to 0.
     */
    public static final String START_INTENT_PARAM_JOBFAIR_ID = "jobfairId";
    /**
     * Name of the group whose company ids count as the user's favorites, matched by exact string
     * equality.
     */
    private static final String JOBFAIR_GROUP_NAME_COLLECTION = "我的收藏";


    private JobfairPostersViewHolder viewHolder;

    /**
     * Page-level view model whose favorite flag drives the collected icon.
     */
    private JobfairPostersViewModel model = new JobfairPostersViewModel();

    /**
     * Holds every subscription made in onResume; onPause calls clear() rather than unsubscribe(),
     * so the same object can take new subscriptions on the next resume.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Starts empty, so getValue() is null until the request succeeds; afterwards each new
     * subscriber gets the cached detail replayed, so a resume rebuilds the posters without a new
     * request.
     */
    private BehaviorSubject<DetailMessage> detailMessage = BehaviorSubject.create();
    private Long jobfairId;
    /**
     * Working copy of favorite ids, toggled after each successful favorite change and written back
     * into the detail only when the poster list is opened.
     */
    private List<Long> collectedCompanyList; //收藏的公司列表

    /**
     * Null until the detail request succeeds; makeTitle and getCurrentGroupSize read it without a
     * null check.
     */
    private GroupInfo currentGroupInfo = null;
    private int currentPosterIndex = 0; // 当前海报索引，从0开始

    /**
     * Sliding window of views: the previous view is kept GONE until a backward fling shows it, and
     * a slot is null at either end of the group.
     */
    private JobfairPoster prePoster = null;
    private JobfairPoster currentPoster = null;
    private JobfairPoster nextPoster = null;

    private JobfairPosterViewModel prePosterModel = null;
    private JobfairPosterViewModel currentPosterModel = null;
    private JobfairPosterViewModel nextPosterModel = null;

    /**
     * Set when a slide starts and cleared when it ends, so flings during the 500 ms animation are
     * ignored.
     */
    private boolean posterSwitching = false; //正在翻页
    /**
     * Changed at animation start, so a tap during a slide opens the incoming company.
     */
    private Long companyIdOnClick = null;

    /**
     * 进入公司招聘详情界面
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every poster view shares this listener, so the company comes from companyIdOnClick
            // rather than from the tapped view.
            Intent intent = new Intent(JobfairPosters.this, CompanyDetail.class);
            intent.putExtra("companyId", companyIdOnClick);
            JobfairPosters.this.startActivity(intent);
        }
    };

    private GestureDetector.OnGestureListener onGestureListener =
            new GestureDetector.SimpleOnGestureListener() {
        // Only the horizontal direction counts: a fling from x=100 to x=400 gives +300 and goes
        // back one poster; any difference of zero or less goes forward. Velocity is ignored and
        // the event is always consumed.
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e2.getX() - e1.getX() > 0) {
                onPrePoster();
            }
            else {
                onNextPoster();
            }
            return true;
        }
    };


    @Override
    protected void onCreate(Bundle savedstatus) {
        super.onCreate(savedstatus);
        setContentView(R.layout.layout_jobfair_jobfair_posters);
        viewHolder = new JobfairPostersViewHolder(this, findViewById(R.id.root_view));

        jobfairId = getIntent().getLongExtra(START_INTENT_PARAM_JOBFAIR_ID, 0);
        // Called once per creation; the response reaches the screen through detailMessage, which
        // onResume subscribes to.
        getJobfairDetail();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Saves the current jobfair id in app-wide preferences on every resume.
        AppContext.getInstance().updateAppSp("jobfairId", jobfairId);

        // Bindings and subscriptions made here are undone in onPause, so they exist only while the
        // screen is in the foreground.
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
                if (detailMessage.getValue() != null) {
                    // Writes pending favorite toggles into the detail before it is serialized, so
                    // the browser gets the current favorites group.
                    updateCompanyCollectedList();

                    NPFragmentActivity.ActivityLauncher fragmentPusher =
                            new NPFragmentActivity.ActivityLauncher(JobfairPosters.this, JobfairBrowserFragment.class);
                    fragmentPusher.setSerializable("detailMessage", (Serializable) detailMessage.getValue());
                    // Request code 0 is the one onActivityResult checks for.
                    fragmentPusher.startActivityForResult(0);
                }
            }
        }));

        subscription.add(RxView.clicks(viewHolder.getCollectedIcon()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Ignores taps before the detail arrives or while a request is running for this
                // poster; the busy flag lives on the poster's own view model, so another poster
                // can start its own request.
                if (detailMessage.getValue() == null ||
                    currentPosterModel.getIsCollecting().getValue()) {
                    return;
                }
                // Captured now so the callback updates the company that was tapped, even if the
                // user has paged away by the time it returns.
                final JobfairCompany company = getCurrentCompany();
                final JobfairPosterViewModel jobfairPosterViewModel = currentPosterModel;
                jobfairPosterViewModel.setIsCollecting(true);

                // The page flag picks the direction: if it shows favorited, cancel; otherwise set.
                if (model.getIsCollected().getValue()) {
                    CancelFavoriteMessage msg = new CancelFavoriteMessage(company.getCompanyId());

                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CancelFavoriteMessage>() {
                        @Override
                        public void receiveResult(final Boolean success, final ErrorCode errorCode, final String message, final CancelFavoriteMessage result) {

                            if (success) {
                                JobfairPosters.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only changes the page icon if the tapped company is
                                        // still on screen. If the user swiped from A to B during
                                        // the request, B's icon stays as it is, while A's favorite
                                        // field and the working list are still updated.
                                        if (company.getCompanyId().equals(getCurrentCompany().getCompanyId())) {
                                            model.setIsCollected(false);
                                        }
                                        // Toggles the id in the working list rather than setting
                                        // it, so it assumes the list agreed with the page flag.
                                        setCompanyCollectedList(company.getCompanyId());
                                        company.setFavorite(false);
                                        jobfairPosterViewModel.setIsCollecting(false);
                                    }
                                });
                            }
                            else {
                                // This failure branch runs without runOnUiThread, unlike the
                                // success branch.
                                toast(message);
                                jobfairPosterViewModel.setIsCollecting(false);
                            }
                        }
                    });
                } else {
                    // Mirrors the cancel branch, with the flag and favorite field set to true.
                    SetFavoriteMessage msg = new SetFavoriteMessage(company.getCompanyId());

                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SetFavoriteMessage>() {
                        @Override
                        public void receiveResult(final Boolean success, final ErrorCode errorCode, final String message, final SetFavoriteMessage result) {

                            if (success) {
                                JobfairPosters.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (company.getCompanyId().equals(getCurrentCompany().getCompanyId())) {
                                            model.setIsCollected(true);
                                        }
                                        setCompanyCollectedList(company.getCompanyId());
                                        company.setFavorite(true);
                                        jobfairPosterViewModel.setIsCollecting(false);
                                    }
                                });
                            }
                            else {
                                toast(message);
                                jobfairPosterViewModel.setIsCollecting(false);
                            }
                        }
                    });
                }
            }
        }));

        subscription.add(RxView.clicks(viewHolder.getJobfairDetailIcon()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (detailMessage.getValue() != null) {
                    Intent intent = new Intent(JobfairPosters.this, CompanyDetail.class);
                    // Opens the company now shown, the same target a tap on the poster uses.
                    intent.putExtra("companyId", getCurrentCompany().getCompanyId());
                    JobfairPosters.this.startActivity(intent);
                }
            }
        }));

        // Any later setIsCollected call updates the icon while this subscription is active.
        subscription.add(model.getIsCollected().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                viewHolder.getCollectedIcon().setImageResource(
                        aBoolean ? R.drawable.icon_jobfair_posters_collected :
                                    R.drawable.icon_jobfair_posters_not_collected);
            }
        }));

        // On each resume this replays the cached detail and rebuilds the window from
        // currentGroupInfo and currentPosterIndex, which onActivityResult may have just changed.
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
    protected void onPause(){
        super.onPause();
        // Undoes the view-model bindings and subscriptions made in onResume, so none stay active
        // while paused.
        viewHolder.unbindViewModel();
        subscription.clear();
        unbindPosterViewModel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of the browser started with code 0. onActivityResult runs before
        // onResume, so the new group and index are used when the detail replays.
        if (requestCode == 0 && data != null) {

            // A position id selects a post group; otherwise the group is looked up by the returned
            // name.
            if (data.hasExtra("positionId")) {
                currentGroupInfo = getGroupInfoByPositionId(
                        data.getLongExtra("positionId", 0L),
                        detailMessage.getValue());
            }
            else {
                currentGroupInfo = getGroupInfoByJobfairGroupName(
                        data.getStringExtra("currentGroupName"),
                        detailMessage.getValue());
            }
            // Restarts at the first poster when the index extra is missing.
            currentPosterIndex = data.getIntExtra("currentPosterIndex", 0);
        }
    }

    /**
     * Rebuilds the window from scratch. Views are added in the order next, current, previous, so
     * in the RelativeLayout later children draw on top. For example, at index 0 of a three-company
     * group, only next (index 1) and current are created.
     */
    private void initPosters() {
        RelativeLayout container = (RelativeLayout) viewHolder.getPosterContainer();
        container.removeAllViews();
        // Old holders are unbound before their references are replaced.
        unbindPosterViewModel();

        if (currentPosterIndex < getCurrentGroupSize() - 1) {
            nextPoster = makePosterViewHolder();
            nextPosterModel = makePosterViewModel(getCompanyFromCurrentGroup(currentPosterIndex + 1));
            container.addView(nextPoster.getRootView());
        }
        else {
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
        }
        else {
            prePoster = null;
            prePosterModel = null;
        }

        // Syncs the page favorite flag, the title and the click target with the new current
        // poster, then reports a visit.
        model.setIsCollected(getCurrentCompany().isFavorite());
        viewHolder.getTitle().setText(makeTitle());
        companyIdOnClick = currentPosterModel.getCompanyId().getValue();
        sendVisitPosterMessage();
    }

    private void onNextPoster() {
        // Does nothing at the last poster or while a slide is running.
        if (currentPosterIndex == getCurrentGroupSize() - 1 || posterSwitching) {
            return;
        }

        Point screen = ShareLibUIHelper.GetScreenSize(this);
        // Slides the current poster left by one full screen width, uncovering the next poster
        // drawn beneath it.
        TranslateAnimation animation = new TranslateAnimation(0, -1 * screen.x, 0, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationStart(Animation animation) {
                posterSwitching = true;
                companyIdOnClick = nextPosterModel.getCompanyId().getValue();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RelativeLayout container = (RelativeLayout) viewHolder.getPosterContainer();

                // The old previous view is dropped, and the outgoing current becomes the new
                // hidden previous.
                if (prePoster != null) {
                    container.removeView(prePoster.getRootView());
                    prePoster.unbindViewModel();
                }
                prePoster = currentPoster;
                prePosterModel = currentPosterModel;
                prePoster.getRootView().setVisibility(View.GONE);

                currentPoster = nextPoster;
                currentPosterModel = nextPosterModel;

                // The index is not yet incremented, so index+2 must exist. In a group of 5 at
                // index 2, 2<3 holds and the new next is index 4; at index 3 the next slot becomes
                // null.
                if (currentPosterIndex < getCurrentGroupSize() - 2) {
                    nextPoster = makePosterViewHolder();
                    nextPosterModel = makePosterViewModel(getCompanyFromCurrentGroup(currentPosterIndex + 2));
                    // Inserted at child position 0 so it draws beneath the new current.
                    container.addView(nextPoster.getRootView(), 0);
                    // Bound here because bindPosterViewModel does not run again until the next
                    // resume.
                    nextPoster.bindViewModel(nextPosterModel);
                }
                else {
                    nextPoster = null;
                    nextPosterModel = null;
                }

                // Incremented only after the neighbour is built, since the lookups above use the
                // old index.
                currentPosterIndex++;
                model.setIsCollected(getCurrentCompany().isFavorite());
                viewHolder.getTitle().setText(makeTitle());
                posterSwitching = false;
                // Every poster that comes to rest reports one visit.
                sendVisitPosterMessage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        currentPoster.getRootView().startAnimation(animation);
    }

    private void onPrePoster() {
        // Does nothing at the first poster or while a slide is running.
        if (currentPosterIndex == 0 || posterSwitching) {
            return;
        }

        Point screen = ShareLibUIHelper.GetScreenSize(this);
        // Moves the previous view from one screen width off to the left into place, over the
        // current one; it is made visible just before the animation starts.
        TranslateAnimation animation = new TranslateAnimation(-1 * screen.x, 0, 0, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationStart(Animation animation) {
                posterSwitching = true;
                companyIdOnClick = prePosterModel.getCompanyId().getValue();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RelativeLayout container = (RelativeLayout) viewHolder.getPosterContainer();

                // The old next view is removed; the outgoing current becomes next and stays
                // visible beneath the new current.
                if (nextPoster != null) {
                    container.removeView(nextPoster.getRootView());
                    nextPoster.unbindViewModel();
                }
                nextPoster = currentPoster;
                nextPosterModel = currentPosterModel;

                currentPoster = prePoster;
                currentPosterModel = prePosterModel;

                // From index 3 the new previous is index 1; from index 1 the previous slot becomes
                // null.
                if (currentPosterIndex > 1) {
                    prePoster = makePosterViewHolder();
                    prePosterModel = makePosterViewModel(getCompanyFromCurrentGroup(currentPosterIndex - 2));
                    // Added last so it draws on top, then hidden until the next backward fling.
                    container.addView(prePoster.getRootView());
                    prePoster.bindViewModel(prePosterModel);
                    prePoster.getRootView().setVisibility(View.GONE);
                }
                else {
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

    /**
     * Null checks are needed because either edge slot may be empty.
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
     * Linear search by exact name that copies the ids into a new GroupInfo list; returns null when
     * no group matches.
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
     * Same search over post groups keyed by post id, using the post name as the title.
     */
    private static GroupInfo getGroupInfoByPositionId(Long positionId, DetailMessage detailMessage) {
        GroupInfo groupInfo = null;
        for (PostGroup postGroup : detailMessage.getPostGroup()) {
            if (postGroup.getPost_id().equals(positionId)) {
                groupInfo = new GroupInfo();
                groupInfo.name = postGroup.getPost_name();
                for (Long id : postGroup.getCompanyIds()) {
                    groupInfo.companyIds.add(id);
                }
                break;
            }
        }
        return groupInfo;
    }

    /**
     * For a group named X with 12 companies at index 4, this gives "X: 5/12".
     */
    private String makeTitle() {
        String result;
        String title = currentGroupInfo.name;
        int totalNum = currentGroupInfo.companyIds.size();
        result = title + ": " + String.valueOf(currentPosterIndex + 1)
                + "/" + String.valueOf(totalNum);
        return result;
    }

    int getCurrentGroupSize() {
        return currentGroupInfo.companyIds.size();
    }

    JobfairCompany getCurrentCompany() {
        return getCompanyFromCurrentGroup(currentPosterIndex);
    }

    /**
     * Maps a group position to its company by scanning the detail's company list and returns null
     * if the id is not there. The index must be inside companyIds, or get throws
     * IndexOutOfBoundsException.
     */
    JobfairCompany getCompanyFromCurrentGroup(int index) {
        JobfairCompany ret = null;
        Long companyId = currentGroupInfo.companyIds.get(index);
        for (JobfairCompany jobfairCompany : detailMessage.getValue().getCompanies()) {
            if (jobfairCompany.getCompanyId().equals(companyId)) {
                ret = jobfairCompany;
                break;
            }
        }
        return ret;
    }

    /**
     * 请求招聘会详情
     */
    private void getJobfairDetail() {
        // The dialog is stopped in both the success and failure branches.
        startProgressDialog(null);

        DetailMessage msg = new DetailMessage(jobfairId);

        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<DetailMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, DetailMessage result) {
                if (success) {
                    // Favorites are copied and the first group is chosen before onNext, because
                    // subscribers rebuild the posters at once and need currentGroupInfo.
                    copyCompanyCollectedList(result);
                    currentGroupInfo = getGroupInfoByJobfairGroupName(
                            result.getGroups().get(0).getName(), result);
                    detailMessage.onNext(result);
                } else {
                    toast(message);
                }

                stopProgressDialog();
            }
        });
    }

    /**
     * 创建单个海报View
     *
     * @return JobfairPoster
     */
    private JobfairPoster makePosterViewHolder() {
        // Inflated without a parent; the caller adds it to the container at the position it needs.
        View view = getLayoutInflater().inflate(R.layout.layout_jobfair_jobfair_poster, null, false);
        JobfairPoster jobfairPosterViewHolder = new JobfairPoster(this, view);
        jobfairPosterViewHolder.setOnGestureListener(onGestureListener);
        jobfairPosterViewHolder.setOnClickListener(onClickListener);
        return jobfairPosterViewHolder;
    }

    /**
     * Each new poster starts out not collecting.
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
     * Replaces the working list; it stays empty when no group has the favorites name.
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

    /**
     * With a Long argument, remove resolves to remove(Object), so this removes the id rather than
     * an index. If the id was absent, it is added, which toggles its membership.
     */
    private void setCompanyCollectedList(Long companyId) {
        if (!collectedCompanyList.remove(companyId)) {
            collectedCompanyList.add(companyId);
        }
    }

    /**
     * Stores the working list in the favorites group. If that group is on screen, it is re-read:
     * when empty, the view falls back to the first group at index 0; otherwise the index is
     * clamped, so 3 favorites at index 3 give index 2. A fresh copy is then made, so later toggles
     * do not change the list the group now holds.
     */
    private void updateCompanyCollectedList() {
        for (JobfairGroup jobfairGroup : detailMessage.getValue().getGroups()) {
            if (jobfairGroup.getName().equals(JOBFAIR_GROUP_NAME_COLLECTION)) {
                jobfairGroup.setCompanyIds(collectedCompanyList);

                if (currentGroupInfo.name.equals(JOBFAIR_GROUP_NAME_COLLECTION)) {
                    if (collectedCompanyList.isEmpty()) {
                        currentGroupInfo = getGroupInfoByJobfairGroupName(
                                detailMessage.getValue().getGroups().get(0).getName(),
                                detailMessage.getValue());
                        currentPosterIndex = 0;
                    }
                    else {
                        currentGroupInfo = getGroupInfoByJobfairGroupName(
                                JOBFAIR_GROUP_NAME_COLLECTION,
                                detailMessage.getValue());
                        if (currentPosterIndex >= currentGroupInfo.companyIds.size()) {
                            currentPosterIndex = currentGroupInfo.companyIds.size() - 1;
                        }
                    }
                }
                copyCompanyCollectedList(detailMessage.getValue());
                break;
            }
        }
    }

    /**
     * Reports the current company as viewed; the result is ignored.
     */
    private void sendVisitPosterMessage() {
        CompanyPosterVisitMessage msg = new CompanyPosterVisitMessage(
                jobfairId,
                getCurrentCompany().getCompanyId());

        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CompanyPosterVisitMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, CompanyPosterVisitMessage result) {
            }
        });

    }

    /**
     * Title and company ids of the group being paged.
     */
    private static class GroupInfo {
        public String name;
        public List<Long> companyIds = new ArrayList<Long>();
    }
}
