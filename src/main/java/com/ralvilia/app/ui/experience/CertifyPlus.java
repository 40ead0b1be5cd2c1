/*
 * Lets the user add or remove certifications, listed by type from the "certifyManager" Intent
 * extra. Each type's child adapter reports a toggle through the listener with its own dialog; the
 * activity turns that dialog into a waiting state and sends AsyncAddCertify or AsyncDeleteCertify
 * with the certification id. successRequest shows the outcome, and on error it resets the affected
 * item's added flag from the "poststart" reply. goBack counts added items across all child
 * adapters and returns the total as "certifyCount".
 */
package com.ralvilia.app.ui.experience;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.CertifyPlusAdapter;
import com.ralvilia.app.adapter.CertifyPlusTypeAdapter;
import com.ralvilia.app.async.exp.AsyncAddCertify;
import com.ralvilia.app.async.exp.AsyncDeleteCertify;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.CertifyManager;
import com.ralvilia.app.bean.CertifyType;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.ExpandableLayout.ExpandableLayoutListView;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CertifyPlus extends BaseActivity{

	List<CertifyType> list;
	CertifyPlusTypeAdapter cptAdapter;
	/**
	 * Result code given to setResult; stays 0 until any add or delete succeeds, then becomes -1,
	 * the value of Activity.RESULT_OK.
	 */
	private int res = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exp_certify_edit);
		ac = (AppContext)getApplication();
		initTitle();
		initView();
	}

	private void initTitle(){
		initBaseHeader(1, 0);
		setHeaderTxt(null, "认证管理", null);
		setHeaderListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		}, null);
	}
	
	private void initView(){
		ExpandableLayoutListView mListView = (ExpandableLayoutListView) findViewById(R.id.lv_list);
		// The extra must be a CertifyManager; its list feeds the grouped adapter.
		list = ((CertifyManager)getIntent().getSerializableExtra("certifyManager")).getCertifyList();
		cptAdapter = new CertifyPlusTypeAdapter(this, list);
		mListView.setAdapter(cptAdapter);
		cptAdapter.setOnCertifyPlusChangeListener(new CertifyPlusAdapter.OnCertifyPlusChangeListener() {
			@Override
			public void onClick(boolean flag,int certifyId,int type,SweetAlertDialog alertDialog) {
				// Keeps the row's dialog so successRequest and the dismiss helpers act on the same
				// one.
				CertifyPlus.this.alertDialog = alertDialog;
				// True adds and false deletes; both lock the dialog and switch it to type 5 while
				// waiting, and without a network nothing is sent.
				if(flag){
					if (ac.isNetworkConnected(CertifyPlus.this)) {
						alertDialog.setCancelable(false);
						alertDialog.setHasBtn(false).setTitleText("正在提交信息，请稍后").setCanceledOnTouchOutside(false);
						alertDialog.changeAlertType(5);
						AsyncAddCertify addCertify = new AsyncAddCertify(CertifyPlus.this);
						// The id is sent as a string; successRequest reads it back through
						// getParams()[0] to find the item.
						addCertify.execute(""+certifyId);
					}
				}else{
					if (ac.isNetworkConnected(CertifyPlus.this)) {
						alertDialog.setCancelable(false);
						alertDialog.setHasBtn(false).setTitleText("正在提交信息，请稍后").setCanceledOnTouchOutside(false);
						alertDialog.changeAlertType(5);
						AsyncDeleteCertify delCertify = new AsyncDeleteCertify(CertifyPlus.this);
						delCertify.execute(""+certifyId);
					}
				}
				
			}
		});
	}
	
	@Override
	public void successRequest(AsyncResult asyncResult) {
		Result result = DataUtil.getResult(this, asyncResult);
		String type = asyncResult.getType();
		JSONObject o;
		String start = null;
		// Empty data or a parse failure leaves start null, which skips the flag reset on error.
		if(!StringUtils.isEmptyOrNull(result.getData())){
			try {
				o = new JSONObject(result.getData());
				start = o.optString("poststart");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		switch (result.getErrorType()) {
			case 1:
				res = -1;
				alertDialog.setHasBtn(true).showCancelButton(false).setConfirmText("ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						dismissalertWithCallback(0);
					}
				}).changeAlertType(2);
				// The title is picked by request type; any other type leaves the title unchanged.
				if(type.equals("add_certify"))
					alertDialog.setTitleText("添加成功");
				if(type.equals("delete_certify"))
					alertDialog.setTitleText("删除成功");
				dismissalertWithCallback(2000);
				break;
			case 2:
			case 5:
				alertDialog.setHasBtn(true).showCancelButton(false).setTitleText(result.getErrorMessage()).setConfirmText("好的,我知道了")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						dismissalert(0);
					}
				}).changeAlertType(1);
				// Each item whose id equals the request's id gets its added flag set to the
				// negation of "yes", e.g. poststart "yes" gives isAdd false.
				if(start!=null){
					for(CertifyPlusAdapter adapter:cptAdapter.getAdapters()){
						// Null child adapters count as having no rows.
						int j = adapter == null ? 0 : adapter.getCount();
						for(int i=0;i<j;i++){
							if(adapter.getItem(i).getCerId() == Integer.valueOf(asyncResult.getParams()[0])){
								adapter.getItem(i).setAdd(!start.equals("yes"));
								adapter.notifyDataSetChanged();
							}
						}
					}
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void afterAlertDismiss() {
		// Closing the alert also closes the screen, so a successful change ends here and returns
		// its result.
		goBack();
	}

	private void goBack() {
		// Totals the items marked as added in every group.
		int count = 0;
		for(CertifyPlusAdapter adapter:cptAdapter.getAdapters()){
			int j = adapter == null ? 0 : adapter.getCount();
			for(int i=0;i<j;i++){
				if(adapter.getItem(i).isAdd()){
					count++;
				}
			}
		}
		Intent intent = new Intent();
		intent.putExtra("certifyCount", count);
		// Set before finish so the caller receives the count with the result code.
		setResult(res, intent);
		finish();
		UIHelper.myTransitionShow(this, 5);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns the count too, and the event is still passed to the base class.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
