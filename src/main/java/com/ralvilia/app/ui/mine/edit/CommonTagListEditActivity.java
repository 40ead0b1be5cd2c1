/*
 * Base screen for editing a list of text tags, where each tag is a toggleable chip in a FlowLayout
 * and new tags can be typed in a dialog. onCreate builds chips from the subclass's built-in names,
 * preselects the tags passed in the "data" extra, and snapshots the selection so leaving can warn
 * about unsaved changes. Chip taps, typed input and the initial load all go through addSelected,
 * removeSelected and addPredefined, which keep each list and its set in step, and then rebind
 * repaints every chip's activated state from selectedTagSet. The save button checks that at least
 * one tag is selected and then hands off to the subclass's onSubmit.
 */
package com.ralvilia.app.ui.mine.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.FlowLayout;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 包含：
 * 1： "选择项的界面"一样
 * 2： "修改"逻辑一样
 * 入口 处 有不同的字数限制，不同的title 不同的选项内容
 */
public abstract class CommonTagListEditActivity extends BaseActivity  implements View.OnClickListener {
    /**
     * Selection in insertion order, which is what subclasses submit; selectedTagSet mirrors it for
     * lookups, and addSelected keeps duplicates out.
     */
    List<String> selectedTagList = new ArrayList<String>();
    /**
     * Child i of predefinedTagLayout shows predefinedTagList.get(i); rebind depends on this index
     * match.
     */
    List<String> predefinedTagList = new ArrayList<String>();

    Set<String> predefinedTagSet = new HashSet<String>();
    Set<String> selectedTagSet = new HashSet<String>();
    /**
     * Selection as it stood when onCreate finished, so tags loaded from the intent are not
     * reported as unsaved changes.
     */
    Set<String>  selectedTagSnapShotOnCreate = new HashSet<String>();


    Map<String,String> tag2Id = new HashMap<String, String>();

    /**
     * Null means no limit. The subclasses shown set it only after super.onCreate returns, so tags
     * preloaded in onCreate are never capped.
     */
    Integer maxSelect = null;
    /**
     * When true, a typed tag is selected as well as shown; when false it only gets an unselected
     * chip.
     */
    boolean defaultChoose = true;


    FlowLayout predefinedTagLayout;
    TextView mAdd;

    TextView mEditText;
    List<String> inputTags;
    List<String> inputIds;

