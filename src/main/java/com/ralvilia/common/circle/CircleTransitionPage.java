/*
 * Reuses the setup page's layout as a one-time introduction to a circle: after the parent's
 * onCreate it hides the header controls and notification switch, shows the bottom button as an
 * acknowledgement, and turns off page analytics. Tapping that button closes this page and opens
 * CircleDetail with the same extras.
 */
package com.ralvilia.common.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

public class CircleTransitionPage extends CircleSetupPage {
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Runs first so the visibility set below overrides what the parent chose from userType.
        super.onCreate(savedInstanceState);
        viewHolder.getBottomButton().setText("我知道了");
        viewHolder.getHeader().getLeftIcon().setVisibility(View.GONE);
        viewHolder.getHeader().getRightIcon().setVisibility(View.GONE);
        viewHolder.getHeader().getLeftArea().setVisibility(View.GONE);
        viewHolder.getHeader().getRightArea().setVisibility(View.GONE);
        viewHolder.getNotifySwitcher().setVisibility(View.GONE);
        viewHolder.getBottomButtonContainer().setVisibility(View.VISIBLE);
        agentPage = false;
    }

    @Override
    protected void onResume(){
        super.onResume();
        subscriptions.add(RxView.clicks(viewHolder.getBottomButtonContainer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
                Intent intent = new Intent(CircleTransitionPage.this, CircleDetail.class);
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
            }
        }));
    }

}
