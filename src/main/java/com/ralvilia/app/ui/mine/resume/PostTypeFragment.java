/*
 * Shows a list of post types the user can pick from, optionally filtered by a search string. The
 * factory stores the list and the search text in the fragment arguments, and onCreate reads them
 * back. onCreateView builds the controller, registers a blank placeholder and a row type, then
 * fills the list. Typing in the search box reruns the filter. Tapping a row submits that post type
 * to the server and, on success, hands its name and id back to the calling activity and closes it.
 */
package com.ralvilia.app.ui.mine.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.base.BaseController;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.PostTypeInfo;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.generatedAPI.API.resume.SubmitJobIntentionMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostTypeFragment extends BaseFragment implements Serializable {

    private PostTypeController controller;
    /**
     * Full list received from newInstance; initData shows it whole when there is no search text,
     * and searchPosts filters it otherwise.
     */
    private List<PostTypeInfo.PostType> posts;
    /**
     * Current filter text, updated by the watcher in bindSearchBox as the user types.
     */
    private String search;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments hold the values set in newInstance, so the fields are restored here when
        // the system recreates the fragment without going through the factory.
        if (getArguments() != null) {
            posts = (List<PostTypeInfo.PostType>) getArguments().getSerializable("posts");
            search = getArguments().getString("search");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_company_post_type, container, false);
        ButterKnife.inject(this, view);
        controller = new PostTypeController(getActivity(), view);
        bindSearchBox();
        // In initData the placeholder is bound to true when there is nothing to show and to null
        // otherwise.
        controller.getViewHolder().registerViewController("post_type_blank", R.layout.post_type_blank_placeholder,
                BaseController.class, true);
        controller.getViewHolder().registerViewController("post_type_summary",
                R.layout.post_type_item, PostTypeSummaryController.class,
                new RefreshableListViewController.ControllerModelBinder<PostTypeSummaryController, PostTypeInfo.PostType>() {
                    @Override
                    public void bindControllerModel(PostTypeSummaryController c, final PostTypeInfo.PostType postType) {
                        c.getvName().setText(postType.getName());
                        c.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                c.getvCheck().setVisibility(View.VISIBLE);
                                startProgressDialog("", true);
                                // Only the chosen post type's id is sent; the other arguments are
                                // null, an empty list and an empty string.
                                SubmitJobIntentionMessage msg = new SubmitJobIntentionMessage(null,
                                        Collections.emptyList(),
                                        Long.valueOf(postType.getId()),
                                        "");
                                BaseManager.postRequest(msg, new BaseActivity.BaseResultReceiver<SubmitJobIntentionMessage>(getActivity()) {
                                    @Override
                                    public void onSuccess(SubmitJobIntentionMessage result) {
                                        stopProgressDialog();
                                        Intent intent = new Intent();
                                        intent.putExtra("resume_edit_text", postType.getName());
                                        intent.putExtra("post_type_id", postType.getId());
                                        // The caller receives the post type name under
                                        // resume_edit_text and its id under post_type_id, with the
                                        // result code from SysConstant.
                                        getActivity().setResult(SysConstant.RESULT_CODE_RESUME_TEXT_EDIT, intent);
                                        getActivity().finish();
                                        UIHelper.myTransitionShow(getActivity(), 2);

                                    }

                                    @Override
                                    public void onError(ErrorCode code, String message) {
                                        stopProgressDialog();
                                        super.onError(code, message);
                                    }
                                });

                            }
                        });
                    }
                }, false);
        // Registration must come before initData, which binds data under the two names registered
        // above.
        controller.getViewHolder().registerCommit();
        initData();
        return view;
    }

    private void bindSearchBox() {
        // The search row and the watcher are set up only when a search string was passed in;
        // otherwise search stays empty and the list is never filtered.
        if (!StringUtils.isEmpty(search)) {
            controller.getRlSearchBox().setVisibility(View.VISIBLE);
            controller.getSearchBox().setText(search);
            // Puts the cursor after the last character, for example at position 3 for the text
            // abc.
            controller.getSearchBox().setSelection(controller.getSearchBox().getText().length());
            // The watcher is added after setText, so the initial text does not trigger a reload.
            controller.getSearchBox().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Skips the reload when the text matches the current filter.
                    if (!StringUtils.equals(search, editable.toString())) {
                        search = editable.toString();
                        initData();
                    }
                }
            });
        }
    }

    public void initData() {

        List<PostTypeInfo.PostType> data;
        // An empty search shows the whole list; otherwise only the names that contain the search
        // text are shown.
        if (StringUtils.isEmpty(search)) {
            data = posts;
        } else {
            data = searchPosts(search);
        }
        // With results, the rows are bound and the placeholder is cleared. With a null or empty
        // result, an empty row list is bound and the placeholder is shown.
        if (data != null && data.size() > 0) {
            controller.getViewHolder().bindNamedModel("post_type_summary", data);
            controller.getViewHolder().bindNamedModel("post_type_blank", null);
        } else {
            controller.getViewHolder().bindNamedModel("post_type_summary", new ArrayList<PostTypeInfo.PostType>());
            controller.getViewHolder().bindNamedModel("post_type_blank", true);
        }
    }

    private List<PostTypeInfo.PostType> searchPosts(String search) {
        List<PostTypeInfo.PostType> returnVal = new ArrayList<PostTypeInfo.PostType>();
        for (PostTypeInfo.PostType type : posts) {
            // Case-sensitive substring match that keeps the list order: with the search Java,
            // "Java Developer" matches but "java tester" does not.
            if (type.getName().contains(search)) {
                returnVal.add(type);
            }
        }
        return returnVal;
    }

    /**
     * posts and search are set only through this factory and kept in the fragment's arguments.
     */
    public static PostTypeFragment newInstance(List<PostTypeInfo.PostType> posts, String search) {
        PostTypeFragment fragment = new PostTypeFragment();
        fragment.posts = posts;
        fragment.search = search;
        Bundle args = new Bundle();
        // Copies the list into an ArrayList so it can be stored as Serializable; a null list is
        // stored as null.
        args.putSerializable("posts", posts == null ? null : new ArrayList<PostTypeInfo.PostType>(posts));
        args.putString("search", search);
        fragment.setArguments(args);
        return fragment;
    }
}
