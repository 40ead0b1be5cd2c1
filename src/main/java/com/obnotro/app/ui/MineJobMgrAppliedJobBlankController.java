/*
 * Holds the single button of a blank applied-job view, injected from the root view in the
 * constructor. setButton replaces the reference. The injector's reset can still null it
 * afterwards.
 */
package com.obnotro.app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.BaseController;
import com.ralvilia.app.R;

public class MineJobMgrAppliedJobBlankController extends BaseController {

	@InjectView(R.id.button)
	Button button;

	public MineJobMgrAppliedJobBlankController(Context context, View view) {
		super(context, view);
		ButterKnife.inject(this, view);
	}


	public Button getButton() {
		return button;
	}

	public void setButton(Button button) {
		this.button = button;
	}


}
