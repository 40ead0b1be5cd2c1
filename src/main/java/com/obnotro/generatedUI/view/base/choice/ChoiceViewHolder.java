/*
 * Base for widgets that report and show a selected index through a shared ChoiceViewModel. A user
 * pick goes out through chooseIndex, and each index the model emits comes back through gotoIndex,
 * including the one this holder just sent.
 */
package com.obnotro.generatedUI.view.base.choice;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;

import rx.Observer;
import rx.functions.Action1;

public  abstract class ChoiceViewHolder extends BaseViewHolder {
    /**
     * Null until bindViewModel runs, so chooseIndex does nothing on an unbound holder.
     */
    private Observer<Integer> chooseListener;

    public ChoiceViewHolder(Context c, View v) {
        super(c, v);
    }

    protected void chooseIndex(int index) {
        if(chooseListener != null) {
            chooseListener.onNext(index);
        }
    }

    public abstract void gotoIndex(int index);

    @Override
    public void bindViewModel(Object object) {
        super.bindViewModel(object);
        ChoiceViewModel choiceViewModel = (ChoiceViewModel) object;
        if(choiceViewModel != null) {
            chooseListener = choiceViewModel.getChoiceIndex();
            // BehaviorSubject replays its current value on subscribe, so gotoIndex runs at once
            // with the current index, which is 0 on a fresh model.
            subscriptions.add(choiceViewModel.getChoiceIndex().subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    gotoIndex(integer);
                }
            }));
        }
    }
}
