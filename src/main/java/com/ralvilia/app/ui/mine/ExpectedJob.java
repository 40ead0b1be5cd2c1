/*
 * Activity for picking an expected job position from server-supplied post types. onCreate injects
 * views, builds the header, creates the empty industry list and adapter, then requests the types;
 * on success the list is filled and redrawn. Tapping a post, or submitting a search once the types
 * are loaded, opens PostTypeFragment for a result under one request code. When that returns with
 * the matching result code, the chosen text and id are copied into this activity's own result
 * before it finishes.
 */
package com.ralvilia.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.andexert.expandablelayout.library.ExpandableLayoutListView;
import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.PostTypeAdapter;
import com.ralvilia.app.adapter.PostTypeItemAdapter;
import com.ralvilia.app.bean.PostTypeInfo;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.mine.resume.PostTypeFragment;
import com.ralvilia.generatedAPI.API.post.GetTypesMessage;

import java.util.ArrayList;
import java.util.List;

public class ExpectedJob extends BaseActivity {
    private List<PostTypeInfo.IndustryType> list;
    private PostTypeAdapter mAdapter;
    @InjectView(R.id.lv_list)
    ExpandableLayoutListView mListView;
    private PostTypeInfo postTypeInfo;

    @InjectView(R.id.rl_search_box)
    View rlSearchBox;
    @InjectView(R.id.et_search_box)
    EditText searchBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_company_post);
        // Must precede initView, which dereferences the injected fields.
        ButterKnife.inject(this);
        initTitle();
        // initView creates list and mAdapter, which refreshJobs uses in the network callback, so
        // it runs before initData.
        initView();
        initData();
        //设置键盘初始不弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void initData(){
        GetTypesMessage message = new GetTypesMessage();
        startProgressDialog("");
        BaseManager.postRequest(message, new BaseResultReceiver<GetTypesMessage>(this) {
            @Override
            public void onSuccess(GetTypesMessage result) {
                stopProgressDialog();
                // postTypeInfo stays null until this succeeds; the search listener checks it to
                // know whether data has arrived.
                postTypeInfo = new PostTypeInfo(result.getTypeMap());
                refreshJobs(postTypeInfo.getIndustrys());
            }

            @Override
            public void onError(ErrorCode code, String message) {
                stopProgressDialog();
                // The dialog is dismissed first, then the base receiver's error handling runs.
                super.onError(code, message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the query each time the screen resumes, including on return from the search
        // results.
        searchBox.setText("");
    }

    /**
     * Fills the same list instance that was handed to the adapter, then notifies it, rather than
     * creating a new list.
     */
    private void refreshJobs(List<PostTypeInfo.IndustryType> industryTypes){
        list.clear();
        list.addAll(industryTypes);
        mAdapter.notifyDataSetChanged();
    }

    private void initTitle() {
        initBaseHeader(1, 0);
        setHeaderTxt(null, "期望职位", null);
        setHeaderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        }, null);
    }

    private void initView(){
        rlSearchBox.setVisibility(View.VISIBLE);
        list = new ArrayList<PostTypeInfo.IndustryType>();
        mAdapter = new PostTypeAdapter(this, list);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnCertifyPlusChangeListener(new PostTypeItemAdapter.PostClickListener() {
            @Override
            public void onClick(PostTypeInfo.Post post, int position) {
                UIHelper.IntentToCommonActivityForResult(ExpectedJob.this,
                        PostTypeFragment.newInstance(post.getPosts(),null), post.getPostType(), SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
            }
        });

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Before the types have loaded, any editor action shows a toast and is reported as
                // handled.
                if (postTypeInfo == null){
                    toast("暂无符合搜索条件的职位");
                    return true;
                }

                // Only the search action opens the full post type list, filtered by the trimmed
                // query text; other actions return false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    UIHelper.IntentToCommonActivityForResult(ExpectedJob.this,
                            PostTypeFragment.newInstance(postTypeInfo.getPostTypes(), v.getText().toString().trim()), "职位列表", SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both launches use this request code, so a pick from either path is forwarded; any other
        // request or result code is ignored.
        if(requestCode == SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT&&resultCode==SysConstant.RESULT_CODE_RESUME_TEXT_EDIT)
        {
            String editText =  data.getExtras().getString("resume_edit_text");
            String id = data.getExtras().getString("post_type_id");
            Intent intent = new Intent();
            intent.putExtra("resume_edit_text",editText);
            intent.putExtra("post_type_id", id);
            // The selection is passed to this activity's caller under the same extra keys it
            // arrived with.
            setResult(SysConstant.RESULT_CODE_RESUME_TEXT_EDIT, intent);
            finish();
            UIHelper.myTransitionShow(this, 2);
        }
    }

    private void goBack()
    {
        finish();
        UIHelper.myTransitionShow(ExpectedJob.this,5);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs goBack (finish plus transition), but the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.goBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
