/*
 * Edits company benefits, using nine built-in tags plus any benefits passed in the
 * "company_benefits" extra, which also start out selected. At most five tags can be selected and
 * each typed tag may be up to six characters. Saving posts the selection in an
 * UpdateCompanyBenefitsMessage and closes the screen when the request succeeds.
 */
package com.ralvilia.app.ui.mine.edit;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.company.UpdateCompanyBenefitsMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class CompanyBenefitEdit extends CommonTagListEditActivity{
    private List<String> benefits = null;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setHeaderTxt(null, "公司福利", "保存");

        InputFilter inputFilters[] = new InputFilter[1];
        inputFilters[0] = new InputFilter.LengthFilter(15);

        TextView editHint = (TextView)findViewById(R.id.edit_hint);

        editHint.setText("最多选择5个福利标签");
        editHint.setVisibility(View.VISIBLE);
        // Set after super.onCreate, so the preloaded benefits are not checked against this limit.
        maxSelect = 5;

        maxLabelLength = 6;
    }

    @Override
    protected String[] onPredefinedTagNames() {

        String[] res = new String[]{"股票期权","带薪年假","扁平管理","年终分红","地铁周边","免费零食","不打卡","弹性工作","年度旅游"};

        List<String> all = new ArrayList<String>(Arrays.asList(res));
        // Called from the base onCreate before any chip exists, so replacing the selection here
        // makes those chips start activated.
        benefits  = getIntent().getStringArrayListExtra("company_benefits");

        if (benefits !=null) {
            selectedTagSet = new HashSet<String>(benefits);
            // The selection list becomes the intent's list itself, so later edits change that
            // list.
            selectedTagList = benefits;
            for (String benefit : benefits) {
                // Benefits that are not built in are appended so they still get a chip.
                if (!all.contains(benefit)) {
                    all.add(benefit);
                }
            }
        }
        res = new String[all.size()];
        all.toArray(res);
        return res;
    }



    @Override
    protected void onSubmit() {
        UpdateCompanyBenefitsMessage msg = new UpdateCompanyBenefitsMessage(this.selectedTagList);
        BaseManager.postRequest(msg, new BaseActivity.BaseResultReceiver<UpdateCompanyBenefitsMessage>(CompanyBenefitEdit.this) {
            @Override
            public void onSuccess(UpdateCompanyBenefitsMessage result) {
                // The screen closes only after the server accepts the update.
                CompanyBenefitEdit.this.finish();
            }
        });

    }

}
