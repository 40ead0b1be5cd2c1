/*
 * Shows an interview-guide screen where the user types a question, optionally attaches a resume,
 * and sends it; a pager above shows stock questions with their answers. onCreateView builds the
 * view holder and starts the question fetch, whose result goes into the view model's
 * routineQuestions subject. Each onResume binds the model and subscribes clicks and the subject,
 * and each onPause drops those subscriptions, so they stay live only while the fragment is
 * resumed. A successful send opens the chat screen with request code 12, and a result with that
 * code closes the host activity.
 */
package com.ralvilia.app.ui.disabusenew.ask.interview;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.QuestionInfo;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.disabusenew.QuestionChat;
import com.ralvilia.app.ui.disabusenew.ask.common.AlertDialogFragment;
import com.ralvilia.app.ui.mine.ResumeDetail;
import com.ralvilia.generatedAPI.API.ask.CreateAskMessage;
import com.ralvilia.generatedAPI.API.ask.GetGeneralQuestionsByTypeMessage;
import com.ralvilia.generatedAPI.API.model.GeneralQuestion;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class InterviewGuideFragment extends AlertDialogFragment implements Serializable {

	/**
	 * Created in onCreateView, so onResume and onPause rely on the view existing before they run.
	 */
	InterviewGuideViewHolder viewHolder;
	InterviewGuideViewModel model = new InterviewGuideViewModel();
	CompositeSubscription subscriptions = new CompositeSubscription();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.disabuse_extension_interview_guide, container, false);
		viewHolder = new InterviewGuideViewHolder(getActivity(), view);


		// 顶部
		model.getHeader().setTitle("面试指导");
		model.getHeader().setLeftIcon("drawable://2130838956");

		// Starts the network fetch; the list reaches the pager later through the model subject,
		// not here.
		initData();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("discovery_interview_guide_fragment"); //统计页面

		// Binding runs on every resume and unbinding on every pause, so this pairs with the unbind
		// call in onPause.
		viewHolder.bindViewModel(model);

		subscriptions.add(

				RxView.clicks(viewHolder.getMyResume()).subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						Intent intent = new Intent(getActivity(), ResumeDetail.class);
						startActivity(intent);
						UIHelper.myTransitionShow(getActivity(), 1);
					}
				})
		);

		subscriptions.add(
				RxView.clicks(viewHolder.getSend()).subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						// 发送问询
						sendConsultMessage();

						MobclickAgent.onEvent(getActivity(), "discovery_disabuse_ask_send_button");
					}
				})
		);

		subscriptions.add(
				RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						getActivity().finish();
					}
				})
		);

		//跟新viewPager适配器
		subscriptions.add(model.getRoutineQuestions().subscribe(new Action1<ArrayList<GeneralQuestion>>() {
			@Override
			public void call(ArrayList<GeneralQuestion> asks) {
				viewHolder.getmViewPager().setAdapter(new GeneralQuestionAdapter(getChildFragmentManager(), asks));
				viewHolder.getmViewPager().addOnPageChangeListener((new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageSelected(int position) {

					}

					@Override
					public void onPageScrollStateChanged(int state) {
						// The page count is fixed at 3 here and not taken from the adapter.
						int rollingNum = 3;  //轮播的向量照片，这里暂定3张
						int currentPage = viewHolder.getmViewPager().getCurrentItem();
						// States are only recorded while on the first or last page, so the
						// previous/current pair reflects gestures at the ends. Example: on page 2,
						// a drag past the end goes DRAGGING then IDLE without settling, so the
						// check below jumps to page 0; from page 0 it jumps to page 2.
						if ((currentPage == (rollingNum - 1)) || currentPage == 0) {  //到最后一张或第一张，切换viewPager
							model.setPreviousState(model.getCurrentState());
							model.setCurrentState(state);
							if (model.getPreviousState() == ViewPager.SCROLL_STATE_DRAGGING && model.getCurrentState() == ViewPager.SCROLL_STATE_IDLE) {
								viewHolder.getmViewPager().setCurrentItem(currentPage == 0 ? rollingNum - 1 : 0);
							}
						}
					}
				}));
			}
		}));

		subscriptions.add(
				RxView.clicks(viewHolder.getAttachResumeBox()).subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						// Lets a tap anywhere in the surrounding box toggle the checkbox.
						viewHolder.getAttachResume().setChecked(!viewHolder.getAttachResume().isChecked());
					}
				})
		);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("discovery_interview_guide_fragment");

		viewHolder.unbindViewModel();

		// clear() unsubscribes everything but leaves the composite usable, so the next onResume
		// can add to it again.
		subscriptions.clear();
	}

	private void sendConsultMessage() {
		// Trimmed, so input of only spaces counts as empty and gets the toast below.
		String content = viewHolder.getConsultQuestion().getText().toString().trim();
		if (!StringUtils.isEmpty(content)) {
			// Only the text and the attach-resume flag come from the screen; the other arguments
			// are fixed.
			final CreateAskMessage message = new CreateAskMessage("", content, 0, 0, viewHolder.getAttachResume().isChecked(), Collections.emptyList());
			// The dialog opened here is closed by endDialog on success or replaced by errDialog on
			// failure.
			startDialog();
			BaseManager.postRequest(message, new BaseManager.ResultReceiver<CreateAskMessage>() {
				@Override
				public void receiveResult(Boolean success, ErrorCode code, String message, CreateAskMessage result) {
					if (success) {
						endDialog(new AfterAlertDialogListener() {
							@Override
							public void execute() {
								// The checkbox is read again when the dialog closes, so a change
								// made while waiting affects what the chat screen receives.
								intentToQuestionChat(result.getAskId(), viewHolder.getAttachResume().isChecked());
							}
						});
					} else {
						errDialog(message);
					}
				}
			});
		} else {
			toast("问题不能为空");
		}
	}

	private void initData() {
		// Fetches the stock questions for type 0; on failure nothing is set and the pager keeps
		// the empty list.
		GetGeneralQuestionsByTypeMessage message = new GetGeneralQuestionsByTypeMessage(0);
		BaseManager.postRequest(message, new BaseManager.ResultReceiver<GetGeneralQuestionsByTypeMessage>() {
			@Override
			public void receiveResult(Boolean success, ErrorCode code, String message, GetGeneralQuestionsByTypeMessage result) {
				if (success) {
					model.setRoutineQuestions((ArrayList<GeneralQuestion>) result.getQuestions());
				}
			}
		});
	}

	private static class GeneralQuestionAdapter extends FragmentPagerAdapter {

		private ArrayList<GeneralQuestion> generalQuestion;

		public GeneralQuestionAdapter(FragmentManager fm, ArrayList<GeneralQuestion> generalQuestion) {
			super(fm);
			this.generalQuestion = generalQuestion;
		}

		@Override
		public Fragment getItem(int index) {
			// Pages are built from the list index, and that index is passed on for PageFragment's
			// image highlight.
			return PageFragment.newInstance(generalQuestion.get(index), index);

		}

		@Override
		public int getCount() {
			return generalQuestion.size();
		}

	}

	private void intentToQuestionChat(Long askId, boolean canSeeProfile) {
		// With no connection the ask stays created on the server, but the chat screen is not
		// opened.
		if (!ac.isNetworkConnected()) {
			toast("网络已断开,请重新尝试连接网络...");
		} else {
			QuestionInfo.Question questionInfo = new QuestionInfo.Question();
			// intValue drops the high bits of a Long id that does not fit in an int.
			questionInfo.setId(askId.intValue());
			Bundle bd = new Bundle();
			bd.putSerializable("Question", questionInfo);
			bd.putSerializable("can_see_profile", canSeeProfile);
			Intent intent = new Intent(getActivity(), QuestionChat.class);
			intent.putExtras(bd);
			// Started from the activity with code 12, the value onActivityResult checks below.
			getActivity().startActivityForResult(intent, 12);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code closes the host activity, so returning from the chat never lands back on
		// this form.
		if (requestCode == 12) {
			getActivity().finish();
		}
	}


}
