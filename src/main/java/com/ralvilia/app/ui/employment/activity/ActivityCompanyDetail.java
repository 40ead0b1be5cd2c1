/*
 * Shows one company of an activity, taking its details and post list from the launching intent,
 * and lets the user follow or unfollow it or open a post's detail. Tapping a row starts
 * AsyncActivtyPostDetail and toggling the checkbox starts AsyncActivtyCompanyCollect; both answer
 * through successRequest, which branches on the result's type string. The isAuto flag is shared by
 * the checkbox listener, initData and successRequest so that checkbox changes made by code are not
 * sent to the server. The queryAPD field also acts as a guard that lets only one post-detail query
 * run at a time.
 */
package com.ralvilia.app.ui.employment.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ActivityCompanyPostsAdapter;
import com.ralvilia.app.async.emp.AsyncActivtyCompanyCollect;
import com.ralvilia.app.async.emp.AsyncActivtyPostDetail;
import com.ralvilia.app.bean.ActivityCompany;
import com.ralvilia.app.bean.ActivityCompanyPosts;
import com.ralvilia.app.bean.ActivityPost;
import com.ralvilia.app.bean.ActivityPostDInfo;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.ActivityCompanyEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.MyListView;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCompanyDetail extends BaseActivity {

    private ImageView mLogo;
    private TextView mName;
    private CheckBox mFollow;
    private TextView mIntroduce;
    private TextView mTrade;
    private TextView mScale;
    private TextView mAddress;
    private TextView mWWW;
    private TextView mPostNum;
    private MyListView mList;
    private ActivityCompanyPostsAdapter acpAdapter;
    private String activityId;
    private ActivityCompanyPosts acp;
    private AsyncActivtyPostDetail queryAPD=null;
    /**
     * True means the next checkbox change is the user's and must be submitted; code that sets the
     * box itself clears this first, and the listener restores it after skipping that one change.
     */
    private boolean isAuto = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_activity_company_detail);
        initTitle();
        initView();
        initData();
    }

    private void initTitle(){
        initBaseHeader(1,0);
        setHeaderTxt(null, R.string.txt_emp_company_detail, null);
        setHeaderListener(UIHelper.finish(this), null);
    }

    private void initView() {
        mLogo = (ImageView) findViewById(R.id.iv_logo);
        mName = (TextView) findViewById(R.id.tv_name);
        mFollow = (CheckBox) findViewById(R.id.cb_follow);
        mFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isAuto){
                    //关注企业接口
                    submitAcc(isChecked);
                }else {
                    // change came from code, not from the user
                    isAuto = true;
                }
            }
        });
        mIntroduce = (TextView) findViewById(R.id.tv_introduce);
        mTrade = (TextView) findViewById(R.id.tv_trade);
        mScale = (TextView) findViewById(R.id.tv_scale);
        mAddress = (TextView) findViewById(R.id.tv_address);
        mWWW = (TextView) findViewById(R.id.tv_www);
        mPostNum = (TextView) findViewById(R.id.tv_post_num);
        mList = (MyListView) findViewById(R.id.lv_list);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes the adapter built from acp.getaPostList(), whose items are
                // cast to ActivityPost.
                ActivityPost ap = (ActivityPost) acpAdapter.getItem(position);
                queryApd(ap.getPostId()); //接口query post info
            }

        });
    }

    private void initData() {
        // Both extras come from the launching intent; activityId is sent with every request made
        // from this screen.
        activityId = getIntent().getStringExtra("activityId");
        acp = (ActivityCompanyPosts) getIntent().getSerializableExtra("acp");
        // Without acp, nothing is filled and no adapter is set on the list.
        if(acp == null){
            toast(this, "无企业信息", Toast.LENGTH_LONG);
            return ;
        }
        ActivityCompany aCompany = acp.getaCom();
        // Status 0 is treated as followed; isAuto is cleared before checking the box so the
        // listener swallows this change instead of posting a follow request.
        if(acp.getFocusStatus() == 0){
            isAuto = false;
            mFollow.setChecked(true);
        }
        // For 12 posts the text is "(12)" and the span runs from 0 to 2+2=4, covering the digits
        // and both parentheses.
        TextUtils.setColorAndSizeSpan(mPostNum, "("+acp.getPostNum()+")", 0, (acp.getPostNum()+"").length()+2, Color.parseColor("#ffba34"));
        if(aCompany != null){
            UIHelper.setImage(mLogo, aCompany.getLogo());
            UIHelper.setText(mName, aCompany.getComName());
            // The intro view is hidden when the text is empty, but its text is still set.
            mIntroduce.setVisibility(StringUtils.isEmptyOrNull(aCompany.getIntroduce())?View.GONE:View.VISIBLE);
            UIHelper.setText(mIntroduce,TextUtils.fromHtmlToStringOne(aCompany.getIntroduce()));
            UIHelper.setText(mTrade, aCompany.getIndustry());
            UIHelper.setText(mScale, aCompany.getScale());
            UIHelper.setText(mAddress, aCompany.getAddress());
            // The address is colored only when present, while Linkify runs in both cases.
            if(!StringUtils.isEmptyOrNull(aCompany.getWww()))
                TextUtils.setColorAndSizeSpan(mWWW, aCompany.getWww().trim(), 0, aCompany.getWww().trim().length(), Color.parseColor("#666666"));
            Linkify.addLinks(mWWW, Linkify.WEB_URLS);
        }else{
            toast(this, "无企业信息", Toast.LENGTH_LONG);
        }
        acpAdapter = new ActivityCompanyPostsAdapter(this, acp.getaPostList());
        mList.setAdapter(acpAdapter);
        // 得到焦点
        mIntroduce.setFocusable(true);
        mIntroduce.setFocusableInTouchMode(true);
        mIntroduce.requestFocus();
    }

    private void queryApd(int postId){
        // Skipped while a query is running or when offline; no message is shown when offline.
        if(queryAPD == null && ac.isNetworkConnected(this)){
            startProgressDialog(null, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog aborts the task and frees the guard so another row can
                    // be tapped.
                    queryAPD.cancel(true);
                    queryAPD = null;
                }
            });
            queryAPD = new AsyncActivtyPostDetail(this);
            queryAPD.execute(postId+"", activityId);
        }
    }

    private void submitAcc(boolean isChecked) {
        if(acp == null){
            toast(this, "无企业信息", Toast.LENGTH_LONG);
            return;
        }
        ActivityCompany aCompany = acp.getaCom();
        if(aCompany == null){
            toast(this, "无企业信息", Toast.LENGTH_LONG);
            return ;
        }
        // Arguments go in the order status, company id, activity id; if offline nothing is sent
        // and the box keeps its new local state.
        String status = isChecked?"1":"0";
        if(ac.isNetworkConnected(this)){
            AsyncActivtyCompanyCollect submitACC = new AsyncActivtyCompanyCollect(this);
            submitACC.execute(status, aCompany.getcId()+"", activityId);
        }
    }

    @Override
    public void successRequest(AsyncResult asyncResult) {
        super.successRequest(asyncResult);
        stopProgressDialog();
        // The type string tells which of the two tasks produced this result.
        Result result = DataUtil.getResult(this, asyncResult);
        String type = asyncResult.getType();
        if("asyncactivtypostdetail".equals(type)){
            ActivityPostDInfo apd = (ActivityPostDInfo) result;
            // Error type 2 shows the server message and 1 opens the post detail; the guard is
            // cleared in every case.
            if(apd.getErrorType() == 2){
                toast(this, apd.getErrorMessage(), Toast.LENGTH_LONG);
            }
            if(apd.getErrorType() == 1){
                UIHelper.showActivityPostDetail(this, apd,this.activityId);
            }
            queryAPD = null;
        }else if("asyncactivtycompanycollect".equals(type)){
            int status = 0;
            try {
                JSONObject jo = new JSONObject(result.getData());
                // optInt yields 0 for a missing key, which the branches below treat as followed.
                status = jo.optInt("status_text");
            } catch (JSONException e) {
                // The return still runs the finally block, with status left at 0.
                return;
            } finally {
                // On error type 2, the checkbox is set back to the server's state. isAuto is
                // cleared only when the state differs, so this change is not sent again.
                if(result.getErrorType() == 2){
                    //请刷新数据
                    isAuto = mFollow.isChecked() == (status == 0);
                    mFollow.setChecked(status == 0 ? true : false);
                }
                if(result.getErrorType() == 1){
                    //刷新activity
                    EventBus.getDefault().post(new ActivityCompanyEvent(1));
                    toast(this, status==0?"关注成功":"取消关注", Toast.LENGTH_SHORT);
                }
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with transition 2, then the event still goes to the superclass.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            UIHelper.myTransitionShow(this,2);
        }
        return super.onKeyDown(keyCode, event);
    }
}
