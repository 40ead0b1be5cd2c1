/*
 * Binds one card per HR profile: avatar, authorization badge, name, job, fan count, company,
 * introduction, up to five title labels and a follow checkbox. A new row gets a ViewHolder filled
 * by Butter Knife and stored as the view's tag. A reused row takes its holder back from the tag.
 * Because rows are reused, every branch sets each view's state, and the label area is emptied
 * before it is filled again.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.widget.FlowLayout;
import com.ralvilia.generatedAPI.API.model.HR;
import com.ralvilia.generatedAPI.API.model.HrExtraInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TeacherAdapter extends BaseListAdapter<HR> {
    public TeacherAdapter(Context context, List<HR> datas) {
        super(context, datas);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view without a tag is treated like a missing one, because the else branch casts the
        // tag to this adapter's ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.dis_new_teacher_post_card_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HR hr = list.get(position);
        ImageLoader.getInstance().displayImage(hr.getAvatarUrl(), holder.headerImg, UIHelper.getImageOptions());

        // Only a status of exactly 3 shows the authorized badge; any other value shows the
        // unauthorized one.
        holder.hrLevel.setImageResource(hr.getStatus()==3?R.drawable.icon_level_authorized:R.drawable.icon_level_unauthorized);
        holder.hrName.setText(hr.getRealName());
        holder.hrJob.setText(hr.getJob());
        holder.hrFansCount.setText(hr.getFansCount().toString());

        ShareLibUIHelper.setCompanyNameToTextView(holder.hrCompany, hr.getCompany());
        holder.hrIntroduction.setText(hr.getIntroduce());
        if (hr.isFavorite())
            holder.fansCheckbox.setChecked(true);
        else
            holder.fansCheckbox.setChecked(false);

        // A reused row still holds the labels of the item it showed before, so they must be
        // removed before new ones are added.
        holder.hrTitles.removeAllViews();
        List<HrExtraInfo> extraInfos = hr.getExtraInfoList();
        int titleLabelIndex = 0;
        boolean labelShow = false;
        if (extraInfos != null) {
            int titleShowCount = 0;
            // show at most 5 title labels, cycling through the label styles
            for (int i = 0; i < extraInfos.size() && titleShowCount < 5; ++i) {
                // Only entries of type 4 become labels and count toward the limit. With seven
                // type-4 entries, the first five are shown with styles 0, 1, 2, 0, 1.
                if (extraInfos.get(i).getType() == 4) {
                    ++titleShowCount;
                    TextView tagV = (TextView) LayoutInflater.from(convertView.getContext()).inflate(
                            SysConstant.TEXT_LABAL_RESOURCE_IDS.get(titleLabelIndex), holder.hrTitles, false);
                    tagV.setText(extraInfos.get(i).getTitle().replace("\n", ""));
                    holder.hrTitles.addView(tagV);
                    // The style index only takes the values 0 to 2, so the label resource id list
                    // needs at least three entries.
                    if (titleLabelIndex < 2)
                        ++titleLabelIndex;
                    else
                        titleLabelIndex = 0;
                    labelShow = true;
                }
            }
        }
        // The label area is hidden when no label was added. That covers a null list, an empty list
        // and a list with no type-4 entry.
        if (!labelShow)
            holder.labelsLayout.setVisibility(View.GONE);
        else
            holder.labelsLayout.setVisibility(View.VISIBLE);

        // A followed HR shows a checked box that cannot be tapped. An unfollowed one shows an
        // unchecked, enabled box.
        if (hr.isFavorite())
            holder.fansCheckbox.setEnabled(false);
        else
            holder.fansCheckbox.setEnabled(true);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.hr_header_img)
        ImageView headerImg;
        @InjectView(R.id.hr_level)
        ImageView hrLevel;
        @InjectView(R.id.hr_name)
        TextView hrName;
        @InjectView(R.id.hr_job)
        TextView hrJob;
        @InjectView(R.id.hr_fans_tag)
        CheckBox fansCheckbox;
        @InjectView(R.id.hr_fans)
        TextView hrFansCount;
        @InjectView(R.id.hr_company)
        TextView hrCompany;
        @InjectView(R.id.hr_introduction)
        TextView hrIntroduction;
        @InjectView(R.id.label_layout)
        FlowLayout hrTitles;
        @InjectView(R.id.labels)
        LinearLayout labelsLayout;

        public ViewHolder(View view) {
            // Fills the annotated fields from the row view through this holder's injector class.
            ButterKnife.inject(this, view);
        }
    }
}
