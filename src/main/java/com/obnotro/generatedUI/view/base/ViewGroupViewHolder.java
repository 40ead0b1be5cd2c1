/*
 * Fills a plain ViewGroup with one child view per object of a ListViewModel, using the layouts and
 * holder classes registered in DynamicContentViewHolder. Unlike ListViewHolder, it listens only to
 * whole-list emissions and rebuilds every child each time. Appended or removed items are not shown
 * until the list is emitted again.
 */
package com.obnotro.generatedUI.view.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Intenal Class
 * @exclude
 */
public class ViewGroupViewHolder extends DynamicContentViewHolder {

    protected ViewGroup viewGroup;

    public ViewGroupViewHolder(Context context, View view) {
        super(context, view);
        initViewGroup(view);
    }

    protected ListViewModel listViewModel;

    protected List<BaseViewHolder> viewHolderList = new ArrayList<>();

    private void initViewGroup(View view) {
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup) view;
        }
    }

    @Override
    public void bindViewModel(Object viewModel) {
        listViewModel = (ListViewModel) viewModel;
        if (listViewModel != null) {
            unbindViewModel();
            subscriptions.add(listViewModel.getList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Object>>() {
                @Override
                public void call(List<Object> vms) {
                    resetViews(vms);
                }
            }));
        }
    }

    /**
     * Old child holders are unbound before their views are removed, so their subscriptions stop
     * writing to discarded views.
     */
    private void resetViews(List<Object> vms) {
        for(BaseViewHolder viewHolder : viewHolderList){
            viewHolder.unbindViewModel();
        }
        viewHolderList.clear();
        viewGroup.removeAllViews();
        for (Object o : vms) {
            // A failure for one object is printed and that object's view is not added, but the
            // remaining objects are still built.
            try {
                int registeredType = getRegisteredType(o.getClass().toString());
                int registeredViewResId = getRegisteredViewResId(registeredType);
                View view = LayoutInflater.from(context).inflate(registeredViewResId, viewGroup, false);
                Class<? extends BaseViewHolder> viewHolderClass = (Class<? extends BaseViewHolder>) getRegisteredViewHolderClass(registeredType);
                Constructor<? extends BaseViewHolder> constructor = viewHolderClass.getConstructor(new Class[]{Context.class, View.class});
                BaseViewHolder baseViewHolder = constructor.newInstance(context, view);
                viewHolderList.add(baseViewHolder);
                // Bound before the extra subscriptions are added, since a holder's bindViewModel
                // may clear its subscriptions.
                baseViewHolder.bindViewModel(o);
                List<ItemSubscriber> itemSubscribers = getItemSubscriber(o.getClass());
                if(itemSubscribers != null) {
                    for (ItemSubscriber itemSubscriber : itemSubscribers) {
                        baseViewHolder.addSubscription(itemSubscriber.onBinding(baseViewHolder, o));
                    }
                }
                Binder binder = getBinder(o.getClass());
                if(binder != null){
                    binder.bind(baseViewHolder, o);
                }
                // Added last, so the children keep the order of the list.
                viewGroup.addView(view);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
