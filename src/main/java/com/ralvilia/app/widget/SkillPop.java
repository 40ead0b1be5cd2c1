/*
 * Shows a popup list of five skill-category buttons just below an anchor view and reports the code
 * of the tapped one. The constructor builds and shows the popup at once, and taps read the
 * listener field only when they happen, so setOnItemClickListener must be called before the user
 * taps. Closing the popup in any way unchecks the optional CheckBox passed in.
 */
package com.ralvilia.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralvilia.app.R;
import com.ralvilia.app.common.DensityUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnItemClickListener;

import java.util.HashMap;

public class SkillPop {
    private final Context context;
    private final View anchorView;
    /**
     * Maps each skill code to its label, the reverse of the key and value arrays built in
     * initPopWindow. It is static, so all instances share it.
     */
    public static HashMap<String, String> mapSkill = new HashMap<String, String>() {{
        put("1", "专业");
        put("2", "管理");
        put("3", "商务");
        put("4", "职业素养");
        put("all", "全部技能");
    }};
    private final CheckBox cb;
    private PopupWindow pop;
    private OnItemClickListener onItemClickListener;

    public SkillPop(Context context, View anchorView, CheckBox cb) {
        this.context = context;
        this.anchorView = anchorView;
        this.cb = cb;
        initPopWindow();
    }

    /**
     * Sizes the popup from the screen. On a 1080×1920 display it is 648 px wide and at most 1152
     * px tall.
     */
    private void initPopWindow() {
        DensityUtil du = new DensityUtil(context);
        DisplayMetrics dm = UIHelper.getDisplayMetrics((Activity) context);

        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        final int wp = du.px2dip(width);
        du.px2dip(height);


        int p_width = width * 3 / 5;
        int p_height = height * 3 / 5;

        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_skill, null);
        LinearLayout main = (LinearLayout) layout.findViewById(R.id.ll_main);


        // key holds the button labels and value holds the codes reported on click. The arrays are
        // parallel, so the label at index i reports value[i].
        final String[] key = {"专业", "管理", "商务", "职业素养", "全部技能"};
        final String[] value = {"1", "2", "3", "4", "all"};
        // The window is first built with wrap-content height so its content can be measured
        // against the height cap below.
        pop = new PopupWindow(layout, p_width, RelativeLayout.LayoutParams.WRAP_CONTENT);

        main.removeAllViews();
        for (int i = 0; i < key.length; i++) {
            Button btn = new Button(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding scale with wp, the px2dip result for the screen width.
            params.setMargins(wp / 45, 0, wp / 45, 0);
            btn.setLayoutParams(params);
            btn.setBackgroundResource(R.drawable.bg_cer_item);
            btn.setText(key[i]);
            btn.setTextSize(du.px2dip(context.getResources().getDimension(R.dimen.text_size_18)));
            btn.setPadding(wp / 15, 0, 0, 0);
            btn.setTextColor(context.getResources().getColor(R.color.white));
            btn.setGravity(Gravity.CENTER_VERTICAL);
            // The id is the array index, which onClick uses to look up the code.
            btn.setId(i);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the pop field at click time, so it dismisses the replacement window
                    // when the height cap below has swapped one in.
                    onItemClickListener.onClick(value[view.getId()]);
                    pop.dismiss();

                }
            });
            main.addView(btn);
        }
        int[] location = new int[2];
        // measure(0, 0) asks for the unconstrained size, which gives the full height of all five
        // buttons.
        pop.getContentView().measure(0, 0);
        if (pop.getContentView().getMeasuredHeight() > p_height) {
            // Content taller than p_height gets a new window of fixed height around the same
            // layout. The first window is never shown.
            pop = new PopupWindow(layout, p_width, p_height);
        }
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        anchorView.getLocationOnScreen(location);
        // x is two fifths of the width minus space_12, and the popup is three fifths wide, so it
        // ends space_12 short of the right edge; y puts it just under the anchor. For a 1080 px
        // width the popup spans from 432 − space_12 to 1080 − space_12.
        pop.showAtLocation(anchorView, Gravity.NO_GRAVITY, (int) (width * 2 / 5 - context.getResources().getDimension(R.dimen.space_12)), location[1] + anchorView.getHeight());

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, from a button tap or an outside touch, so the toggle
                // shows whether the list is open.
                if (cb != null)
                    cb.setChecked(false);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
