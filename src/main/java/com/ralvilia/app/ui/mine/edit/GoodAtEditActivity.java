/*
 * Edits the HR "擅长" tags, offering seven built-in choices, a limit of five selected tags and a
 * typed length capped at six characters. Saving posts the selection with type 4 in an
 * UpdateOthersByTypeMessage. On success the list goes back to the caller as the "hr_good_at_list"
 * extra with RESULT_CODE_HR_GOOD_AT_EDIT. On failure a toast shows the server's message and the
 * save button works again.
 */
package com.ralvilia.app.ui.mine.edit;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.generatedAPI.API.hr.UpdateOthersByTypeMessage;

import java.util.ArrayList;

public class GoodAtEditActivity extends CommonTagListEditActivity {

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setHeaderTxt(null, "擅长", "保存");
        InputFilter inputFilters[] = new InputFilter[1];
        inputFilters[0] = new InputFilter.LengthFilter(6);
        // The six-character filter matches the base maxLabelLength default of 6, so typing cannot
        // exceed the length the base class accepts.
        mEditText.setFilters(inputFilters);
        TextView editHint = (TextView)findViewById(R.id.edit_hint);

        editHint.setText("最多选择5个擅长标签");
        editHint.setVisibility(View.VISIBLE);
        maxSelect = 5;

    }

    @Override
    protected String[] onPredefinedTagNames() {
        return new String[]{"招聘", "薪酬", "绩效", "培训", "员工关系", "团队管理", "企业文化建设"};
    }

    @Override
    protected void onSubmit() {
        startProgressDialog("");
        // Removing the click listener means a repeat tap cannot submit again while the request is
        // running; the failure branch puts it back.
        mTvRight.setOnClickListener(null);
        UpdateOthersByTypeMessage msg = new UpdateOthersByTypeMessage(4,selectedTagList);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UpdateOthersByTypeMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String msg, UpdateOthersByTypeMessage result) {
                stopProgressDialog();
                if(success) {
                    // The cast relies on selectedTagList still being the ArrayList created in the
                    // base class, since this class never replaces it.
                    getIntent().putStringArrayListExtra("hr_good_at_list", (ArrayList<String>) selectedTagList);
                    setResult(SysConstant.RESULT_CODE_HR_GOOD_AT_EDIT, getIntent());
                    finish();
                } else {
                    mTvRight.setOnClickListener(GoodAtEditActivity.this);
                    toast(msg);
                }
            }
        });
    }
}
