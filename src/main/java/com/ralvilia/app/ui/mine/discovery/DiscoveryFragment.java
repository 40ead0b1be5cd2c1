package com.ralvilia.app.ui.mine.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.job.JobfairBrowserFragment;
import com.ralvilia.app.ui.mine.evaluations.EvaluationBrowser;
import com.umeng.analytics.MobclickAgent;

/**
 * 发现：招聘会、认识自己两个入口，各带一个新内容小红点（见 DiscoveryGridViewItemsInfoManager）。
 */
public class DiscoveryFragment extends BaseFragment implements View.OnClickListener {
    private View jobfairDot;
    private View evaluationDot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_discovery, container, false);
        ((TextView) view.findViewById(R.id.title)).setText("发现");
        view.findViewById(R.id.left_area).setOnClickListener(this);
        view.findViewById(R.id.rl_jobfair).setOnClickListener(this);
        view.findViewById(R.id.rl_evaluation).setOnClickListener(this);
        jobfairDot = view.findViewById(R.id.iv_jobfair_dot);
        evaluationDot = view.findViewById(R.id.iv_evaluation_dot);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("discovery_fragment");
        updateDots();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("discovery_fragment");
    }

    private void updateDots() {
        jobfairDot.setVisibility(DiscoveryGridViewItemsInfoManager.hasNotify(DiscoveryGridViewItemsInfoManager.ITEM_JOBFAIR) ? View.VISIBLE : View.GONE);
        evaluationDot.setVisibility(DiscoveryGridViewItemsInfoManager.hasNotify(DiscoveryGridViewItemsInfoManager.ITEM_EVALUATION) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_area:
                getActivity().finish();
                break;
            case R.id.rl_jobfair:
                MobclickAgent.onEvent(getActivity(), "discovery_jobfair");
                DiscoveryGridViewItemsInfoManager.markRead(DiscoveryGridViewItemsInfoManager.ITEM_JOBFAIR);
                new NPFragmentActivity.ActivityLauncher(getActivity(), JobfairBrowserFragment.class).startActivityForResult(0);
                break;
            case R.id.rl_evaluation:
                DiscoveryGridViewItemsInfoManager.markRead(DiscoveryGridViewItemsInfoManager.ITEM_EVALUATION);
                startActivity(new Intent(getActivity(), EvaluationBrowser.class));
                break;
        }
    }
}
