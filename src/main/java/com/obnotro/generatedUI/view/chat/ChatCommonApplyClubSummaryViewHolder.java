/*
 * Looks up the views of a club application card once in the constructor: club name, question and
 * answer area, bottom container, and reject and accept texts. It exposes each view through a
 * getter. bindViewModel only casts its argument to the matching view model type.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ChatCommonApplyClubSummaryViewHolder extends BaseViewHolder {
    TextView clubName;
    View answerContainer;
    TextView question;
    TextView answer;
    View llBottomContainer;
    TextView tvReject;
    TextView tvAccept;
    /**
     * findViewById returns null for any id the given view lacks, so each of these getters may
     * return null.
     */
    public ChatCommonApplyClubSummaryViewHolder(Context c, View v) {
        super(c, v);
        clubName = (TextView)v.findViewById(R.id.club_name);
        answerContainer = v.findViewById(R.id.answer_container);
        question = (TextView)v.findViewById(R.id.question);
        answer = (TextView)v.findViewById(R.id.answer);
        llBottomContainer = v.findViewById(R.id.ll_bottom_container);
        tvReject = (TextView)v.findViewById(R.id.tv_reject);
        tvAccept = (TextView)v.findViewById(R.id.tv_accept);
    }

    public TextView getClubName() {
        return clubName;
    }

    public View getAnswerContainer() {
        return answerContainer;
    }

    public TextView getQuestion() {
        return question;
    }

    public TextView getAnswer() {
        return answer;
    }

    public View getLlBottomContainer() {
        return llBottomContainer;
    }

    public TextView getTvReject() {
        return tvReject;
    }

    public TextView getTvAccept() {
        return tvAccept;
    }

    @Override
    public void bindViewModel(Object object) {
        // An object of another type throws ClassCastException here.
        ChatCommonApplyClubSummaryViewModel model = (ChatCommonApplyClubSummaryViewModel)object;
    }
}
