/*
 * Holds the three buttons of the club-creation success summary. It looks them up once by id in the
 * constructor and hands them out through getters, so callers can attach listeners; binding takes
 * no data from its view model.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class CreateClubSuccessSummaryViewHolder extends BaseViewHolder {
    //Map.invite_btn
    View inviteBtn;
    //Map.share_btn
    View shareBtn;
    //Map.close_btn
    View closeBtn;

    public CreateClubSuccessSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        inviteBtn = rootView.findViewById(R.id.invite_btn);
        shareBtn = rootView.findViewById(R.id.share_btn);
        closeBtn = rootView.findViewById(R.id.close_btn);
    }

    public View getInviteBtn() {
        return inviteBtn;
    }

    public View getShareBtn() {
        return shareBtn;
    }

    public View getCloseBtn() {
        return closeBtn;
    }

    @Override
    public void bindViewModel(Object vm) {
        // A vm of any other type fails here with ClassCastException.
        CreateClubSuccessSummaryViewModel viewModel = (CreateClubSuccessSummaryViewModel)vm;
    }
}
