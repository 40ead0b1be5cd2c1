/*
 * Declares the callbacks that shared UI code calls on its host activity. These cover showing a
 * message box, sharing a discussion, and editing the intro, skills and honors. They also cover
 * returning a chosen HR as a result, navigating on HR, company or position clicks, forwarding
 * activity results and reporting the footer bar height.
 */
package com.ralvilia.common;

import android.content.Intent;
import android.view.View;

import com.ralvilia.generatedAPI.API.model.HR;

import java.util.ArrayList;

public interface ShareLibActivityListener {
    void onShowMsgBox(String content, String textOfContinueBotton, String textOfBackBotton, View.OnClickListener continueBottonOnClickListener);
    void onShareDiscuss(String title, String content, String url);

    void onEditPersonalIntro(String introduction);
    void onEditPersonalGoodAt(ArrayList<String> goodat, ArrayList<String> alldata);
    void onEditPersonalHonor(ArrayList<String> honors, ArrayList<String> alldata);

    void onSetActivityResultForHrList(HR hr);

    void onClickHrAvatar(HR hr);
    void onClickCompany(Long company_id);
    void onClickPosition(Long post_id);
    void onClickPublishPosition();

    void onCurrentActivityResult(int requestCode, int resultCode, Intent data);

    int getAppMainFootbarHeight();
}
