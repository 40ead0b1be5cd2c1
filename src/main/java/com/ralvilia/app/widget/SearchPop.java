/*
 * Building an instance shows a search bar popup just below the anchor's top, prefilled with the
 * keyword, and dims the host Activity until the popup is dismissed. The search button dismisses
 * the popup and passes the trimmed text to the search listener. The clear button empties the field
 * and notifies the clear listener. Both listeners are fields read at click time, so they can be
 * set after construction. The context must be an Activity.
 */
package com.ralvilia.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvilia.app.R;

public class SearchPop {

	public SearchPop(final Context context,final View anchorView,final String keyword) {
		initPopWindow(context,anchorView,keyword);
	}
	private void initPopWindow(final Context context,final View anchorView,final String keyword) {
		View layout = View.inflate(context, R.layout.pop_search, null);
		final PopupWindow pop = new PopupWindow(layout, LayoutParams.MATCH_PARENT,(int)context.getResources().getDimension(R.dimen.height_40));
		
		final EditText mTxt = (EditText) layout.findViewById(R.id.et_txt);
		mTxt.setText(keyword);
		final Editable ea = mTxt.getText();
        // Puts the cursor after the keyword; for example, "java" gives selection 4.
        mTxt.setSelection(ea.length());
		final ImageView mCanel  = (ImageView) layout.findViewById(R.id.iv_cancel);
		mCanel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mTxt.setText("");
				if (onclearListener != null) {
					onclearListener.onClear();
				}
			}});
		final TextView mSearch = (TextView) layout.findViewById(R.id.tv_search);
		mSearch.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				pop.dismiss();
				if (onsearchListener != null) {
					onsearchListener.onSearch(mTxt.getText().toString().trim());
					// The field is cleared only when a search listener is present.
					mTxt.setText("");
				}
			}
		});
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		// A background drawable is needed for outside touches to dismiss the popup.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setAnimationStyle(R.style.search_pop_anim_style);
		int[] location=new int[2];
		anchorView.getLocationOnScreen(location);
		// With NO_GRAVITY these are absolute screen coordinates: x is 0 and y is the anchor's top
		// plus the space_5 dimension.
		pop.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, location[1]+(int)context.getResources().getDimension(R.dimen.space_5));
		final Activity activity= (Activity) context;
		WindowManager.LayoutParams attribute = activity.getWindow()
				.getAttributes();
		attribute.gravity = Gravity.TOP;
		// Dims the whole Activity window; the dismiss listener restores alpha to 1.
		attribute.alpha=0.8f;
		activity.getWindow().setAttributes(attribute);

		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams attribute = activity.getWindow()
						.getAttributes();
				attribute.gravity = Gravity.TOP;
				attribute.alpha=1f;
				activity.getWindow().setAttributes(attribute);
			}
		});
	}

	public interface OnsearchListener {
		void onSearch(String text);
	}
	public interface OnclearListener {
		void onClear();
	}
	/**
	 * These start null and are checked before each call, so clicks made before a listener is set
	 * do nothing.
	 */
	private OnsearchListener onsearchListener;
	private OnclearListener onclearListener;
	public void setOnsearchListener(OnsearchListener onsearchListener) {
		this.onsearchListener = onsearchListener;
	}
	public void setOnclearListener(OnclearListener onclearListener) {
		this.onclearListener = onclearListener;
	}
}
