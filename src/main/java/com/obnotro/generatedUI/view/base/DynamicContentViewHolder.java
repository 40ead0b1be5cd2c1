/*
 * Registry that maps an item type number to a layout resource and a holder class, and a view-model
 * class to that type, so subclasses can build a child holder for any model object. Model classes
 * are keyed by their Class.toString() text. registerViewAndModel must run for a class before
 * registerBinder, unregisterBinder, registerAdditionalSubscription, getItemSubscriber or getBinder
 * is called for it, because those unbox the looked-up type and throw NullPointerException for an
 * unknown class.
 */
package com.obnotro.generatedUI.view.base;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Intenal Class
 * @exclude
 */
public class DynamicContentViewHolder extends BaseViewHolder {

    public DynamicContentViewHolder(Context context, View view) {
        super(context, view);
    }

    private Map<Integer, Class<?>> type2viewHolder = new HashMap<>();
    private Map<Integer, Integer> type2viewRes = new HashMap<>();
    private Map<Integer, List<ItemSubscriber>> type2subscriber = new HashMap<>();
    private Map<Integer, Binder> type2binder = new HashMap<>();
    private Map<String, Integer> model2type  = new HashMap<String, Integer>();

    /**
     * Called each time an item holder is bound; the returned Subscription is attached to that
     * holder, so it ends when the holder is unbound.
     */
    public interface ItemSubscriber<TV, TM> {
        Subscription onBinding(TV view, TM viewModel);
    }

    /**
     * Hook run once after each item binding, with nothing to cancel later.
     */
    public interface Binder<TV, TM> {
        void bind(TV view, TM viewModel);
    }

    /**
     * Registering the same itemType again replaces its layout and holder class and starts a new,
     * empty subscriber list, dropping any subscribers added before.
     */
    public void registerViewAndModel(int itemType, int viewResId, Class<?> qvh, Class<?> vm) {
        type2viewRes.put(itemType, viewResId);
        type2viewHolder.put(itemType, qvh);
        model2type.put(vm.toString(), itemType);
        type2subscriber.put(itemType, new ArrayList<ItemSubscriber>());
    }

    public <TV, TM> void registerBinder(Class<TV> qvh, Class<TM> vm, Binder<TV, TM> binder){
        int itemType = model2type.get(vm.toString());
        this.type2binder.put(itemType, binder);
    }

    public <TM> void unregisterBinder(Class<TM> vm){
        int itemType = model2type.get(vm.toString());
        if(this.type2binder.containsKey(itemType))
            this.type2binder.remove(itemType);
    }

    public <TV, TM> void registerAdditionalSubscription(Class<TM> vm, ItemSubscriber<TV, TM> itemSubscriber) {
        int type = model2type.get(vm.toString());
        type2subscriber.get(type).add(itemSubscriber);
    }

    public List<ItemSubscriber> getItemSubscriber(Class<?> vm) {
        int type = model2type.get(vm.toString());
        return type2subscriber.containsKey(type) ? type2subscriber.get(type) : null;
    }

    public Binder getBinder(Class<?> vm) {
        int type = model2type.get(vm.toString());
        return type2binder.containsKey(type) ? type2binder.get(type) : null;
    }

    public int getRegisteredViewResId(int type){
        return type2viewRes.get(type);
    }

    public Class<?> getRegisteredViewHolderClass(int type){
        return type2viewHolder.get(type);
    }

    /**
     * Expects the text form of a class as produced by getClass().toString().
     */
    public int getRegisteredType(String viewModelType){
        return model2type.get(viewModelType);
    }
}
