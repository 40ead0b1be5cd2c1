/*
 * A screen for writing a bulk message to students. The header's right action posts the edit
 * field's text as a PushNotificationMessage, closes the screen on success and toasts the error
 * text on failure. Three fixed example lines are listed below the field, and tapping one copies
 * its text to the clipboard. Leaving through the header's left area or the back key first asks for
 * confirmation. Header text and the row binder are set once in onCreate, while the model binding
 * and click subscriptions are made in onResume and dropped in onPause, so they exist only while
 * the screen is in the foreground.
 */
package com.ralvilia.app.ui.jobfair;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairPublishViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairPublishViewModel;
import com.obnotro.generatedUI.view.jobfair.JobfairTaglineViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairTaglineViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.company.PushNotificationMessage;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class JobfairPublish extends BaseActivity {
	private JobfairPublishViewHolder viewHolder;
	/**
	 * Created with the activity and kept across pause and resume; onResume binds this same
	 * instance again each time.
	 */
	private JobfairPublishViewModel model = new JobfairPublishViewModel();
	/**
	 * Holds the header click subscriptions; clear() in onPause unsubscribes them but leaves the
	 * composite usable for the next onResume.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();
	@Override
	protected void onCreate(Bundle savedStatus) {
		super.onCreate(savedStatus);
		setContentView(R.layout.layout_jobfair_jobfair_publish);
		viewHolder = new JobfairPublishViewHolder(this, findViewById(R.id.root_view));
		viewHolder.getHeader().getTitle().setText("群发邀请");
		viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
		viewHolder.getHeader().getRightText().setText("发送");
		viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);
		viewHolder.getContentEdit().setHint("给学生群发消息，说不定会有意外惊喜哦");
		viewHolder.getTaglineTitle().setText("面试邀请写什么？");
		// The row's click subscription goes into the row view holder's own subscription, not the
		// activity's composite.
		viewHolder.getTaglineList().registerBinder(JobfairTaglineViewHolder.class, JobfairTaglineViewModel.class, new DynamicContentViewHolder.Binder<JobfairTaglineViewHolder, JobfairTaglineViewModel>() {
			@Override
			public void bind(JobfairTaglineViewHolder v, final JobfairTaglineViewModel m) {
				v.getContent().setText(m.getContent().getValue());
				v.getIndex().setText(m.getIndex().getValue());
				v.getSubscription().add(RxView.clicks(v.getContent())
						.subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

								// Copies the row's content text as plain text with a null label.
								clipboardManager.setPrimaryClip(ClipData.newPlainText(null, m.getContent().getValue()));
								toast("已复制到剪切板");
							}
						}));
			}
		});
		// Any touch on the root view hides the keyboard; returning false lets the touch go on to
		// child views.
		viewHolder.getRootView().setOnTouchListener( new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideInput();
				return false;
			}
		});

		// The rows are filled before onResume binds the model, so the first binding already has
		// all three.
		initTaglineList();
		this.model.setFinishFlag(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		viewHolder.bindViewModel(this.model);
		subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea())
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						onGoBack();
					}
				}));

		subscriptions.add(RxView.clicks(viewHolder.getHeader().getRightArea())
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {

						// When StringUtils.isEmpty reports the text as empty, only a prompt is
						// shown and no request is sent.
						if(StringUtils.isEmpty(viewHolder.getContentEdit().getText().toString())) {
							toast("随便说点什么吧");
						} else {
							PushNotificationMessage template = new PushNotificationMessage(viewHolder.getContentEdit().getText().toString());
							// On success the callback toasts and finishes the activity; on failure
							// it shows the server's errDesc and the screen stays open.
							BaseManager.postRequest(template, new BaseManager.ResultReceiver<PushNotificationMessage>() {
								@Override
								public void receiveResult(Boolean succeed, ErrorCode errType, String errDesc, PushNotificationMessage result) {
									if(succeed) {
										toast("群邀发布成功");
										finish();
									} else {
										toast(errDesc);
									}
								}
							});
						}
					}
				}));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume, so each resume starts with no subscriptions left over from the
		// previous one.
		viewHolder.unbindViewModel();
		subscriptions.clear();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens the discard dialog and is not passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onGoBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void onGoBack() {
		SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, 3);
		sweetAlertDialog.bigger();
		sweetAlertDialog.setTitleText("确认放弃本次编辑?");
		sweetAlertDialog.setConfirmText("放弃");
		sweetAlertDialog.setCancelText("取消");
		// Only the confirm button gets a listener here; it finishes the activity and then
		// dismisses the dialog.
		sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				finish();
				sweetAlertDialog.dismiss();
			}
		});
		sweetAlertDialog.show();
	}

	private void initTaglineList() {
		List<Object> taglineViewModels = new ArrayList<>();
		// Index and content are display strings, and each entry is a JobfairTaglineViewModel, the
		// class the binder was registered for in onCreate.
		taglineViewModels.add(createTaglineViewModel("1.", "少年郎，我在xxx展位，等你跟我来过招！"));
		taglineViewModels.add(createTaglineViewModel("2.", "朝九晚五，周末双休，五险一金，地铁口，生日年会节假日福利，14-16薪...该有的都有! xxx展位xxx公司，走过路过绝对不能错过！"));
		taglineViewModels.add(createTaglineViewModel("3.", "求知若饥，虚心若愚，xxx公司目前正处于快速成长期，招收JAVA开发工程师、IOS工程师...我在xxx号展位，要的就是你！"));
		model.getTaglineList().setList(taglineViewModels);
	}

	private JobfairTaglineViewModel createTaglineViewModel(String index, String content) {
		JobfairTaglineViewModel model = new JobfairTaglineViewModel();
		model.setContent(content);
		model.setIndex(index);
		return model;
	}

	private void hideInput() {
		// Uses the edit field's window token; the flag 0 adds no extra conditions to the hide.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(viewHolder.getContentEdit().getWindowToken(), 0);
	}
}
