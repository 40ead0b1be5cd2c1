/*
 * Finds a job position row's views in the root view by id. There are five text views (title,
 * monthly salary range, city, work type and needed count), three small icons (city, work type and
 * needed count), top and bottom dividers, and three plain Views (title container, position
 * container and checked mask). Each one is exposed by a getter. bindViewModel only casts to
 * TopicPositionViewModel, so other types throw ClassCastException, and it sets nothing on the
 * views.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
  * TopicPosition 界面的 ViewHolder
  */
public class TopicPositionViewHolder extends BaseViewHolder {
    //标题
    TextView title;
    //月薪范围
    TextView monthlySalaryRange;
    //city
    TextView city;
    //workType
    TextView workType;
    //需求人数
    TextView neededCount;
    //城市小图标
    ImageView cityIcon;
    //工作类型小图标
    ImageView workTypeIcon;
    //需求人数小图标
    ImageView neededCountIcon;
    //分割线
    ImageView divideTop;
    //分割线
    ImageView divideBottom;
    //标题容器
    View titleContainer;
    //职位容器
    View positionContainer;
    //选中职位蒙层
    View rlCheckedMask;

    public TopicPositionViewHolder(Context context, View rootView) {
        super(context, rootView);
        title = (TextView) rootView.findViewById(R.id.title);
        // Each cast throws ClassCastException if the layout holds a different widget type under
        // that id. An id missing from the layout leaves the field null, and its getter then
        // returns null.
        monthlySalaryRange = (TextView) rootView.findViewById(R.id.monthly_salary_range);
        city = (TextView) rootView.findViewById(R.id.city);
        workType = (TextView) rootView.findViewById(R.id.work_type);
        neededCount = (TextView) rootView.findViewById(R.id.needed_count);
        cityIcon = (ImageView) rootView.findViewById(R.id.city_icon);
        workTypeIcon = (ImageView) rootView.findViewById(R.id.work_type_icon);
        neededCountIcon = (ImageView) rootView.findViewById(R.id.needed_count_icon);
        divideTop = (ImageView) rootView.findViewById(R.id.divide_top);
        divideBottom = (ImageView) rootView.findViewById(R.id.divide_bottom);
        titleContainer = rootView.findViewById(R.id.title_container);
        positionContainer = rootView.findViewById(R.id.position_container);
        rlCheckedMask = rootView.findViewById(R.id.rl_checked_mask);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMonthlySalaryRange() {
        return monthlySalaryRange;
    }

    public TextView getCity() {
        return city;
    }

    public TextView getWorkType() {
        return workType;
    }

    public TextView getNeededCount() {
        return neededCount;
    }

    public ImageView getCityIcon() {
        return cityIcon;
    }

    public ImageView getWorkTypeIcon() {
        return workTypeIcon;
    }

    public ImageView getNeededCountIcon() {
        return neededCountIcon;
    }

    public ImageView getDivideTop() {
        return divideTop;
    }

    public ImageView getDivideBottom() {
        return divideBottom;
    }

    public View getTitleContainer() {
        return titleContainer;
    }

    public View getPositionContainer() {
        return positionContainer;
    }

    public View getRlCheckedMask() {
        return rlCheckedMask;
    }

    @Override
    public void bindViewModel(Object viewModel) {
        TopicPositionViewModel casted_vm = (TopicPositionViewModel)viewModel;
    }

}
