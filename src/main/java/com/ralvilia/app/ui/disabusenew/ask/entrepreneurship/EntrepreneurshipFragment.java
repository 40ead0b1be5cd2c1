/*
 * Screen where the user asks a mentor about entrepreneurship: they type a question, can tick an
 * option to attach their resume, and send it. onResume binds the view holder to the view model and
 * collects every click and model subscription in one CompositeSubscription, which onPause clears,
 * so the handlers live only while the screen is visible. Each resume also fetches the user's
 * resume and pushes its first activity into the model, whose subject fills the start and end time
 * and description fields. Sending wraps the request in the inherited dialog: startDialog before
 * posting, then endDialog on success or errDialog on failure.
 */
package com.ralvilia.app.ui.disabusenew.ask.entrepreneurship;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ralvilia.app.ui.mine.ResumeEdit;
import com.ralvilia.generatedAPI.API.ask.CreateAskMessage;
import com.ralvilia.generatedAPI.API.model.Activity;
import com.ralvilia.generatedAPI.API.resume.MyResumeMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class EntrepreneurshipFragment extends AlertDialogFragment implements Serializable {
    /**
     * Created once per fragment and kept across pause and resume, so its BehaviorSubject replays
     * the last activity to each new subscription made in onResume.
     */
    EntrepreneurshipViewModel model = new EntrepreneurshipViewModel();
    EntrepreneurshipViewHolder viewHolder;
    /**
     * Holds every subscription made in onResume, including the nested edit-click subscriptions
     * added from the activity callback.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.disabuse_extension_entrepreneurship_guide, container, false);
        viewHolder = new EntrepreneurshipViewHolder(getActivity(), rootView);
        model.getHeader().setTitle("创业指导");
        model.getHeader().setLeftIcon("drawable://2130838956");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("discovery_entrepreneurship_fragment");
        // Bound on every resume because onPause unbinds it.
        viewHolder.bindViewModel(model);
        subscriptions.add(RxView.clicks(viewHolder.getMyResume()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), ResumeDetail.class);
                startActivity(intent);
                UIHelper.myTransitionShow(getActivity(), 1);
            }
        }));
        subscriptions.add(RxView.clicks(viewHolder.getSend()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "discovery_disabuse_ask_send_button");
                sendConsultMessage();
            }
        }));
        subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getActivity().finish();
            }
        }));
        // The subject emits its current value at once; before the resume loads, that value is an
        // empty Activity, so both dates read "-年-月".
        subscriptions.add(model.getActivity().subscribe(new Action1<Activity>() {
            @Override
            public void call(final Activity activity) {
                // A null part becomes "-"; for example, year "2015" with a null month gives
                // "2015年-月".
                String startTime = (activity.getStart_year() == null ? "-" : activity.getStart_year()) + "年" + (activity.getStart_month() == null ? "-" : activity.getStart_month()) + "月";
                viewHolder.getStartTime().setText(startTime);

                String endTime = (activity.getEnd_year() == null ? "-" : activity.getEnd_year()) + "年" + (activity.getEnd_month() == null ? "-" : activity.getEnd_month()) + "月";
                viewHolder.getEndTime().setText(endTime);

                viewHolder.getDescription().setText(activity.getRemark());
                subscriptions.add(RxView.clicks(viewHolder.getActivityEdit()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(getActivity(), ResumeEdit.class);
                        // An activity without an id has not been saved yet, for example the
                        // model's default empty one, so the editor opens in create mode; otherwise
                        // the item itself is passed so it can be edited.
                        if (activity.getActivity_id() == null) {
                            intent.putExtra("resume_type", ResumeEdit.Type.Activity);
                        } else {
                            intent.putExtra("resume_item", activity);
                            intent.putExtra("resume_type", ResumeEdit.Type.Activity_Edit);
                        }
                        intent.putExtra("resume_edit_text", "社会活动");
                        startActivity(intent);
                    }
                }));
            }
        }));
        subscriptions.add(RxView.clicks(viewHolder.getAttachResumeBox()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A tap anywhere on the surrounding row toggles the checkbox.
                viewHolder.getAttachResume().setChecked(!viewHolder.getAttachResume().isChecked());
            }
        }));
        // Runs on every resume, so changes saved in ResumeEdit show up after returning to this
        // screen.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("discovery_entrepreneurship_fragment");
        viewHolder.unbindViewModel();
        // clear() unsubscribes everything but leaves the composite usable, so the next onResume
        // can add to it again.
        subscriptions.clear();
    }

    private void sendConsultMessage() {
        // The text is trimmed first, so input made only of whitespace is rejected as empty.
        String content = viewHolder.getConsultQuestion().getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            toast("问题不能为空");
            return;
        }
        CreateAskMessage message = new CreateAskMessage("", content, 0, 0, viewHolder.getAttachResume().isChecked(), Collections.<Integer>emptyList());
        // The dialog is shown before posting, so both result branches have a dialog to update.
        startDialog();
        BaseManager.postRequest(message, new BaseManager.ResultReceiver<CreateAskMessage>() {
            @Override
            public void receiveResult(Boolean successed, ErrorCode errorCode, String errorMessage, final CreateAskMessage result) {
                if (successed) {
                    endDialog(new AlertDialogFragment.AfterAlertDialogListener() {
                        @Override
                        public void execute() {
                            // The checkbox is read when the success dialog is dismissed, not when
                            // the question was sent.
                            intentToQuestionChat(result.getAskId(), viewHolder.getAttachResume().isChecked());
                        }
                    });

                } else {
                    // The failure message is shown in the same dialog, and the user stays on this
                    // screen.
                    errDialog(errorMessage);
                }

            }
        });
    }

    private void initData() {
        MyResumeMessage resumeMessage = new MyResumeMessage();
        BaseManager.postRequest(resumeMessage, new BaseManager.ResultReceiver<MyResumeMessage>() {

            @Override
            public void receiveResult(Boolean successed, ErrorCode errorCode, String errorMessage, MyResumeMessage result) {
                if (successed) {
                    // Only the first activity is used; with an empty list the model keeps its
                    // current value.
                    List<Activity> activities = result.getResume().getActivities();
                    if (activities.size() > 0) model.setActivity(activities.get(0));
                }
            }
        });
    }


    private void intentToQuestionChat(Long askId, boolean canSeePro) {
        // When offline, only a toast is shown: the question has already been sent, but the chat is
        // not opened.
        if (!ac.isNetworkConnected()) {
            toast("网络已断开,请重新尝试连接网络...");
        } else {
            QuestionInfo.Question questionInfo = new QuestionInfo.Question();
            questionInfo.setId(askId.intValue());
            Bundle bd = new Bundle();
            bd.putSerializable("Question", questionInfo);
            bd.putSerializable("can_see_profile", canSeePro);
            Intent intent = new Intent(getActivity(), QuestionChat.class);
            intent.putExtras(bd);
            // Started on the host activity with request code 12, which onActivityResult below
            // checks for.
            getActivity().startActivityForResult(intent, 12);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 12 comes back, whatever its result code, the host activity is closed, so
        // leaving the chat skips past this screen.
        if (requestCode == 12) getActivity().finish();
    }
}
