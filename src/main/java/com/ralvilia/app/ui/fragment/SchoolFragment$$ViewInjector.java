/*
 * Binds and unbinds `SchoolFragment`'s back button and title from a view tree.
 */
package com.ralvilia.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

/**
 * 学校选择
 */
public class SchoolFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.fragment.SchoolFragment target, Object source) {
		View view;
		// `findRequiredView` fails if the id is absent, naming the field in its message.
		view = finder.findRequiredView(source, R.id.ib_left, "field 'goBack'");
		target.goBack = view;
		view = finder.findRequiredView(source, R.id.center, "field 'title'");
		target.title = (TextView) view;
	}

	/**
	 * Nulls both fields so the fragment no longer holds the views.
	 */
	public static void reset(com.ralvilia.app.ui.fragment.SchoolFragment target) {
		target.goBack = null;
		target.title = null;
	}
}
