/*
 * Drives a screen where the user checks the job intention taken from their resume, writes a career
 * question, optionally attaches the resume and sends it. onCreateView builds the view holder and
 * sets the header on the model. onResume binds the model, wires every click stream into one shared
 * CompositeSubscription, then requests the resume so its intention flows through the model's
 * subject into the three intention fields. Sending needs all three intention values to be
 * non-empty; a successful post opens the question chat, and when that returns the host activity
 * finishes. onPause unbinds and clears the subscriptions, so all wiring is rebuilt on each resume.
 */
package com.ralvilia.app.ui.disabusenew.ask.careerplan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.FinishResumeDialog;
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
import com.ralvilia.generatedAPI.API.model.Intention;
import com.ralvilia.generatedAPI.API.resume.MyResumeMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Collections;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CareerPlanFragment extends AlertDialogFragment implements Serializable {

    CareerPlanViewHolder viewHolder;

    CareerPlanViewModel model = new CareerPlanViewModel();

    CompositeSubscription subscriptions = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.disabuse_extension_career_plan, container, false);
        viewHolder = new CareerPlanViewHolder(getActivity(), view);
        // Header values are set on the model here so they are already present when onResume binds
        // the model to the view holder.
        this.model.getHeader().setTitle("职业规划");
        this.model.getHeader().setLeftIcon("drawable://2130838956");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("discovery_career_plan_fragment");
        // Binding comes before the click wiring and runs on every resume, because onPause unbinds
        // each time.
        viewHolder.bindViewModel(this.model);
        subscriptions.add(RxView.clicks(viewHolder.getMyResume()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(),ResumeDetail.class);
                startActivity(intent);
                UIHelper.myTransitionShow( getActivity(), 1);
            }
        }));

        // The intention fields are checked first; the question text is checked afterwards, inside
        // sendConsultMessage.
        subscriptions.add(RxView.clicks(viewHolder.getSend()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(!verifyData()){
                    showAlert();
                } else {
                    MobclickAgent.onEvent(getActivity(), "discovery_disabuse_ask_send_button");
                    sendConsultMessage();
                }
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getActivity().finish();
            }
        }));

        // A BehaviorSubject emits its current value as soon as it is subscribed. The fields are
        // therefore filled at once, first with the blank default Intention, and again when
        // initData pushes the loaded one.
        subscriptions.add(this.model.getJobIntention().subscribe(new Action1<Intention>() {
            @Override
            public void call(final Intention intention) {
                viewHolder.getWishPost().setText(intention.getWish_post());
                viewHolder.getWorkType().setText(intention.getJob_type());
                viewHolder.getWishCity().setText(intention.getFirst_wish_city());
                // The edit click captures the intention from this emission, so the editor opens
                // with the values shown at that moment.
                subscriptions.add(RxView.clicks(viewHolder.getJobIntentionEdit()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        editResumeIntention(intention);
                    }
                }));
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getAttachResumeBox()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The whole row toggles the checkbox, so a tap anywhere on it flips the state, for
                // example from unchecked to checked.
                viewHolder.getAttachResume().setChecked(!viewHolder.getAttachResume().isChecked());
            }
        }));

        // Called last so that the jobIntention subscription already exists when the server
        // response pushes a new value.
        initData();
    }

    /**
     * ResumeEdit is not started for a result. The edited intention reaches this screen only
     * because returning resumes the fragment and onResume calls initData again.
     */
    private void editResumeIntention(Intention intention) {
        Intent intent = new Intent(getActivity(),ResumeEdit.class);
        intent.putExtra("resume_type", ResumeEdit.Type.TargetJob);
        intent.putExtra("resume_item", intention);
        intent.putExtra("resume_edit_text","求职意向");
        startActivity(intent);
    }

    /**
     * Uses the subject's latest value. For example, a job type and a city with an empty wished
     * post gives false, and the send handler shows the alert instead.
     */
    private boolean verifyData() {
        Intention intention =  this.model.getJobIntention().getValue();
        if(StringUtils.isEmpty(intention.getJob_type())
                || StringUtils.isEmpty(intention.getFirst_wish_city())
                || StringUtils.isEmpty(intention.getWish_post())){
            return false;
        }
        return true;
    }

    /**
     * Confirming closes the dialog and opens the intention editor with the current values;
     * cancelling only closes it.
     */
    private void showAlert() {
        FinishResumeDialog dialog = new FinishResumeDialog(getActivity(), R.drawable.coin_dialog_img,
                R.string.txt_career_plan_tips,
                R.string.btn_txt_result_ok);
        dialog.setCancelClickListener(new FinishResumeDialog.OnSweetClickListener() {
            @Override
            public void onClick(FinishResumeDialog finishResumeDialog) {
                finishResumeDialog.cancel();
            }
        }).setConfirmClickListener(new FinishResumeDialog.OnSweetClickListener() {
            @Override
            public void onClick(FinishResumeDialog finishResumeDialog) {
                dialog.dismiss();
                editResumeIntention(model.getJobIntention().getValue());
            }
        }).show();
    }

    /**
     * clear() unsubscribes everything but keeps the CompositeSubscription usable, which the next
     * onResume relies on when it adds new subscriptions.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("discovery_career_plan_fragment");
        viewHolder.unbindViewModel();
        subscriptions.clear();
    }

    private void sendConsultMessage() {
        // The text is trimmed, so a question made only of spaces counts as empty and is never
        // sent.
        String content = viewHolder.getConsultQuestion().getText().toString().trim();
        if(StringUtils.isEmpty(content)){
            toast("问题不能为空");
        } else {
            CreateAskMessage message = new CreateAskMessage("", content, 0, 0, viewHolder.getAttachResume().isChecked(), Collections.emptyList());
            // The progress dialog opened here is closed in the callback, by endDialog on success
            // or by errDialog with the server's info on failure.
            startDialog();
            BaseManager.postRequest(message, new BaseManager.ResultReceiver<CreateAskMessage>(){
                @Override
                public void receiveResult(Boolean result, ErrorCode errCode, String info,
                        final CreateAskMessage result1) {
                    if (result) {
                        endDialog(new AfterAlertDialogListener() {
                            @Override
                            public void execute() {
                                // The checkbox is read again when the response arrives, not at the
                                // moment the user pressed send.
                                intentToQuestionChat(result1.getAskId(), viewHolder.getAttachResume().isChecked());
                            }
                        });
                    } else {
                        errDialog(info);
                    }
                }
            });
        }
    }

    /**
     * A failed request is ignored, so the model keeps its previous intention, which at first is
     * the blank default.
     */
    private void initData(){
        MyResumeMessage resumeMessage = new MyResumeMessage();
        BaseManager.postRequest(resumeMessage, new BaseManager.ResultReceiver<MyResumeMessage>(){
            @Override
            public void receiveResult(Boolean result, ErrorCode errCode, String info,
                                      MyResumeMessage resumeMessage) {
                if (result) {
                    Intention intention = resumeMessage.getResume().getIntention();
                    model.setJobIntention(intention);
                }
            }
        });

    }

    /**
     * The chat screen gets a Question that carries only the id. askId is narrowed with intValue,
     * and request code 12 is matched in onActivityResult.
     */
    private void intentToQuestionChat(Long askId, boolean canSeeProfile){
        if (!ac.isNetworkConnected()) {
            toast("网络已断开,请重新尝试连接网络...");
        } else {
            QuestionInfo.Question questionInfo = new QuestionInfo.Question();
            questionInfo.setId(askId.intValue());
            Bundle bd = new Bundle();
            bd.putSerializable("Question",questionInfo);
            bd.putSerializable("can_see_profile",canSeeProfile);
            Intent intent = new Intent(getActivity(), QuestionChat.class);
            intent.putExtras(bd);
            getActivity().startActivityForResult(intent, 12);
        }
    }

    /**
     * Any return from request 12 finishes the host activity, whatever the resultCode, so leaving
     * the chat also leaves this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 12:
                getActivity().finish();
                break;
        }
    }
}
