/*
 * Collects a job-site account, password and, when the server asks for one, a verification code,
 * then posts an import request and reacts to the status code in the reply. onCreateView inflates
 * the layout and sets the header. onResume binds the view model and subscribes to the buttons, and
 * onPause undoes both, so the listeners exist only while the fragment is resumed. A tap on import
 * runs importResume, which checks the input and hands off to doImportResume. That method picks the
 * site from the switcher, shows a progress dialog until the reply arrives, and either finishes,
 * shows a message or reveals the code field.
 */
package com.ralvilia.app.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.resume.ImportResumeViewHolder;
import com.obnotro.generatedUI.view.resume.ImportResumeViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.ralvilia.app.R;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.generatedAPI.API.resume.ImportResumeMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ImportResumeFragment extends BaseFragment {

	private ImportResumeViewModel model = new ImportResumeViewModel();
	
	private ImportResumeViewHolder viewHolder;
	
	/**
	 * Filled in onResume and emptied in onPause; clear() unsubscribes the entries but keeps the
	 * composite usable for the next resume, where unsubscribe() would not.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_resume_import_resume, container, false);
		
		viewHolder = new ImportResumeViewHolder(getActivity(), view);
		
		model.getHeader().setTitle("自动导入简历");
        model.getHeader().setLeftIcon("drawable://2130838956");

        UIHelper.setSystemBarColor(getActivity());
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		viewHolder.bindViewModel(model);
		
		subscriptions.add(RxView.clicks(viewHolder.getImportButton()).subscribe(new Action1<Void>() {

			@Override
			public void call(Void t) {
				importResume();
			}
			
		}));
		
		subscriptions.add(RxView.clicks(viewHolder.getVerifyCodeImage()).subscribe(new Action1<Void>() {

			@Override
			public void call(Void t) {
				// Sends the literal placeholder as both username and password with an empty code;
				// when the reply carries status 1 the handler loads a fresh verification image
				// into this view.
				doImportResume("change_verify_code", "change_verify_code", "");
			}
			
		}));
		
		subscriptions.add(RxCompoundButton.checkedChanges(viewHolder.getQianchenButton()).subscribe(new Action1<Boolean>() {
			
			@Override
			public void call(Boolean isChecked) {
				// Runs on every change to the first site button, checked or not, so importResume
				// stops asking for a code until a reply shows the field again.
				viewHolder.getVerifyCodeLayout().setVisibility(View.GONE);
			}
		}));

        subscriptions.add(RxCompoundButton.checkedChanges(viewHolder.getCbEye()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Checked sets the bare password variation; unchecked sets text class plus
                // password variation, and the cursor is then moved to the end of the text.
                viewHolder.getPassword().setInputType(aBoolean?InputType.TYPE_TEXT_VARIATION_PASSWORD: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Selection.setSelection(viewHolder.getPassword().getText(), viewHolder.getPassword().getText().length());//可以保持输入的位置不变
            }
        }));
		
		subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {

			@Override
			public void call(Void t) {
				getActivity().finish();
			}
			
		}));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		viewHolder.unbindViewModel();
		subscriptions.clear();
	}
	
	/**
	 * Checks the fields in order (username, password, then code) and stops at the first empty one
	 * with its prompt; the code is only required while its layout is visible, otherwise null is
	 * sent.
	 */
	private void importResume() {
		viewHolder.getMessage().setText("");
		String username = viewHolder.getUsername().getText().toString().trim();
		if (StringUtils.isEmpty(username)) {
			viewHolder.getMessage().setText("请输入帐号");
			return ;
		}
		
		String password = viewHolder.getPassword().getText().toString().trim();
		if (StringUtils.isEmpty(password)) {
			viewHolder.getMessage().setText("请输入密码");
			return ;
		}
		
		String verifyCode = null;
		
		if (viewHolder.getVerifyCodeLayout().getVisibility() == View.VISIBLE) {
			verifyCode = viewHolder.getVerifyCode().getText().toString().trim();
			if (StringUtils.isEmpty(verifyCode)) {
				viewHolder.getMessage().setText("请输入验证码");
				return ;
			}
		}
		
		doImportResume(username, password, verifyCode);
	}
	
	private void doImportResume(String username, String password, String verifyCode) {
		// Stopped at the end of the reply callback on every branch, including unknown status
		// codes.
		startProgressDialog("", false);
		
		// Any switcher choice other than the first site's button maps to the second site.
		String type = viewHolder.getTypeSwitcher().getChecked() == R.id.qianchen_button ? "51job" : "zhilian";
		
		final ImportResumeMessage message = new ImportResumeMessage(username, password, type, verifyCode);
		BaseManager.postRequest(message, new BaseManager.ResultReceiver<ImportResumeMessage>() {

			@Override
			public void receiveResult(Boolean success, ErrorCode errorCode,
					String errorMsg, ImportResumeMessage responseMessage) {
				if (success) {
					// Status 1 reveals the code field and loads the image URL from the message
					// with the current time appended as a query, so each load uses a new URL and
					// the image cache is not reused.
					if (responseMessage.getErrorCode() == 1) {
						viewHolder.getVerifyCodeLayout().setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(responseMessage.getMessage() + "?" + System.currentTimeMillis(), viewHolder.getVerifyCodeImage());
						viewHolder.getMessage().setVisibility(View.VISIBLE);
						viewHolder.getMessage().setText("导入失败,账号、密码或验证码错误");
					} else if (responseMessage.getErrorCode() == 2) {
						viewHolder.getMessage().setVisibility(View.VISIBLE);
						viewHolder.getMessage().setText(responseMessage.getMessage());
					} else if (responseMessage.getErrorCode() == 0) {
						// Only status 0 closes the screen; any other status from a successful call
						// changes nothing but the dialog.
						getActivity().finish();
					}
					
				} else {
					// A failed request shows the transport error text instead of a server status.
					viewHolder.getMessage().setVisibility(View.VISIBLE);
					viewHolder.getMessage().setText(errorMsg);
				}
				
				stopProgressDialog();
			}
		});
	}
}
