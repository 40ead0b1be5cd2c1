/*
 * Adds pull-to-refresh and load-more signalling to ListViewHolder when the root view is a
 * SwipeRefreshLayout wrapping a RecyclerView. The loadingState subject moves to Reloading on a
 * pull and to Appending when scrolling nears the end of the list. It returns to NotLoading
 * whenever the bound model emits a new list or an appended item, and that also hides the refresh
 * spinner. setLoadingState lets callers set the state directly.
 */
package com.obnotro.generatedUI.view.base;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * Intenal class
 * @exclude
 */
public class RefreshListViewHolder extends ListViewHolder {





    public RefreshListViewHolder(Context context, View view) {
        super(context, view);
        // Called here rather than from the superclass constructor, so that loadingState, a field
        // of this class, has already been created.
        if (view instanceof SwipeRefreshLayout)
            initSwipeRefreshLayout(view);
    }

    public RefreshListViewHolder(Context context, View view, int columnNumber, boolean vertical) {
        super(context, view, columnNumber, vertical);
        if (view instanceof SwipeRefreshLayout)
            initSwipeRefreshLayout(view);

    }

    private void initSwipeRefreshLayout(View view) {
        refreshLayout = (SwipeRefreshLayout) view;
        // Only the first direct RecyclerView child is used.
        for (int i = 0; i < refreshLayout.getChildCount(); i++) {
            View lv = refreshLayout.getChildAt(i);
            if (lv instanceof RecyclerView) {
                initRecyclerView(lv);
                setOnScrollListener();
                break;
            }
        }
    }

    protected BehaviorSubject<LoadingState> loadingState = BehaviorSubject.create();

    public Observable<LoadingState> getLoadingState() {
        return loadingState;
    }

    public void setLoadingState(LoadingState state){
        loadingState.onNext(state);
    }

    public enum LoadingState {
        NotLoading, Reloading, Appending
    }

    SwipeRefreshLayout refreshLayout;

    private void setOnScrollListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingState.onNext(LoadingState.Reloading);
            }
        });

        // Not added to subscriptions, so the unbindViewModel call inside each bindViewModel does
        // not cancel it.
        loadingState.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LoadingState>() {
            @Override
            public void call(LoadingState loadingState) {
                if (loadingState == LoadingState.NotLoading)
                    refreshLayout.setRefreshing(false);
            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling does nothing while the state is Reloading or Appending. With 20 items,
                // a last fully visible position of 17 is greater than 16, so the state switches to
                // Appending.
                if (loadingState.getValue() != LoadingState.Reloading && loadingState.getValue() != LoadingState.Appending) {
                    int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisible > 0) {
                        if (lastVisible > listViewModel.getCount() - 4) {
                            loadingState.onNext(LoadingState.Appending);
                        }
                    } else {
                        // When no item after the first is fully visible, for example when one item
                        // is taller than the list, the last partly visible position is used
                        // instead.
                        lastVisible = layoutManager.findLastVisibleItemPosition();
                        if (lastVisible > listViewModel.getCount() - 4) {
                            loadingState.onNext(LoadingState.Appending);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void bindViewModel(Object viewModel) {
        super.bindViewModel(viewModel);
        // The list is a BehaviorSubject, so this fires at once with the current list and the state
        // is NotLoading right after binding.
        subscriptions.add(listViewModel.getList().subscribe(new Action1<List<Object>>() {
            @Override
            public void call(List<Object> models) {
                loadingState.onNext(LoadingState.NotLoading);
            }
        }));
        subscriptions.add(listViewModel.itemAppended().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer o) {
                loadingState.onNext(LoadingState.NotLoading);
            }
        }));
    }
}
