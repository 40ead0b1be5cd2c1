/*
 * Gathers the views of a job-position edit form from one root view and exposes them through
 * getters, so another class can run the screen logic. The form covers name, monthly salary, place
 * and recruit count, a full-time or part-time radio choice, a save button, and the rows around
 * three of the fields. The constructor fills every injected field and builds a
 * RefreshableListViewController over the same root view.
 */
package com.ralvilia.app.ui.job;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.BaseController;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.ralvilia.app.R;

public class PostEditController extends BaseController {
    @InjectView(R.id.tv_post_name)
    TextView postName;

    @InjectView(R.id.tv_month_salary)
    TextView monthSalary;

    @InjectView(R.id.tv_place)
    TextView place;

    @InjectView(R.id.recruit_number)
    TextView recruitNumber;

    @InjectView(R.id.rg_post_type)
    RadioGroup postType;

    @InjectView(R.id.btn_save)
    Button save;

    @InjectView(R.id.tv_full_time)
    RadioButton fullTime;

    @InjectView(R.id.tv_part_time)
    RadioButton partTime;

    @InjectView(R.id.rl_post_name)
    View rlPostName;

    @InjectView(R.id.rl_month_salary)
    View rlMonthSalary;

    @InjectView(R.id.rl_place)
    View rlPlace;

    RefreshableListViewController viewHolder;

    public PostEditController(Context context, View rootView) {
        super(context, rootView);

        // Until this runs, every injected field is null; the views are looked up by id under
        // rootView, so the layout passed in must contain them.
        ButterKnife.inject(this, rootView);
        // This controller is built on the same rootView, so both controllers read views from one
        // hierarchy.
        viewHolder = new RefreshableListViewController(context, rootView);

    }

    public RefreshableListViewController getViewHolder() {
        return viewHolder;
    }

    public Button getSave() {
        return save;
    }

    public TextView getMonthSalary() {
        return monthSalary;
    }

    public RadioButton getFullTime() {
        return fullTime;
    }

    public RadioButton getPartTime() {
        return partTime;
    }

    public RadioGroup getPostType() {
        return postType;
    }

    public TextView getPostName() {
        return postName;
    }

    public TextView getPlace() {
        return place;
    }

    public TextView getRecruitNumber() {
        return recruitNumber;
    }

    /**
     * The rl getters return the row containers, not the TextViews inside them.
     */
    public View getRlMonthSalary() {
        return rlMonthSalary;
    }

    public View getRlPlace() {
        return rlPlace;
    }

    public View getRlPostName() {
        return rlPostName;
    }
}
