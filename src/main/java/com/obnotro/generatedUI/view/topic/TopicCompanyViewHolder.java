/*
 * Finds the ten child views of a company card in the constructor: text views for the name,
 * industry and city; two dividers; a benefits container holding three benefit text views; and a
 * logo image. Getters hand these views to the code that fills them, and bindViewModel expects a
 * TopicCompanyViewModel.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * Auto-generated TopicCompanyViewHolder. <br/>
 * This ViewHolder class has getters of all UI widgets. <br />
 */
public class TopicCompanyViewHolder extends BaseViewHolder {

    TextView name;
    TextView industry;
    TextView city;
    View divideLeft;
    View divideRight;
    View benifitContainer;
    TextView benifitLeft;
    TextView benifitMiddle;
    TextView benifitRight;
    ImageView logo;

    public TopicCompanyViewHolder(Context c, View v) {
        super(c, v);

        name = (TextView) v.findViewById(R.id.name);
        industry = (TextView) v.findViewById(R.id.industry);
        city = (TextView) v.findViewById(R.id.city);
        // The dividers and the benefit container are found as plain View without a cast, so any
        // widget type with these ids is accepted.
        divideLeft = v.findViewById(R.id.divide_left);
        divideRight = v.findViewById(R.id.divide_right);
        benifitContainer = v.findViewById(R.id.benifit_container);
        // The three benefit slots match TopicCompanyViewModel's benifitLeft, benifitMiddle and
        // benifitRight subjects one to one, and fromModel does not fill those subjects.
        benifitLeft = (TextView) v.findViewById(R.id.benifit_left);
        benifitMiddle = (TextView) v.findViewById(R.id.benifit_middle);
        benifitRight = (TextView) v.findViewById(R.id.benifit_right);
        logo = (ImageView) v.findViewById(R.id.logo);
    }


   /**
     * 公司名称
     */

    public TextView getName() {
        return name;
    }
   /**
     * 公司行业
     */

    public TextView getIndustry() {
        return industry;
    }
   /**
     * 公司地点
     */

    public TextView getCity() {
        return city;
    }
   /**
     * 左分割线
     */

    public View getDivideLeft() {
        return divideLeft;
    }
   /**
     * 右分割线
     */

    public View getDivideRight() {
        return divideRight;
    }
   /**
     * 福利容器
     */

    public View getBenifitContainer() {
        return benifitContainer;
    }
   /**
     * 福利内容1
     */

    public TextView getBenifitLeft() {
        return benifitLeft;
    }
   /**
     * 福利内容2
     */

    public TextView getBenifitMiddle() {
        return benifitMiddle;
    }
   /**
     * 福利内容3
     */

    public TextView getBenifitRight() {
        return benifitRight;
    }
   /**
     * 公司logo
     */

    public ImageView getLogo() {
        return logo;
    }


    @Override
    public void bindViewModel(Object object) {
        // An argument that is not a TopicCompanyViewModel makes this cast throw
        // ClassCastException.
        TopicCompanyViewModel model = (TopicCompanyViewModel) object;
    }
}
