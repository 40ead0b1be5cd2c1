/*
 * ButterKnife binding for PageFragment, which collects the three image views into the listBottoms
 * array.
 */
package com.ralvilia.app.ui.disabusenew.ask.interview;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class PageFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.disabusenew.ask.interview.PageFragment target, Object source) {
		// The array order is image_1, image_2, image_3, so index 0 maps to image_1; any missing id
		// makes findRequiredView fail.
		target.listBottoms = ButterKnife.Finder.arrayOf(
				(ImageView) finder.findRequiredView(source, R.id.image_1, "listBottoms"),
				(ImageView) finder.findRequiredView(source, R.id.image_2, "listBottoms"),
				(ImageView) finder.findRequiredView(source, R.id.image_3, "listBottoms")
		);
	}

	public static void reset(com.ralvilia.app.ui.disabusenew.ask.interview.PageFragment target) {
		target.listBottoms = null;
	}
}
