/*
 * Shows a full-width popup under an anchor view with one button per Trade, built and displayed as
 * soon as the constructor runs. Tapping a button reports that trade through the item listener and
 * closes the popup, while tapping the bottom area only closes it. Each dismissal is passed on to
 * the listener from setOnPopDismissListener.
 */
package com.ralvilia.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.Trade;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnItemClickListener;
import com.ralvilia.app.common.interfaces.OnPopDismissListener;

import java.util.List;

public class TradePop {
    private Context context;
    private View anchorView;
    private PopupWindow pop;
    private int screenWidth, screenHeight;
    private OnItemClickListener onItemClickListener;
    private OnPopDismissListener onPopDismissListener;
    /**
     * Trades in display order; each button's view id is its index in this list.
     */
    List<Trade> traList;

    public TradePop(Context context, View anchorView, List<Trade> traList) {
        this.context = context;
        this.anchorView = anchorView;
        this.traList = traList;
        // The cast requires an Activity context.
        DisplayMetrics dm = UIHelper.getDisplayMetrics((Activity) context);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        initPopWindow();
    }

    @SuppressLint("ResourceAsColor")
    private void initPopWindow() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_trade, null);
        LinearLayout main = (LinearLayout) view.findViewById(R.id.ll_main);
        LinearLayout bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        bottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        main.removeAllViews();
        for (int i = 0; i < traList.size(); i++) {
            Button btn = new Button(context);
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 15);
            btn.setLayoutParams(btnParams);
            btn.setGravity(Gravity.CENTER);
            btn.setBackgroundResource(R.drawable.mine_set_item_bg);
            btn.setText(traList.get(i).getTradeName());
            // The text size comes straight from the pixel width, e.g. 1080 / 45 = 24, which
            // setTextSize reads as sp.
            btn.setTextSize(screenWidth / 45);
            btn.setTextColor(context.getResources().getColor(R.color.talk_pop_info));
            btn.setId(i);
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Two calls per tap, first with the trade's id and then with its name, before
                    // the popup closes.
                    onItemClickListener.onClick(traList.get(v.getId()).getTradeId());
                    onItemClickListener.onClick(traList.get(v.getId()).getTradeName());
                    pop.dismiss();
                }
            });
            main.addView(btn);
            ImageView line = new ImageView(context);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            line.setBackgroundColor(context.getResources().getColor(R.color.talk_pop_line));
            line.setLayoutParams(params1);
            main.addView(line);
        }

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Fills the whole width and the space from 2 px below the anchor down to the screen
        // bottom, and is shown at x 0 and y equal to the anchor's bottom plus 2.
        pop = new PopupWindow(view, screenWidth, screenHeight - anchorView.getHeight() - location[1] - 2);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, location[1] + anchorView.getHeight() + 2);
        pop.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                onPopDismissListener.onDismiss();
            }
        });
    }

    /**
     * Listeners are read only when a tap or a dismissal happens, so they can be set after the
     * constructor has already shown the popup.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPopDismissListener(OnPopDismissListener onPopDismissListener) {
        this.onPopDismissListener = onPopDismissListener;
    }
}
