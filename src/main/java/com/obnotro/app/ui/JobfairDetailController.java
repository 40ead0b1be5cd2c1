/*
 * Holds the views of a job fair detail screen for callers that fill them in. The constructor
 * passes the context and root view to BaseController, then injects the seven annotated fields from
 * that root through the matching ViewInjector. The getters only return those references.
 * vScrollContent is not set in this class.
 */
package com.obnotro.app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.BaseController;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.ralvilia.app.R;

public class JobfairDetailController extends BaseController {
	
	@InjectView(R.id.tv_name)TextView name;
	@InjectView(R.id.tv_introduce)TextView introduce;
	@InjectView(R.id.tv_time)TextView time;
	@InjectView(R.id.tv_address)TextView address;
	@InjectView(R.id.tv_vote_time)TextView voteTime;
	@InjectView(R.id.iv_collect)ImageView collect;
	@InjectView(R.id.rl_time)View rlTime;

	/**
	 * Both getScrollContent and getvScrollContent return this same reference.
	 */
	protected RefreshableListViewController vScrollContent;
	public RefreshableListViewController getScrollContent() {
		return vScrollContent;
	}


	public JobfairDetailController(Context c, View v) {
		super(c,v);
		// This runs after super so that the fields are filled from v. A required id missing from
		// the layout makes construction fail here.
		ButterKnife.inject(this, v);
	
	}

	public TextView getName() {
		return name;
	}

	public TextView getIntroduce() {
		return introduce;
	}

	public TextView getTime() {
		return time;
	}

	public TextView getAddress() {
		return address;
	}

	public TextView getVoteTime() {
		return voteTime;
	}

	public RefreshableListViewController getvScrollContent() {
		return vScrollContent;
	}

	public ImageView getCollect() {
		return collect;
	}

	public View getRlTime() {
		return rlTime;
	}
}
