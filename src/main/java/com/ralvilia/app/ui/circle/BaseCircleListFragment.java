/*
 * Builds a circle list screen with a back button in the header and leaves the fetching to
 * subclasses. onCreateView inflates the layout, registers binders for circle summary rows and the
 * empty-page row, and calls loadCircle once. Between onResume and onPause the view model is bound
 * and list pull events call loadCircle again; a reload first resets currentPage to 0. Subclasses
 * fill model, for example with rows built by parseCircleToModel, and isBySearch and keywords are
 * handed to each row binder.
 */
package com.ralvilia.app.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.circle.CircleSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CircleSummaryViewModel;
import com.obnotro.generatedUI.view.circle.CircleViewHolder;
import com.obnotro.generatedUI.view.circle.CircleViewModel;
import com.obnotro.generatedUI.view.circle.EmptyPageViewHolder;
import com.obnotro.generatedUI.view.circle.EmptyPageViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseCircleListFragment extends BaseFragment {
    /**
     * Row data lives here across pause and resume and is bound to viewHolder again in each
     * onResume.
     */
    protected CircleViewModel model = new CircleViewModel();
    protected CircleViewHolder viewHolder;
    /**
     * Holds the loading-state subscription made in onResume. onPause clears it so the listener
     * runs only while resumed, and clear (unlike unsubscribe) lets the next onResume add a new
     * one.
     */
    protected CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Page counter for subclasses' loadCircle; this class only resets it to 0 on a pull-to-reload.
     */
    protected int currentPage = 0;
    protected boolean loading = false;

    /**
     * Called on create, on reload after currentPage is reset, and on append; it must fetch the
     * page and update model itself.
     */
    protected abstract void loadCircle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewHolder = new CircleViewHolder(getActivity(),
                inflater.inflate(R.layout.layout_circle_circle, container, false));
        viewHolder.getCircleList().registerBinder(CircleSummaryViewHolder.class, CircleSummaryViewModel.class, new DynamicContentViewHolder.Binder<CircleSummaryViewHolder, CircleSummaryViewModel>() {

            @Override
            public void bind(CircleSummaryViewHolder viewHolder, CircleSummaryViewModel viewModel) {
                // A new CircleSummary is built on each bind and reads isBySearch and keywords at
                // that moment, so values set by a subclass before rows are bound take effect.
                CircleSummary summary = new CircleSummary(getActivity(), viewHolder, viewModel, isBySearch, keywords,null);
                summary.bindView();

            }
        });

        viewHolder.getCircleList().registerBinder(EmptyPageViewHolder.class, EmptyPageViewModel.class, new DynamicContentViewHolder.Binder<EmptyPageViewHolder, EmptyPageViewModel>() {
            @Override
            public void bind(EmptyPageViewHolder viewHolder, EmptyPageViewModel viewModel) {
                // The empty placeholder's button opens the recommended circles page with request
                // code 888.
                viewHolder.getEmptyBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CircleRecommend is a fragment: it opens in the fragment host, as the
                        // square's "my circles" link opens it.
                        new NPFragmentActivity.ActivityLauncher(getActivity(), CircleRecommend.class).startActivityForResult(888);
                    }
                });
            }
        });

        viewHolder.getHeader().getTitle().setText("圈子");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });

        loadCircle();
        return viewHolder.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("circle_list");
        viewHolder.bindViewModel(model);
        subscription.add(viewHolder.getCircleList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                switch (loadingState) {
                    case Reloading:
                        currentPage = 0;
                        loadCircle();
                        break;
                    case Appending:
                        loadCircle();
                        break;
                    // Any other loading state is ignored.
                    default:
                        break;
                }
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        subscription.clear();
        MobclickAgent.onPageEnd("circle_list");
    }

    /**
     * Adds the admin's avatar, name and contact to the fields fromModel fills, and every row
     * starts unchecked; circle.getAdmin() must not be null.
     */
    protected CircleSummaryViewModel parseCircleToModel(Circle circle) {
        CircleSummaryViewModel model = CircleSummaryViewModel.fromModel(circle);
        model.setAdminAvatar(circle.getAdmin().getAvatarFile());
        model.setAdminName(circle.getAdmin().getUsername());
        model.setAdminContact(circle.getAdmin().getContactInfo());
        model.setIvCircleChecked(false);
        return model;
    }
    /**
     * Search context passed to every CircleSummary; it defaults to not-by-search with no keywords.
     */
    protected boolean isBySearch = false;
    protected String keywords;
}
