/*
 * Builds and immediately shows a drop-down popup under an anchor view, listing one button per
 * Certify followed by a plus icon. The constructor sizes the popup from the screen. initPopWindow
 * then inflates the layout, fills it through createItem, measures it and shows it. updateData
 * calls createItem again to rebuild the rows inside the open popup. A row click passes the row
 * index, and the plus icon passes -1, to the item listener and then closes the popup; closing
 * unchecks the CheckBox that was handed in, if any.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.Certify;
import com.ralvilia.app.bean.CertifyInfo;
import com.ralvilia.app.common.DensityUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CertificatePop {
    private Context context;
    private View anchorView;
    private PopupWindow pop;
    /**
     * Screen size in pixels, and the same size after du.px2dip, which the margins and padding
     * below are derived from.
     */
    private int screenWidth, screenHeight, screenWidthDp, screenHeightDp;
    /**
     * Popup width and the largest height it may take, both three fifths of the screen; a 1080x1920
     * screen gives 648 and 1152.
     */
    private int width, height;
    private DensityUtil du;
    private CheckBox cb;
    private CertifyInfo certifyInfo;
    private LinearLayout main;
    private OnItemClickListener onItemClickListener;

    public CertificatePop(Context context, View anchorView, CheckBox cb, CertifyInfo certifyInfo) {
        this.context = context;
        this.anchorView = anchorView;
        this.cb = cb;
        this.certifyInfo = certifyInfo;
        du = new DensityUtil(context);

        // The cast requires context to be an Activity, or a ClassCastException is thrown.
        DisplayMetrics dm = UIHelper.getDisplayMetrics((Activity) context);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenWidthDp = du.px2dip(screenWidth);
        screenHeightDp = du.px2dip(screenHeight);

        width = screenWidth * 3 / 5;
        height = screenHeight * 3 / 5;
        initPopWindow();
    }

    private void initPopWindow() {
        List<Certify> cerList;
        // A null certifyInfo gives an empty list, so only the plus icon is shown.
        if (certifyInfo != null) {
            cerList = certifyInfo.getCertifyList();
        } else {
            cerList = new ArrayList<Certify>();
        }
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_certify, null);
        main = (LinearLayout) view.findViewById(R.id.ll_main);
        // Created first with wrap-content height so its natural height can be measured before it
        // is shown.
        pop = new PopupWindow(view, width, LinearLayout.LayoutParams.WRAP_CONTENT);

        createItem(cerList);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        int curHeight;
        // Measuring with 0, 0 (unspecified specs) gives the content's full natural height; if that
        // exceeds the cap, the popup is rebuilt around the same view with the cap as a fixed
        // height.
        pop.getContentView().measure(0, 0);
        curHeight = pop.getContentView().getMeasuredHeight();
        if (curHeight > height) {
            pop = new PopupWindow(view, width, height);
        }

        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // The background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setAnimationStyle(R.style.search_pop_anim_style);
        // Placed just under the anchor: x is the anchor's left edge plus the space_12 dimension,
        // and y is the anchor's bottom edge.
        pop.showAtLocation(anchorView, Gravity.NO_GRAVITY, (int) (location[0] + context.getResources().getDimension(R.dimen.space_12)), location[1] + anchorView.getHeight());
        pop.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (cb != null) {
                    cb.setChecked(false);
                }
            }
        });
    }

    private void createItem(List<Certify> cerList) {
        // Clearing first lets updateData call this again without duplicating rows.
        main.removeAllViews();
        for (int i = 0; i < cerList.size(); i++) {
            Button btn = new Button(context);
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            btnParams.setMargins(screenWidthDp / 45, 0, screenWidthDp / 45, 0);
            btn.setLayoutParams(btnParams);
            btn.setBackgroundResource(R.drawable.bg_cer_item);
            btn.setText(cerList.get(i).getCerName());
            // setTextSize takes sp by default, so the pixel dimension is first converted back
            // through px2dip.
            btn.setTextSize(du.px2dip(context.getResources().getDimension(R.dimen.text_size_18)));
            btn.setPadding(screenWidthDp / 15, 0, 0, 0);
            btn.setTextColor(context.getResources().getColor(R.color.white));
            btn.setGravity(Gravity.CENTER_VERTICAL);
            // The view id is the row index that onClick hands to the listener; -1 is used for the
            // plus icon below.
            btn.setId(i);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(v.getId());
                    pop.dismiss();
                }
            });
            main.addView(btn);
        }

        RelativeLayout addRl = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.setMargins(screenWidthDp / 45, screenWidthDp / 44, screenWidthDp / 45, 0);
        addRl.setLayoutParams(rlp);
        ImageView addIv = new ImageView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addIv.setLayoutParams(lp);
        addIv.setId(-1);
        addIv.setImageResource(R.drawable.bg_cer_plus);
        addIv.setScaleType(ImageView.ScaleType.CENTER);
        addIv.setClickable(true);
        addIv.setPadding(0, screenWidthDp / 60, 0, 0);
        // Unlike the rows, the plus icon checks the listener for null before calling it.
        addIv.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(-1);
                }
                pop.dismiss();
            }
        });
        addRl.addView(addIv);
        main.addView(addRl);
    }

    /**
     * Rebuilds the rows inside the popup that already exists; its width and height are not
     * recalculated, so the size chosen at construction still applies.
     */
    public void updateData(CertifyInfo certifyInfo) {
        List<Certify> cerList;
        if (certifyInfo != null) {
            cerList = certifyInfo.getCertifyList();
        } else {
            cerList = new ArrayList<Certify>();
        }
        createItem(cerList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Closes the popup, which also fires the dismiss listener that unchecks cb.
     */
    public void Dismiss() {
        pop.dismiss();
    }

}
