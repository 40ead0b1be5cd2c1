/*
 * Edits the HR "荣誉与资质" list, which has no built-in tags, so the only chips are tags passed in the
 * intent or typed by the user. Up to ten can be selected, each up to fifteen characters after
 * spaces and commas are removed. Saving posts the selection with type 2 in an
 * UpdateOthersByTypeMessage, returns it to the caller as "hr_honor_list" on success, and otherwise
 * shows a toast with the server's message.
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

public class HonorEditActivity extends CommonTagListEditActivity {
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setHeaderTxt(null, "荣誉与资质", "保存");
        // Set after super.onCreate, but it is read only when a typed tag is checked, so the
        // fifteen-character limit applies to every typed tag.
        maxLabelLength = 15;

        InputFilter inputFilters[] = new InputFilter[1];
        // The field accepts up to 30 characters, but addFromEdit rejects anything over 15 once
        // spaces and commas are removed.
        inputFilters[0] = new InputFilter.LengthFilter(30);
        mEditText.setFilters(inputFilters);

        TextView editHint = (TextView)findViewById(R.id.edit_hint);
        editHint.setText("最多选择10个荣誉与资质");
        editHint.setVisibility(View.VISIBLE);
        maxSelect = 10;

    }

    @Override
    protected String[] onPredefinedTagNames() {
        // With an empty array no chips are built here, so the layout starts with only the add
        // view.
        return new String[]{

        };
    }



    @Override
    protected void onSubmit() {
        startProgressDialog("");
        // Disables the save button so a repeat tap cannot post twice during the request.
        mTvRight.setEnabled(false);
        UpdateOthersByTypeMessage msg = new UpdateOthersByTypeMessage(2,selectedTagList);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UpdateOthersByTypeMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String msg, UpdateOthersByTypeMessage result) {
                stopProgressDialog();
                if(success) {
                    getIntent().putStringArrayListExtra("hr_honor_list", (ArrayList<String>) selectedTagList);
                    setResult(SysConstant.RESULT_CODE_HR_HONOR_EDIT, getIntent());
                    finish();
                } else {
                    // Re-enabling the button lets the user retry after a failed request; on
                    // success the screen finishes instead.
                    mTvRight.setEnabled(true);
                    toast(msg);
                }
            }
        });
    }
}
