/*
 * Building an instance immediately shows a full-screen popup with the agreement page. The popup is
 * titled with a fixed string and has a back button that dismisses it. No reference to the popup is
 * exposed, so only the back button, the back key or an outside touch closes it.
 */
package com.ralvilia.app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvilia.app.R;

public class ProtocolPop {
	private final Activity context;
	private final View anchorView;
	private PopupWindow pop;

	public ProtocolPop(Activity context,View anchorView){
		this.context= context;
		this.anchorView = anchorView;
		initPopWindow();
	}
	private void initPopWindow(){
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.other_protocol, null);
        pop = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pop.setOutsideTouchable(true);
		pop.setFocusable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setAnimationStyle(R.style.head_pop_anim_style);
        pop.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        ((TextView)layout.findViewById(R.id.center)).setText("大角协议");
        // The back button is forced visible so the popup always has a close control.
        layout.findViewById(R.id.ib_left).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.ib_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}
}
