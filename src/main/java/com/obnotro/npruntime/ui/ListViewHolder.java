/*
 * Keeps a map from each registered view holder class to its model class. registerViewAndModel
 * fills it and registerAdditionalSubscription reads it, passing the model class on to the base
 * list holder. A holder class must therefore be registered before any subscription names it.
 */
package com.obnotro.npruntime.ui;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The generated UI's RecyclerView list holder, with item subscriptions registered by view holder
 * class: each is attached to the items whose model was registered with that holder class.
 */
public class ListViewHolder extends com.obnotro.generatedUI.view.base.ListViewHolder {

    /**
     * One model per holder class: registering the same holder class again replaces its model.
     */
    private Map<Class<?>, Class<?>> viewHolder2model = new HashMap<>();

    public ListViewHolder(Context context, View view, int columnNumber, boolean vertical) {
        super(context, view, columnNumber, vertical);
    }

    @Override
    public void registerViewAndModel(int itemType, int viewResId, Class<?> qvh, Class<?> vm) {
        super.registerViewAndModel(itemType, viewResId, qvh, vm);
        viewHolder2model.put(qvh, vm);
    }

    /**
     * The view holder class must have been registered with registerViewAndModel first.
     */
    @Override
    public void registerAdditionalSubscription(Class viewHolderClass, ItemSubscriber itemSubscriber) {
        super.registerAdditionalSubscription(viewHolder2model.get(viewHolderClass), itemSubscriber);
    }
}