    /**
     * Upper bound on a typed tag's length, counted after spaces and commas are removed.
     */
    int maxLabelLength = 6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.common_tag_list_edit);

        ButterKnife.inject(this);

        initBaseHeader(1, 2);
        // The left header button warns before leaving if the selection differs from the snapshot;
        // this activity is passed as the second listener, which routes the save tap to onClick.
        setHeaderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectedTagChanged()) {
                    showExitWarning();
                } else {
                    finish();
                }
            }
        },this);

        predefinedTagLayout = (FlowLayout) findViewById(R.id.all_tag_layout);
        mAdd = (TextView) findViewById(R.id.add_edit);
        mEditText = (TextView) findViewById(R.id.add_edit);

        // Runs inside onCreate, so a subclass override can read intent extras or replace the
        // selection before any chip is built.
        String[] predefined = onPredefinedTagNames();
        for (String tag : predefined) {
            addPredefined(tag);
        }

        inputTags = getIntent().getStringArrayListExtra("data");
        inputIds = getIntent().getStringArrayListExtra("ids");
        if (inputTags != null) {
            for (int i = 0; i < inputTags.size(); ++i) {
                String tag = inputTags.get(i);
                // The "ids" extra is read by position, so it is expected to line up one-to-one
                // with "data".
                String id = inputIds.get(i);
                addSelected(tag);
                tag2Id.put(tag, id);
            }
            rebind();
        }

        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (maxSelect != null && selectedTagList.size() >= maxSelect) {
                    showAlert("最多选择" + maxSelect + "个标签");
                } else {
                    showInput();
                }
            }
        });

        // Taken last, after every preload step.
        for (String s : selectedTagList) {
            this.selectedTagSnapShotOnCreate.add(s);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean continueProcess;
        // Returning true consumes the back key, so the activity stays open until the dialog's
        // choice is made.
        if (KeyEvent.KEYCODE_BACK == keyCode && isSelectedTagChanged()) {
            showExitWarning();
            continueProcess = true;
        } else {
            continueProcess = super.onKeyDown(keyCode, event);
        }
        return continueProcess;
    }

    private void addPredefinedTagView(final String tagName) {
        final TextView predefinedTagView = (TextView) LayoutInflater.from(this).inflate(R.layout.mine_good_at_text, predefinedTagLayout, false);
        predefinedTagView.setText(tagName);
        if (selectedTagSet.contains(tagName)) {
            predefinedTagView.setActivated(true);
        } else {
            predefinedTagView.setActivated(false);
        }
        //index减1，是因为最后一个view是addview
        int index = predefinedTagLayout.getChildCount();
        // The new chip goes just before the trailing add view, so chip order matches
        // predefinedTagList order.
        predefinedTagLayout.addView(predefinedTagView, index - 1);
        predefinedTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the limit, addSelected refuses and shows an alert; rebind then resets this
                // chip to match the unchanged set.
                if (!predefinedTagView.isActivated()) {
                    addSelected(tagName);

                } else {
                    removeSelected(tagName);
                }
                rebind();
            }
        });
    }

    private void showAlert(String content) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.bigger().setTitleText(content).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.show();
    }

    private void showInput() {

        InputDialog inputDialog = new InputDialog();
        inputDialog.setMaxWords(maxLabelLength);
        inputDialog.setInputFinishedListener(new InputDialog.InputDialogListener() {
            @Override
            public void OnInputFinished(String text) {
                // All spaces are removed, not just leading and trailing ones: " a b " becomes
                // "ab".
                String s = text.replaceAll(" ", "");
                if (s.length() == 0) {
                    showAlert("字数为空");
                } else {
                    addFromEdit(s);
                }
            }
        });
        inputDialog.show(getFragmentManager(), "input");
    }


    private void showExitWarning() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.bigger().setTitleText("内容尚未保存，确定放弃？").setConfirmText("放弃")
                .setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                CommonTagListEditActivity.this.finish();
                sweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.show();
    }

    private boolean isSelectedTagChanged() {

        // Compares the selection with the snapshot as sets, so order does not matter. For example,
        // a snapshot {A,B} against a list [B,A] gives false, and against [A,C] gives true because
        // C is missing from the snapshot.
        if (selectedTagList.size() == selectedTagSnapShotOnCreate.size()) {
            boolean ret = false;

            for (String s : selectedTagList) {
                if (!selectedTagSnapShotOnCreate.contains(s)) {
                    ret = true;
                    break;
                }
            }
            if (ret) {
                return true;
            }
            for (String s : selectedTagSnapShotOnCreate) {
                if (!selectedTagList.contains(s)) {
                    return true;
                }
            }
            return ret;

        } else {
            return true;
        }
    }

    private void addSelected(String tagName) {
        // At the limit, the tag is neither selected nor given a chip.
        if (maxSelect != null && selectedTagList.size() >= maxSelect) {
            showAlert("最多选择" + maxSelect + "个标签");
        } else {
            if (!selectedTagSet.contains(tagName)) {
                selectedTagSet.add(tagName);
                selectedTagList.add(tagName);
            }
            // A selected tag always gets a chip, even if it is not built in.
            addPredefined(tagName);
        }
    }

    private void addPredefined(String tagName) {
        if (!predefinedTagSet.contains(tagName)) {
            predefinedTagSet.add(tagName);
            predefinedTagList.add(tagName);
            addPredefinedTagView(tagName);
        }
    }

    private void removeSelected(String tagName) {
        if (selectedTagSet.contains(tagName)) {
            selectedTagSet.remove(tagName);
            selectedTagList.remove(tagName);
        }
    }

    private void addFromEdit(String text) {
        // Commas are removed as well. With maxLabelLength 6, "a,b" becomes "ab" (length 2) and is
        // added, while input made only of commas becomes empty and is silently ignored.
        String s = text.replaceAll(",", "");
        if (s.length() > maxLabelLength) {
            showAlert("标签不得超过" + maxLabelLength + "字");
        } else if (s.length() > 0) {
            if (defaultChoose) {
                addSelected(s);
            } else {
                addPredefined(s);
            }
            rebind();
        }
    }

    private void rebind() {
        for (int i = 0; i < predefinedTagList.size(); ++i) {
            String tagName = predefinedTagList.get(i);
            View predefinedTagView = predefinedTagLayout.getChildAt(i);
            if (selectedTagSet.contains(tagName)) {
                predefinedTagView.setActivated(true);
            } else {
                predefinedTagView.setActivated(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Save is blocked until at least one tag is selected.
        if (selectedTagList ==null || selectedTagList.size()==0) {
            showAlert("至少填一个标签");
        } else {
            onSubmit();
        }
    }



    protected abstract String[] onPredefinedTagNames();

    protected abstract void onSubmit();

    /**
     * 处理input dialog
     */
    public static class InputDialog extends DialogFragment {

        private TextView title;
        private EditText input;
        private InputDialogListener listener = null;
        /**
         * Non-positive values leave the layout's default title in place.
         */
        private int maxWords = -1;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            super.onCreateDialog(savedInstanceState);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.input_dialog, null);
            builder.setView(view);

            title = (TextView) view.findViewById(R.id.title);
            input = (EditText) view.findViewById(R.id.input);

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (listener != null) {
                        listener.OnInputFinished(input.getText().toString());
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dismiss();
                }
            });

            Dialog dialog = builder.create();
            // Only the two buttons close the dialog; a tap outside it does nothing.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Override
        public void onResume() {
            super.onResume();
            // The title view exists only after onCreateDialog, so the hint showing the limit is
            // set here rather than in setMaxWords, which is called before show.
            if (maxWords > 0) {
                title.setText("输入标签，不超过" + String.valueOf(maxWords) + "个字");
            }

            //由于dialog先create了，所以resume的时候可以拿到重写。。。
        }

        public void setMaxWords(int t) {
            maxWords = t;
        }

        public void setInputFinishedListener(InputDialogListener inputListener) {
            this.listener = inputListener;
        }

        public interface InputDialogListener {
            void OnInputFinished(String s);
        }

    }
}
