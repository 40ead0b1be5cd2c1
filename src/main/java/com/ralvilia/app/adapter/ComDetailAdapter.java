/*
 * Lists the posts of one company and lets the user apply for a post or cancel an application from
 * the status label. Tapping the label asks for confirmation, then runs TImmediateApply, which
 * calls AppContext.immediateApply with the post id and current status. On success it writes the
 * returned status and status text back into the post and refreshes. The tImmediateApply field
 * allows one request at a time; it is set when a request starts and cleared when it finishes.
 */
package com.ralvilia.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.Post;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.widget.CProgressDialog;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComDetailAdapter extends BaseAdapter{
	private List<Post> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Non-null while a request is running, which blocks new confirmations until onPostExecute
	 * clears it.
	 */
	private TImmediateApply tImmediateApply=null;
	private AppContext ac ;
	/**
	 * The context must be an Activity whose Application is an AppContext, or the casts throw.
	 */
	public ComDetailAdapter(List<Post> list,Context context){
		this.list=list;
		this.context=context;
		this.inflater=LayoutInflater.from(context);
		this.ac = (AppContext) ((Activity)context).getApplication();
	}
	
	/**
	 * Copies into the held list instead of replacing it. Passing the adapter's own list empties it
	 * before the copy, leaving it empty.
	 */
	public void setListData(List<Post> list){
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return (list==null)?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int mPosition=position;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.emp_company_detail_item, null);
		}
		TextView mName=ViewHolder.get(convertView, R.id.tv_name);
		TextView mInfo=ViewHolder.get(convertView, R.id.tv_info);
		TextView mOffer=ViewHolder.get(convertView, R.id.tv_offer);
		final Post post=list.get(position);
		UIHelper.setText(mName, post.getPostName());
		// For example grade 3 and yearly pay 20 give "3级/年薪20万"; a non-empty city appends "/" and
		// the city's short form from StringUtils.toSimpleCity.
		String info=post.getGrade()+"级/年薪"+post.getYearpay()+"万";
		if(!StringUtils.isEmptyOrNull(post.getCity())){
			 info+="/"+StringUtils.toSimpleCity(post.getCity());
		}
		
		UIHelper.setText(mInfo, info);
		mOffer.setText(post.getStatusText());
		// Status 0 uses emp_enable and 1 uses emp_yellow; 2 and any other value use green_theme.
		switch(post.getStatus()){
			case 0:
				mOffer.setTextColor(context.getResources().getColor(R.color.emp_enable));
				break;
			case 1:
				mOffer.setTextColor(context.getResources().getColor(R.color.emp_yellow));
				break;
			case 2:
				mOffer.setTextColor(context.getResources().getColor(R.color.green_theme));
				break;
			default:
				mOffer.setTextColor(context.getResources().getColor(R.color.green_theme));
		}
		
		mOffer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// A status of 0 or less makes the label inert.
				if(!(post.getStatus()>0)){
					return;
				}
				// The dialog appears only when no request is running and the network is connected;
				// otherwise the tap does nothing. Status 2 asks to confirm applying, and 1 or any
				// other positive value asks to confirm cancelling.
				if(tImmediateApply==null&&(ac.isNetworkConnected(context))){
					SweetAlertDialog sd=new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
					sd.bigger()
                    .setCancelText(context.getString(R.string.txt_cur_no))
                    .setConfirmText(context.getString(R.string.txt_cur_yes))
                    .setTitleText(post.getStatus()==2?"确认应聘?":"确认取消应聘?")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                        	// The post id and current status go as strings; the captured position
                        	// tells onPostExecute which item to update.
                        	tImmediateApply=new TImmediateApply(v, position);
                        	tImmediateApply.execute(new String[]{post.getPostId()+"",post.getStatus()+""});
                        }
                    });
				sd.show();
				}
			}
		});
		return convertView;
	}

	/**
	 * Runs one apply-or-cancel request off the UI thread and applies the reply to the list item at
	 * position.
	 */
	private class TImmediateApply extends AsyncTask<String, Void, AppException>{
		/**
		 * The progress dialog is created when the task is constructed and dismissed in
		 * onPostExecute.
		 */
		private CProgressDialog pd=CProgressDialog.createDialog(context);
		private com.ralvilia.app.bean.Result result;
		private View view;
		private int position;
		
		public TImmediateApply(View view,int position) {
			this.view=view;
			this.position=position;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.setMessage("提交中...");
			pd.show();
		}
		
		@Override
		protected AppException doInBackground(String... params) {
			// The exception is returned, not thrown, so onPostExecute can show it. result stays
			// null when the call fails.
			AppException appEx=null;
			try {
				result = ac.immediateApply(params[0], params[1]);
			} catch (AppException e) {
				appEx=e;
			}
			return appEx;
		}
		
		@Override
		protected void onPostExecute(AppException e) {
			super.onPostExecute(e);
			if(pd!=null){
				pd.dismiss();
				pd=null;
			}
			if(e!=null){
				e.makeToast(context);
			}else{
			
				// The reply is applied only when UIHelper.isLogin accepts the result. Error code
				// -1 shows its message, 1 updates the row, and any other code changes nothing.
				if(UIHelper.isLogin(context, result)){
					if(result.getErrorCode()==-1){  //出现异常时
						UIHelper.ToastMessagePic(context, result.getErrorMessage(), 1);
					}else if(result.getErrorCode()==1){//应聘操作成功
						
						try {
							// The data must be a JSON object with posts_status and
							// posts_status_text. A parse failure is swallowed and the row is left
							// as it was.
							JSONObject jo=new JSONObject(result.getData());
							int status=jo.getInt("posts_status");
							String statusText=jo.getString("posts_status_text");
							list.get(position).setStatus(status);
							
							list.get(position).setStatusText(statusText);
							notifyDataSetChanged();
						} catch (JSONException e1) {
						}
						 
					}
				}
			}
			// Cleared on every path, including failures, so the status label works again.
			tImmediateApply=null;
		}
	}
	
	 
}
