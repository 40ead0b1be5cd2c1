/*
 * Shows a user's badges in a RecyclerView, one cell each with an icon, name and grade. When isSelf
 * is true, each cell also shows a mark for whether the badge is worn; otherwise the mark is
 * hidden. Taps go to an optional listener set through setOnItemClickListener. The listener
 * receives the badge and its adapter position at tap time.
 */
package com.ralvilia.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.generatedAPI.API.model.Badge;

import java.util.List;

public class UserExtraInfoMedalGridAdapter extends RecyclerView.Adapter<UserExtraInfoMedalGridAdapter.MedalItemViewHolder> {

    private Activity activity;
    private List<Badge> dataList;
    /**
     * Set only in the constructor; for every cell it decides whether the worn mark is visible.
     */
    private boolean isSelf;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public UserExtraInfoMedalGridAdapter(Activity activity, List<Badge> dataList, boolean isSelf) {
        this.activity = activity;
        this.dataList = dataList;
        this.isSelf = isSelf;
    }

    @Override
    public MedalItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_personal_page_medal_summary, parent, false);
        return new MedalItemViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(final MedalItemViewHolder holder, int position) {
        // The badge is looked up by the holder's adapter position, not by the position argument.
        final Badge badge = dataList.get(holder.getAdapterPosition());
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
        // Each cell gets no start margin and a 10 dp end margin. The bottom margin copies the end
        // margin, so cells are spaced 10 dp to the side and below.
        lp.setMarginStart(0);
        lp.setMarginEnd(PixelUtil.dp2px(10f));
        lp.bottomMargin = lp.getMarginEnd();
        holder.rootView.setLayoutParams(lp);
        GlideUtil.getInstance().loadImage(activity, holder.medal, badge.getIconUrl(), false);
        holder.medalName.setText(badge.getName());
        holder.medalGrade.setText(badge.getGrade());
        if (isSelf) {
            holder.check.setVisibility(View.VISIBLE);
            // A null worn flag counts as not worn, so only an explicit true shows the selected
            // icon.
            holder.check.setImageResource(badge.isIsWear() == null || !badge.isIsWear() ? R.drawable.icon_medal_checked_nor : R.drawable.icon_medal_checked_sel);
        } else {
            holder.check.setVisibility(View.GONE);
        }
        // A fresh listener is set on every bind, so a tap reports the badge from the latest bind.
        // The position is read again at tap time, so it follows moves made after binding.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(badge, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MedalItemViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView medal;
        ImageView check;
        TextView medalName;
        TextView medalGrade;

        public MedalItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            medal = (ImageView) itemView.findViewById(R.id.medal);
            check = (ImageView) itemView.findViewById(R.id.check);
            medalName = (TextView) itemView.findViewById(R.id.medal_name);
            medalGrade = (TextView) itemView.findViewById(R.id.medal_grade);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Badge badge, int position);
    }
}
