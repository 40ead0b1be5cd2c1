/*
 * Shows a list of string options, marks the one equal to the previous value, and on a tap returns
 * that option as the activity result and finishes the activity. newInstance stores the options and
 * previous value in both fields and arguments, and onCreateView reads them back from the arguments
 * before building a CommonChooseController over the inflated list. Each row is bound through a
 * CommonSummaryController, and the strings are then bound under the same "listItem" name used at
 * registration.
 */
package com.ralvilia.app.ui.mine.resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obnotro.app.ui.base.RefreshableListViewController;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonChooseFragment extends BaseFragment implements Serializable {

    private CommonChooseController controller;
    private String[] chooseArray;
    private String oldContent;
    /**
     * Holds the choice tags shown because their row equals oldContent; they are hidden on a tap,
     * so only the tapped row stays marked before the activity closes.
     */
    private final List<View> oldChooseTagList = new ArrayList<View>();

    public static Fragment newInstance(String[] chooseArray, String content){
        CommonChooseFragment fragment = new CommonChooseFragment();
        fragment.oldContent = content;
        fragment.chooseArray = chooseArray;
        Bundle args = new Bundle();
        args.putStringArray("choose_array", chooseArray);
        args.putString("old_content", content);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments survive recreation by the system, which does not go through newInstance, so
        // they take precedence over the fields.
        if (getArguments() != null) {
            chooseArray = getArguments().getStringArray("choose_array");
            oldContent = getArguments().getString("old_content");
        }
        View view = inflater.inflate(R.layout.common_vertical_listview, container, false);
        ButterKnife.inject(this, view);
        controller = new CommonChooseController(getActivity(), view);
        controller.getController().registerViewController("listItem", R.layout.mine_choose_item_summary_, CommonSummaryController.class, new RefreshableListViewController.ControllerModelBinder<CommonSummaryController, Object>() {
            @Override
            public void bindControllerModel(final CommonSummaryController c, Object o) {
                // Models come from chooseArray, so each one is a String.
                final String education = (String)o;
                // The tag starts hidden and is shown only for the previous value below or for a
                // tapped row.
                c.getChooseTag().setVisibility(View.INVISIBLE);
                c.getItemName().setText(education);
                c.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (View chooseTagView : oldChooseTagList) {
                            chooseTagView.setVisibility(View.INVISIBLE);
                        }

                        c.getChooseTag().setVisibility(View.VISIBLE);
                        Intent intent = new Intent();
                        intent.putExtra("resume_edit_text", education);
                        getActivity().setResult(SysConstant.RESULT_CODE_RESUME_TEXT_EDIT, intent);
                        getActivity().finish();
                        UIHelper.myTransitionShow(getActivity(), 2);
                    }
                });

                // Exact match against the previous value; a matching tag is recorded so a later
                // tap can hide it.
                if (education.equals(oldContent)){
                    c.getChooseTag().setVisibility(View.VISIBLE);
                    oldChooseTagList.add(c.getChooseTag());
                }
            }
        }, false);
        controller.getController().registerCommit();
        initData();
        return view;
    }

    private void initData() {
        // chooseArray must be set by newInstance or the arguments, since Arrays.asList throws on a
        // null array.
        controller.getController().bindNamedModel("listItem", Arrays.asList(chooseArray));
    }

}
