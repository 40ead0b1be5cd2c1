/*
 * Wraps one job fair summary view and shows a Jobfair model in it. The constructor injects the
 * annotated fields from the root view. bindModel then writes only the title into vName. The other
 * views are left for callers to fill through the getters.
 */
package com.obnotro.app.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.BaseController;
import com.ralvilia.app.R;
import com.ralvilia.generatedAPI.API.model.Jobfair;

public class JobfairSummaryController extends BaseController {

	@InjectView(R.id.name)
	TextView vName;
	@InjectView(R.id.date)
	TextView vDate;
	@InjectView(R.id.vote_date)
	TextView vVoteDate;
	@InjectView(R.id.place)
	TextView vPlace;
	@InjectView(R.id.logo)
	ImageView iLogo;
	@InjectView(R.id.tv_popular)
	TextView vPopular;
	
	/**
	 * This view is optional in the layout and stays null when the inflated view has no
	 * collect_flag. Callers of getCollectFlag must check for null.
	 */
	@Nullable @InjectView(R.id.collect_flag)
	View collectFlag;

	public JobfairSummaryController(Context c, View v) {
		super(c, v);
		ButterKnife.inject(this, v);

	}

	@Override
	public void bindModel(Object object) {
		// The cast throws ClassCastException if object is not a Jobfair. A null object passes the
		// cast and then throws NullPointerException at getTitle.
		Jobfair model = (Jobfair) object;
		vName.setText(model.getTitle());
	}

	public TextView getvName() {
		return vName;
	}

	public TextView getvDate() {
		return vDate;
	}

	public TextView getvVoteDate() {
		return vVoteDate;
	}

	public TextView getvPlace() {
		return vPlace;
	}

	public ImageView getiLogo() {
		return iLogo;
	}

	public TextView getvPopular() {
		return vPopular;
	}

	@Nullable 
	public View getCollectFlag() {
		return collectFlag;
	}
	
	

}
