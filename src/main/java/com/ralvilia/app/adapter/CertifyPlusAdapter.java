/*
 * Adapter for a list of Certify items, where each row has a name and a checkbox that shows whether
 * the item is added. When the user changes the checkbox, a confirm dialog opens: confirming passes
 * the add or remove choice, the cerId, the position and the dialog to OnCertifyPlusChangeListener.
 * Dismissing the dialog without confirming puts the checkbox back. Two fields shared by every row
 * link these steps. isAuto marks a checkbox change made by code so the listener ignores it.
 * isClickBtn records whether the confirm button was pressed before the dialog closed.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.Certify;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog.OnSweetClickListener;

import java.util.List;

public class CertifyPlusAdapter extends BaseAdapter {

	private List<Certify> list;
	private Context context;

	public CertifyPlusAdapter(List<Certify> list, Context context) {
		this.list = list;
		this.context = context;

	}

	/**
	 * Replaces the contents of the list object already held rather than swapping the reference,
	 * then refreshes the rows.
	 */
	public void setListData(List<Certify> list) {
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Certify getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when items are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int mPosition = position;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.exp_certify_edit_item, null);
		}

		TextView mName = ViewHolder.get(convertView, R.id.tv_name);
		final CheckBox mOpen = ViewHolder.get(convertView, R.id.cb_open);

		final Certify cer = list.get(mPosition);
		mName.setText(cer.getCerName());

		// isAuto is raised around setChecked so that a listener left on a recycled view from an
		// earlier bind treats this change as made by code and does not open a dialog.
		if (cer.isAdd()) {
			isAuto = true;
			mOpen.setChecked(true);
			mOpen.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_ceri_item_cancel), null, null, null);
			isAuto = false;
			// An added item's name is colored by isValiable, one color when valid and another when
			// not. Items that are not added use a neutral color.
			mName.setTextColor(Color.parseColor(cer.isValiable() ? "#20a45d" : "#ffa200"));
		} else {
			isAuto = true;
			mOpen.setChecked(false);
			mOpen.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_ceri_item), null, null, null);
			isAuto = false;
			mName.setTextColor(Color.parseColor("#313131"));
		}

		// Tapping anywhere in the row toggles the checkbox, which then goes through the same
		// listener path as a direct tap.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mOpen.setChecked(!mOpen.isChecked());
			}
		});

		// The listener is set again on every bind, replacing any earlier one, so it always refers
		// to this row's cer and position.
		mOpen.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
				// A change made by code only clears the flag, so no dialog opens for it.
				if (isAuto) {
					isAuto = false;
				} else {
					// Cleared before each dialog so that the dismiss handler can tell a confirm
					// from a cancel or back press.
					isClickBtn = false;
					if (isChecked) {
						SweetAlertDialog sd = new SweetAlertDialog(context, SweetAlertDialog.CONFIRM_TYPE);
						sd.bigger();
						sd.setCancelText("不,我点错了");
						sd.setConfirmText("是,就是它了");
						sd.setTitleText("确认添加吗?");
						sd.setConfirmClickListener(new OnSweetClickListener() {

							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								// The dialog is handed to the listener, which decides what happens
								// to it after the add request.
								if (onCertifyPlusChangeListener != null) {
									onCertifyPlusChangeListener.onClick(true, cer.getCerId(), mPosition, sweetAlertDialog);
								}
								isClickBtn = true;
							}
						});

						sd.setOnDismissListener(new OnDismissListener() {

							// 判断是否点击的button
							@Override
							public void onDismiss(DialogInterface dialog) {
								// Only a close without confirming restores the state. Raising
								// isAuto first makes the listener's callback for this setChecked a
								// no-op instead of opening another dialog.
								if (!isClickBtn) {
									// 设置checked防止回调
									isAuto = true;
									// 关闭dialog或者点击返回，checkbox不再被选中
									buttonView.setChecked(false);
									isClickBtn = true;
								}
							}
						});
						sd.show();
					} else {
						// Unchecking mirrors the add path: confirming passes false as isAdd, and
						// cancelling sets the checkbox back to checked.
						SweetAlertDialog sd = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
						sd.bigger();
						sd.setCancelText("不,我点错了");
						sd.setConfirmText("嗯,残忍删除");
						sd.setTitleText("确认删除吗?");
						sd.setConfirmClickListener(new OnSweetClickListener() {

							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								if (onCertifyPlusChangeListener != null) {
									onCertifyPlusChangeListener.onClick(false, cer.getCerId(), mPosition, sweetAlertDialog);
								}
								isClickBtn = true;
							}
						});

						sd.setOnDismissListener(new OnDismissListener() {

							// 判断是否点击的button
							@Override
							public void onDismiss(DialogInterface dialog) {
								if (!isClickBtn) {
									// 设置checked防止回调
									isAuto = true;
									// 关闭dialog或者点击返回，checkbox恢复选中
									buttonView.setChecked(true);
									isClickBtn = true;
								}
							}
						});
						sd.show();
					}
				}
			}
		});

		return convertView;
	}
	
	/**
	 * Implemented by the screen to carry out an add or remove once the user has confirmed it in
	 * the dialog.
	 */
	public interface OnCertifyPlusChangeListener {
		// isAdd 是添加还是删除操作
		void onClick(boolean isAdd,int cerId, int position, SweetAlertDialog dialog);
	}
	
	private OnCertifyPlusChangeListener onCertifyPlusChangeListener;

	public void setOnCertifyPlusChangeListener(OnCertifyPlusChangeListener onCertifyPlusChangeListener) {
		this.onCertifyPlusChangeListener = onCertifyPlusChangeListener;
	}
	
	/**
	 * These flags belong to the adapter, not to a row, so they assume that only one checkbox
	 * change or dialog is active at a time.
	 */
	private boolean isAuto = false;
	private boolean isClickBtn = false;
}
