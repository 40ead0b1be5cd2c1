/*
 * Screen that lists evaluations through a RefreshableListViewController and opens EvaluationDetail
 * for one of them. onCreate binds the views, sets the header and registers a binder under the name
 * "evaluation_summary". onResume then requests AllMessage every time the screen resumes and binds
 * the returned evaluations under that same name. Each row's button opens the evaluation, and its
 * done status, shown only for evaluated items, opens the result.
 */
package com.ralvilia.app.ui.mine.evaluations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.evaluation.AllMessage;
import com.ralvilia.generatedAPI.API.model.Evaluation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class EvaluationBrowser extends BaseActivity {
    @InjectView(R.id.item_list)
    View listView;
    private RefreshableListViewController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_evaluation_listview);
        ButterKnife.inject(this);
        initTitle();

        // listView must be injected before this point, so the ButterKnife call has to stay ahead
        // of the controller.
        controller = new RefreshableListViewController(this, listView);

        // The same name is passed to bindNamedModel in onResume when the fetched evaluations are
        // bound.
        controller.registerViewController("evaluation_summary", R.layout.mine_evaluation_item, EvaluationSummaryController.class, new RefreshableListViewController.ControllerModelBinder<EvaluationSummaryController, Evaluation>() {
            @Override
            public void bindControllerModel(EvaluationSummaryController c, final Evaluation eva) {
                ImageLoader.getInstance().displayImage(eva.getEvaluationBannerUrl(), c.getmBannerImage());
                ViewGroup.LayoutParams lp = c.getmBannerImage().getLayoutParams();
                // Banner height keeps a 334:750 ratio to screen width using integer division; a
                // 1080-pixel-wide screen gives 1080*334/750 = 480.
                lp.height = ShareLibUIHelper.GetScreenSize(EvaluationBrowser.this).x * 334 / 750;
                c.getmBannerImage().setLayoutParams(lp);
                // Evaluated items show the done status, with a listener that opens the result
                // (isResult true). Other items show the normal status instead, and INVISIBLE keeps
                // the hidden view's layout space.
                if (eva.isEvaluated()){
                    c.getmDoneStatus().setVisibility(View.VISIBLE);
                    c.getmNormalStatus().setVisibility(View.INVISIBLE);
                    c.getmDoneStatus().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both click paths open the detail screen only while connected,
                            // logging an analytics event first. Otherwise they show a
                            // disconnection toast.
                            if (ac.isNetworkConnected()){
                                MobclickAgent.onEvent(v.getContext(), "discovery_evaluation_to_result");
                                openEvaluationDetail(v.getContext(), eva, true);
                            }
                            else{
                                toast("网络已断开,请重新尝试连接网络...");
                            }
                        }
                    });
                }else{
                    c.getmDoneStatus().setVisibility(View.INVISIBLE);
                    c.getmNormalStatus().setVisibility(View.VISIBLE);
                }
                c.getmTitle().setText(eva.getEvaluationTitle());
                // The button is wired for every row and opens the evaluation itself (isResult
                // false), whether or not it was already evaluated.
                c.getmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ac.isNetworkConnected()){
                            MobclickAgent.onEvent(v.getContext(), "discovery_evaluation_to_evaluate");
                            openEvaluationDetail(v.getContext(), eva, false);
                        }
                        else{
                            toast("网络已断开,请重新尝试连接网络...");
                        }
                    }
                });
            }
        }, false);
        controller.registerCommit();
    }

    /**
     * Passes the evaluation and the result flag as extras under "evaluation_detail" and
     * "is_result", so any reader must use those keys. The transition is applied after the activity
     * starts.
     */
    private void openEvaluationDetail(Context context, Evaluation eva, boolean isResult){
        Bundle bd = new Bundle();
        bd.putSerializable("evaluation_detail", eva);
        bd.putBoolean("is_result", isResult);

        Intent intent = new Intent(context, EvaluationDetail.class);
        intent.putExtras(bd);
        this.startActivity(intent);
        UIHelper.myTransitionShow(context, 1);
    }

    private void initTitle(){
        initBaseHeader(1, 0);
        setHeaderTxt(null, R.string.txt_mine_evaluation, null);
        setHeaderListener(new View.OnClickListener() {
            @Override public void onClick(View v) {myFinish();}}, null); }

    private void myFinish(){
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause.
        MobclickAgent.onPageStart("mine_evaluations");
        // The list is fetched on every resume, so returning from a detail screen reloads it. On
        // success the evaluations are bound and the response timestamp is stored, and errors go to
        // the base receiver's handling.
        AllMessage msg = new AllMessage();
        BaseManager.postRequest(msg, new BaseResultReceiver<AllMessage>(this) {
            @Override
            public void onSuccess(AllMessage result) {
                controller.bindNamedModel("evaluation_summary", result.getEvaluations());
                sp.setLastLoadingMeasureListTs(result.getTimestamp());
            }
            @Override
            public void onError(ErrorCode errorCode, String msg)
            {
                super.onError(errorCode, msg);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mine_evaluations");
    }

}
