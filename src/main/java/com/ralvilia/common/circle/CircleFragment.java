/*
 * Lists the user's circles as banner rows: loadCircle fetches them with an AllMessage request,
 * turns each Circle into a CircleBannerViewModel and hands the list to the model, which onResume
 * binds to the view. Reloads come from the list's reloading state, from refresh(), and from each
 * resume. Tapping a banner opens CircleTransitionPage the first time a circle is opened and
 * CircleDetail after that, tracked by a per-circle preference flag. The new-post badge also
 * consults CircleSetupPage's per-circle notification preference.
 */
package com.ralvilia.common.circle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.circle.CircleBannerViewHolder;
import com.obnotro.generatedUI.view.circle.CircleBannerViewModel;
import com.obnotro.generatedUI.view.circle.CircleViewHolder;
import com.obnotro.generatedUI.view.circle.CircleViewModel;
import com.obnotro.npruntime.android.NPApplication;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.circle.AllMessage;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class CircleFragment extends Fragment{

    /**
     * Horizontal margin in dp taken off the screen width when sizing banners.
     */
    private static final int bannerPadding = 24;
    private CircleViewHolder viewHolder;
    private CircleViewModel model = new CircleViewModel();
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * refresh() emits here, but it is only subscribed between onResume and onPause and a
     * PublishSubject keeps nothing, so calls while paused are dropped; the next onResume loads
     * anyway.
     */
    private PublishSubject<Void> refreshObservable = PublishSubject.create();

    public void refresh(){
        refreshObservable.onNext(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);
        viewHolder = new CircleViewHolder(getActivity() , inflater.inflate(R.layout.layout_circle_circle, container, false));
        // Each banner model is bound through this binder; click handlers go into the row's own
        // subscription, not the fragment's.
        viewHolder.getCircleList()
                .registerBinder(CircleBannerViewHolder.class, CircleBannerViewModel.class,
                        new DynamicContentViewHolder.Binder<CircleBannerViewHolder, CircleBannerViewModel>() {
                            @Override
                            public void bind(final CircleBannerViewHolder v, final CircleBannerViewModel m) {
                                setBannerHeight(v.getBanner(),
                                        m.getBannerWidth().getValue(), m.getBannerHeight().getValue());
                                ImageLoader.getInstance().displayImage(m.getBanner().getValue(), v.getBanner());
                                v.getMemberCount().setText(m.getMemberCount().getValue());
                                // The badge needs both the unread flag from the server and
                                // notifications left on for this circle in CircleSetupPage's
                                // preferences.
                                v.getNewPost().setVisibility(m.getNewPost().getValue()
                                        && CircleSetupPage.isNotifyOn(m.getCircleId().getValue()) ? View.VISIBLE : View.GONE);
                                v.getJoined().setImageResource(m.getJoined().getValue() ? R.drawable.icon_circle_joined : R.drawable.icon_circle_not_joined);
                                // Only the last row shows the bottom extender.
                                v.getBottomExtender().setVisibility(!m.getIsLast().getValue() ? View.GONE : View.VISIBLE);
                                v.getSubscription().add(RxView.clicks(v.getBanner()).subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        // The transition page is shown only on the first visit of each circle
                                        Object show = NPApplication.getInstance().getValueFromSp(SP_KEY_CIRCLE_SHOW_TRANSITION_PAGE_FLAG + m.getCircleId().getValue().toString());
                                        // A missing flag counts as not yet seen. The flag is
                                        // written false right after the transition page starts, so
                                        // later taps go straight to CircleDetail; both pages get
                                        // the same extras from CommonDataHelper.
                                        if(null == show || (Boolean)show) {
                                            Intent intent = new Intent(getActivity(), CircleTransitionPage.class);
                                            intent.putExtras(CommonDataHelper.putCircleInfoToBundle(m));
                                            startActivity(intent);
                                            NPApplication.getInstance().updateAppSp(SP_KEY_CIRCLE_SHOW_TRANSITION_PAGE_FLAG + m.getCircleId().getValue().toString(), false);
                                        }else{
                                            Intent intent = new Intent(getActivity(), CircleDetail.class);
                                            intent.putExtras(CommonDataHelper.putCircleInfoToBundle(m));
                                            startActivity(intent);
                                        }
                                    }
                                }));
                            }
                        });
        viewHolder.getHeader().getTitle().setText("圈子");
        viewHolder.getHeader().getTitle().setTextColor(Color.parseColor("#000000"));
        return viewHolder.getRootView();
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("circle_list");
        viewHolder.bindViewModel(model);
        // Appending is answered at once with NotLoading, since loadCircle always replaces the
        // whole list; Reloading fetches again; other states are ignored.
        subscription.add(viewHolder.getCircleList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                switch (loadingState){
                    case Appending:
                        viewHolder.getCircleList().setLoadingState(RefreshListViewHolder.LoadingState.NotLoading);
                        break;
                    case Reloading:
                        loadCircle();
                        break;
                }
            }
        }));
        subscription.add(refreshObservable.subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                loadCircle();
            }
        }));
        // Loads on each resume, so the list is fetched again whenever the fragment comes back.
        loadCircle();

    }

    @Override
    public void onPause(){
        super.onPause();
        viewHolder.unbindViewModel();
        subscription.clear();
        MobclickAgent.onPageEnd("circle_list");
    }

    /**
     * Keeps the thumbnail's aspect ratio at the available width, in integer pixels. E.g. a 1080 px
     * screen with 24 dp = 72 px gives width 1008; a 750x300 thumbnail then gets 1008 * 300 / 750 =
     * 403. bannerWidth must be nonzero.
     */
    private void setBannerHeight(ImageView banner, int bannerWidth, int bannerHeight) {
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        int width = ShareLibUIHelper.GetScreenSize(getActivity()).x - ShareLibUIHelper.DipsToPx(getActivity(), bannerPadding);
        lp.height = width * bannerHeight / bannerWidth;

        banner.setLayoutParams(lp);
    }

    /**
     * Copies the fields the row and the circle pages need. getBanner() and getAdmin() are used
     * without checks, so each Circle must carry both; newPost is true only for a joined circle
     * with unread content.
     */
    private CircleBannerViewModel circleToBannarModel(Circle circle){
        CircleBannerViewModel model = new CircleBannerViewModel();
        model.setJoined(circle.isJoined());
        model.setMemberCount(String.valueOf(circle.getMemberCount()));
        if (circle.isJoined() && circle.isHasUnreadContent()) {
            model.setNewPost(true);
        }else{
            model.setNewPost(false);
        }
        model.setBannerWidth(circle.getBanner().getThumbnail_width());
        model.setBannerHeight(circle.getBanner().getThumbnail_height());
        model.setBanner(circle.getBanner().getThumbnail_url());

        model.setCircleId(circle.getCircleId());
        model.setCircleName(circle.getName());
        model.setCircleNotice(circle.getNotice());
        model.setIsAdmin(circle.isIsAdmin());
        model.setAdminAvatar(circle.getAdmin().getAvatarFile());
        model.setAdminName(circle.getAdmin().getUsername());
        model.setAdminContact(circle.getAdmin().getContactInfo());

        return model;
    }

    /**
     * Guards against overlapping requests: while one is in flight further calls return at once.
     * Both result branches reset it.
     */
    private boolean loading = false;
    private void loadCircle(){
        if(loading){
            return;
        }
        loading = true;
        final AllMessage msg = new AllMessage();
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<AllMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, AllMessage result) {
                if(success == true){
                    List<Circle> circles = result.getCircles();
                    List<Object> l = new ArrayList<Object>();
                    // isLast compares by reference with the list's final element, so with three
                    // circles only the third is marked. An empty list skips the loop, so get(size
                    // - 1) is never reached and an empty list is set.
                    for(Circle circle : circles){
                        CircleBannerViewModel model = circleToBannarModel(circle);
                        model.setIsLast(circle == circles.get(circles.size() - 1));
                        l.add(model);
                    }
                    model.getCircleList().setList(l);
                }else{
                    ShareLibUIHelper.toastNifty(getActivity(), message);
                    // On failure the current rows are set again, so the list keeps what it showed.
                    model.getCircleList().setList(model.getCircleList().getCurrentList());
                }
                loading = false;
            }
        });
    }

    /**
     * Per-circle key prefix; the circle id is appended to it.
     */
    private static final String SP_KEY_CIRCLE_SHOW_TRANSITION_PAGE_FLAG = "sp_key_circle_show_transition_page_flag";
}
