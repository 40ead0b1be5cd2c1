/*
 * Caches the instruction, label, join count and description text views, a switch icon and a
 * get-task button of a task instruction row, each found once by id in the constructor and exposed
 * by getters. bindViewModel casts to TaskInstructionSummaryViewModel and binds nothing, so callers
 * fill the views and attach click handlers through the getters.
 */
package com.obnotro.generatedUI.view.task;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class TaskInstructionSummaryViewHolder extends BaseViewHolder {

    TextView tvTaskInstruction;
    TextView tvTaskLabel;
    TextView tvJoinCount;
    TextView tvTaskDesc;
    ImageView ivSwitchText;
    Button btnGetTask;

    public TaskInstructionSummaryViewHolder(Context context, View view) {
        super(context, view);

        tvTaskInstruction = (TextView) view.findViewById(R.id.tv_task_instruction);
        tvTaskLabel = (TextView) view.findViewById(R.id.tv_task_label);
        // The model's join count is an Integer, so a caller must turn it into text; passing the
        // int straight to setText makes Android read it as a string resource id.
        tvJoinCount = (TextView) view.findViewById(R.id.tv_join_count);
        tvTaskDesc = (TextView) view.findViewById(R.id.tv_task_desc);
        ivSwitchText = (ImageView) view.findViewById(R.id.iv_switch_text);
        btnGetTask = (Button) view.findViewById(R.id.btn_get_task);

    }

    public TextView getTvTaskInstruction() {
        return tvTaskInstruction;
    }

    public TextView getTvTaskLabel() {
        return tvTaskLabel;
    }

    public TextView getTvJoinCount() {
        return tvJoinCount;
    }

    public TextView getTvTaskDesc() {
        return tvTaskDesc;
    }

    public ImageView getIvSwitchText() {
        return ivSwitchText;
    }

    public Button getBtnGetTask() {
        return btnGetTask;
    }

    @Override
    public void bindViewModel(Object vm) {
        TaskInstructionSummaryViewModel viewModel = (TaskInstructionSummaryViewModel) vm;

    }


}
