/*
 * Observable list model. A BehaviorSubject holds the current list, which starts empty, so new
 * subscribers receive it at once. Two PublishSubjects announce the index of each appended or
 * removed item. Append and remove change the held list in place under the lock on this, which is
 * why views that kept the emitted list only need the index.
 */
package com.obnotro.generatedUI.view.base;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class ListViewModel extends BaseViewModel{

    BehaviorSubject<List<Object>> list = BehaviorSubject.create(new ArrayList<Object>());


    public Observable<List<Object>> getList() {
        return list;
    }

    PublishSubject<Integer> appendItem = PublishSubject.create();
    PublishSubject<Integer> removeItem = PublishSubject.create();

    public Observable<Integer> itemAppended() {
        return appendItem;
    }

    public Observable<Integer> itemRemoved() {
        return removeItem;
    }

    public List<Object> getCurrentList() {
        synchronized (this) {
            return list.getValue();
        }
    }

    public void setList(final List<Object> l) {
        synchronized (this) {
            // The list is stored without copying, and appendItem and removeItem later change this
            // same object, so it has to be modifiable.
            list.onNext(l);
        }
    }

    public void appendItem(final Object model) {
        synchronized (this) {
            List<Object> l = getCurrentList();
            l.add(model);
            // emits the index of the appended item
            appendItem.onNext(l.size() - 1);
        }
    }

    /**
     * Each item takes the lock separately and emits its own index.
     */
    public void appendItemList(final List<Object> models) {
        for (Object model : models) {
            appendItem(model);
        }
    }

    public void removeItem(final Object model) {
        synchronized (this) {
            List<Object> l = getCurrentList();
            // Only the first element equal to model by equals is removed, and nothing is emitted
            // if none matches.
            int index = l.indexOf(model);
            if(index != -1){
                l.remove(index);
                removeItem.onNext( index);
            }
        }
    }

    public int getCount(){
        synchronized (this){
            return list.getValue().size();
        }
    }

    public Object getModelAt(int i){
        synchronized (this){
            List<Object> l = list.getValue();
            if(i >= 0 && i < l.size()){
                return l.get(i);
            } else
                return null;
        }
    }
}
