/*
 * Finds the single message text view of a date-time row inside the row's root view and exposes it;
 * bindViewModel casts the incoming object to DateTimeRowViewModel.
 */
package com.obnotro.generatedUI.view.qaa;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class DateTimeRowViewHolder extends BaseViewHolder {

	TextView message;
	public TextView getMessage(){
		return this.message;
	}

	public DateTimeRowViewHolder(Context c, View v) {
		super(c,v);

		message = (TextView) v.findViewById(R.id.message);
	}

	@Override
	public void bindViewModel(Object o) {
		DateTimeRowViewModel viewModel = (DateTimeRowViewModel)o;
	}
}
