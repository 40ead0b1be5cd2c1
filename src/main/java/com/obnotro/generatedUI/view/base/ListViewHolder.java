/*
 * Drives a RecyclerView from a ListViewModel. The root view becomes the list, and an inner adapter
 * turns each model object into an item holder using the types registered in
 * DynamicContentViewHolder. bindViewModel wires the model's replace, append and remove streams to
 * the adapter's notify calls. The adapter keeps the same List instance the model emits, so append
 * and remove only need to report a position. The holder also publishes a drag state from scroll
 * and touch events, reports item creation errors through errorPublisher, and offers scroll and
 * jump helpers that accept negative positions counted from the end.
 */
package com.obnotro.generatedUI.view.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Constructor;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class ListViewHolder extends DynamicContentViewHolder {


    public ListViewHolder(Context context, View view) {
        super(context, view);
        // Uses the default of one vertical column. Field initializers have run by this point, so
        // dragState exists when the listeners added in initRecyclerView use it.
        if (view instanceof RecyclerView)
            initRecyclerView(view);
    }

    public ListViewHolder(Context context, View view, int columnNumber, boolean vertical) {
        super(context, view);
        // Set before initRecyclerView, which reads both values to pick the layout manager.
        this.columnNumber = columnNumber;
        this.vertical = vertical;
        if (view instanceof RecyclerView)
            initRecyclerView(view);
    }

    protected ListViewModel listViewModel;

    protected RecyclerView listView;
    protected LinearLayoutManager layoutManager;
    protected ListViewAdapter listAdapter;
    protected int columnNumber = 1;
    protected boolean vertical = true;


    @Override
    public void bindViewModel(Object viewModel) {
        listViewModel = (ListViewModel) viewModel;
        // Nothing is subscribed when the model is null or the root was not a RecyclerView, since
        // listAdapter is then null.
        if (listViewModel != null && listAdapter != null) {
            // Drops the subscriptions of any previous model first, so two models never feed the
            // same adapter.
            unbindViewModel();
            subscriptions.add(listViewModel.getList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Object>>() {
                @Override
                public void call(List<Object> vms) {
                    listAdapter.setViewModelList(vms);
                }
            }));
            // ListViewModel.appendItem has already added the object to the shared list, so only
            // the index has to be announced.
            subscriptions.add(listViewModel.itemAppended().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer pos) {
                    listAdapter.insertViewModelList(pos);
                }
            }));
            subscriptions.add(listViewModel.itemRemoved().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer pos) {
                    listAdapter.removeViewModelList(pos);
                }
            }));
        }
    }

    private PublishSubject<Boolean> dragState = PublishSubject.create();

    public Observable<Boolean> getDragState() {
        return dragState;
    }

    protected void initRecyclerView(View view) {
        this.listView = (RecyclerView) view;
        listAdapter = new ListViewAdapter(context, this);
        listView.setAdapter(listAdapter);
        // One column gives a LinearLayoutManager and more give a GridLayoutManager, which extends
        // it, so the same field serves both.
        if (columnNumber == 1) {
            layoutManager = new LinearLayoutManager(context,
                    vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columnNumber,
                    vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false);
            layoutManager = gridLayoutManager;
        }
        listView.setLayoutManager(layoutManager);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // True only while the user is dragging; settling and idle states emit false.
                dragState.onNext(newState == RecyclerView.SCROLL_STATE_DRAGGING);
            }
        });
        listView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Emits true for every intercepted event except ACTION_UP, so a cancelled gesture
                // also reports true. Returning false leaves the touch to the list.
                dragState.onNext(e.getAction() != MotionEvent.ACTION_UP);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    public void errorLoading(String message) {
        errorPublisher.onNext(message);
    }

    /**
     * A PublishSubject, so a message sent while nobody is subscribed is lost.
     */
    protected PublishSubject<String> errorPublisher = PublishSubject.create();

    public void scroll(int position) {
        // Negative positions count back from the end: with 10 items, -1 becomes 10 and -3 becomes
        // 8.
        if (position < 0) {
            position = this.listViewModel.getCount() + position + 1;
        }
        // Positions from 0 up to the item count inclusive are scrolled to; anything else is
        // ignored.
        if (position >= 0 && position <= listViewModel.getCount())
            layoutManager.smoothScrollToPosition(listView, null, position);
    }

    public void scrollToEnd() {
        ViewTreeObserver vto = listView.getViewTreeObserver();
        // Waits for the next layout pass so that newly added items are laid out before scrolling
        // to the last position.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutManager.smoothScrollToPosition(listView, null, listViewModel.getCount());
                // Fetches the observer again because the one captured earlier may no longer be
                // alive, and removing a listener from a dead observer throws. Removing the
                // listener makes the scroll happen once.
                ViewTreeObserver liveVto = listView.getViewTreeObserver();
                if (liveVto.isAlive()) {
                    liveVto.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void stackFromEnd(boolean b) {
        layoutManager.setStackFromEnd(b);
    }

    public void jump(int position) {
        if (position < 0)
            position = this.listViewModel.getCount() + position + 1;
        if (position >= 0 && position <= listViewModel.getCount())
            layoutManager.scrollToPositionWithOffset(position, 0);
    }

    protected static class ListViewAdapter extends RecyclerView.Adapter<InternalViewHolder> {

        Context context;
        ListViewHolder listViewHolder;
        List<Object> viewModelList;

        public ListViewAdapter(Context context, ListViewHolder listViewHolder) {
            this.context = context;
            this.listViewHolder = listViewHolder;
        }

        public void setViewModelList(List<Object> viewModelList) {
            this.viewModelList = viewModelList;
            // A whole new list makes every item redraw.
            notifyDataSetChanged();
        }

        public void insertViewModelList(int position) {
            notifyItemInserted(position);
        }

        public void removeViewModelList(int position) {
            notifyItemRemoved(position);
        }

        @Override
        public int getItemCount() {
            return viewModelList != null ? viewModelList.size() : 0;
        }

        @Override
        public InternalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            InternalViewHolder viewHolder;
            try {
                Class<?> viewHolderClass = listViewHolder.getRegisteredViewHolderClass(viewType);
                int viewResId = listViewHolder.getRegisteredViewResId(viewType);
                View view = LayoutInflater.from(context).inflate(viewResId, parent, false);
                viewHolder = new InternalViewHolder(view, context, viewHolderClass);
            } catch (Exception e) {
                listViewHolder.errorLoading(e.getMessage());
                viewHolder = null;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(InternalViewHolder holder, int position) {

            final BaseViewHolder vh = holder.viewHolder;
            Object viewModel = viewModelList.get(position);
            // The item holder binds first because its own bindViewModel may call unbindViewModel,
            // which would clear any subscriptions added before it.
            vh.bindViewModel(viewModel);
            List<ItemSubscriber> itemSubscribers = listViewHolder.getItemSubscriber(viewModel.getClass());
            if (itemSubscribers != null) {
                for (ItemSubscriber itemSubscriber : itemSubscribers) {
                    vh.addSubscription(itemSubscriber.onBinding(vh, viewModel));
                }
            }

            Binder binder = listViewHolder.getBinder(viewModel.getClass());
            if (binder != null) {
                binder.bind(vh, viewModel);
            }
        }

        @Override
        public void onViewRecycled(InternalViewHolder holder) {
            super.onViewRecycled(holder);
            // Cancels the old model's subscriptions so that a reused view is not updated by the
            // item it showed before.
            holder.viewHolder.unbindViewModel();
        }


        @Override
        public int getItemViewType(int position) {
            // Every model class in the list must have been registered, or the lookup of its type
            // fails.
            String viewModelType = viewModelList.get(position).getClass().toString();
            return listViewHolder.getRegisteredType(viewModelType);
        }
    }

    protected static class InternalViewHolder extends RecyclerView.ViewHolder {

        /**
         * The holder class needs a public constructor taking Context and View and must be a
         * BaseViewHolder subclass.
         */
        public InternalViewHolder(View view, Context context, Class<?> cls) throws Exception {
            super(view);
            Constructor<?> cons = cls.getConstructor(new Class[]{Context.class, View.class});
            this.viewHolder = (BaseViewHolder) cons.newInstance(context, view);
        }

        public BaseViewHolder viewHolder;
    }
}
