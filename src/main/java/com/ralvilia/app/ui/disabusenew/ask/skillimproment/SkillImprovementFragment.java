/*
 * Runs the skill-improvement ask dialog: it shows the user's highest education entry, lets them
 * edit it, and posts a question to the server. onCreateView builds the view holder and sets the
 * header text and icon on the model; onResume binds the model, registers click handlers and an
 * EduExp subscriber, then calls initData, whose server reply is pushed into the model's
 * BehaviorSubject and so reaches that subscriber. Sending is blocked by verifyData until the
 * education fields are complete; a successful post opens QuestionChat for a result, and that
 * result finishes the host activity. onPause clears every subscription, so each resume registers
 * them afresh.
 */
package com.ralvilia.app.ui.disabusenew.ask.skillimproment;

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
import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.API.resume.MyResumeMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class SkillImprovementFragment extends AlertDialogFragment implements Serializable {

    /**
     * Passed to startActivityForResult when QuestionChat is opened and matched in onActivityResult
     * to finish the activity.
     */
    private static final int REQUEST_CODE_QUESTION_CHAT = 12;

    SkillImprovementViewHolder viewHolder;
    /**
     * Created with the fragment and kept across pause and resume, so the last loaded EduExp
     * survives a pause.
     */
    SkillImprovementViewModel model = new SkillImprovementViewModel();
    /**
     * clear() in onPause unsubscribes everything but leaves the composite usable, which onResume
     * relies on when it adds new subscriptions.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.disabuse_extension_skill_improment, container, false);

        viewHolder = new SkillImprovementViewHolder(getActivity(), view);

        // Header values are set on the model here but only reach the screen when onResume binds
        // it.
        model.getHeader().setTitle("技能成长");
        model.getHeader().setLeftIcon("drawable://2130838956");

        return view;
    }

    @Override
    public void onResume() {

        super.onResume();

        MobclickAgent.onPageStart("discovery_skill_improvement_fragment");

        viewHolder.bindViewModel(model);

        subscriptions.add(RxView.clicks(viewHolder.getMyResume()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), ResumeDetail.class);
                startActivity(intent);
                UIHelper.myTransitionShow(getActivity(), 1);
            }
        }));

        subscriptions.add( RxView.clicks(viewHolder.getSend()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // With incomplete education data the question is not sent; the alert offers to
                // edit the entry instead.
                if(!verifyData()) {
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

        // The subject replays its current value, so this runs at once with either the seeded empty
        // EduExp or the entry loaded earlier, and again whenever initData sets a new one.
        subscriptions.add(model.getEduExp().subscribe(new Action1<EduExp>() {
            @Override
            public void call(final EduExp eduExp) {
                // Only non-null parts are appended: for 2012, 9, 2016, 6 this yields
                // "2012年9月-2016年6月", and with only a start year of 2012 it yields "2012年".
                String timeText = "";
                if (eduExp.getEducation_years() != null)
                    timeText = timeText + (eduExp.getEducation_years() == null ? "-" : eduExp.getEducation_years() + "年");
                if (eduExp.getEducation_month() != null)
                    timeText = timeText + (eduExp.getEducation_month() == null ? "-" : eduExp.getEducation_month() + "月-");
                if (eduExp.getEducation_end_years() != null)
                    timeText = timeText + (eduExp.getEducation_end_years() == null ? "-" : eduExp.getEducation_end_years() + "年");
                if (eduExp.getEducation_end_month() != null)
                    timeText = timeText + (eduExp.getEducation_end_month() == null ? "-" : eduExp.getEducation_end_month() + "月");
                viewHolder.getTime().setText(timeText);
                viewHolder.getUniversity().setText(eduExp.getSchool_name());
                viewHolder.getMajor().setText(eduExp.getProfessional());
                viewHolder.getEducation().setText(eduExp.getSchool_type());

                // The click handler captures the eduExp of this emission, so the editor opens on
                // the entry shown at that time.
                subscriptions.add(RxView.clicks(viewHolder.getEducationEdit()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        editEdu(eduExp);
                    }
                }));
            }
        }));

        // Makes the whole row toggle the checkbox, not just the box itself.
        subscriptions.add(RxView.clicks(viewHolder.getAttachResumeBox()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                viewHolder.getAttachResume().setChecked(!viewHolder.getAttachResume().isChecked());
            }
        }));

        // Called after the EduExp subscriber is registered, so the loaded entry reaches the screen
        // through the subject.
        initData();

    }

    /**
     * An entry without an education id opens ResumeEdit with Type.Edu alone; an entry with an id
     * is also passed as resume_item with Type.Edu_Edit.
     */
    private void editEdu(EduExp eduExp) {
        Intent intent = new Intent(getActivity(), ResumeEdit.class);
        if (eduExp.getEducation_id() == null) {
            intent.putExtra("resume_type", ResumeEdit.Type.Edu);
        } else {
            intent.putExtra("resume_item", eduExp);
            intent.putExtra("resume_type", ResumeEdit.Type.Edu_Edit);
        }
        intent.putExtra("resume_edit_text", "教育经历");
        startActivity(intent);
    }

    /**
     * Cancel just closes the dialog; confirm dismisses it and opens the editor on the model's
     * current EduExp.
     */
    private void showAlert() {
        final FinishResumeDialog dialog = new FinishResumeDialog(getActivity(),
                R.drawable.coin_dialog_img, R.string.txt_skill_improvement_tips, R.string.btn_txt_result_ok);
        dialog.setCancelClickListener(new FinishResumeDialog.OnSweetClickListener() {
                                          @Override
                                          public void onClick(FinishResumeDialog dialog) {
                                              dialog.cancel();
                                          }
                                      }
        ).setConfirmClickListener(new FinishResumeDialog.OnSweetClickListener() {
                                      @Override
                                      public void onClick(FinishResumeDialog dialog) {
                                          dialog.dismiss();
                                          editEdu(model.getEduExp().getValue());
                                      }

                                  }
        ).show();
    }

    /**
     * Reads the latest EduExp from the subject: school type and major must be non-empty and all
     * four date parts non-null, while the school name is not checked.
     */
    private boolean verifyData() {
        EduExp eduExp = model.getEduExp().getValue();
        return !StringUtils.isEmpty(eduExp.getSchool_type()) &&
                !StringUtils.isEmpty(eduExp.getProfessional()) &&
                eduExp.getEducation_years() != null &&
                eduExp.getEducation_month() != null &&
                eduExp.getEducation_end_years() != null &&
                eduExp.getEducation_end_month() != null;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("discovery_skill_improvement_fragment");
        viewHolder.unbindViewModel();
        // Clearing here stops the handlers while paused and keeps onResume from stacking a second
        // set on top of the first.
        subscriptions.clear();

    }

    private void sendConsultMessage() {
        String content = viewHolder.getConsultQuestion().getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            toast("问题不能为空");
        } else {

            // Only the question text and the checkbox state vary; the other arguments are fixed
            // values.
            final CreateAskMessage message = new CreateAskMessage("", content,
                    0, 0, viewHolder.getAttachResume().isChecked(), Collections.<Integer>emptyList());

            // The request is bracketed by startDialog here and, in the reply, endDialog on success
            // or errDialog with the server message on failure.
            startDialog();
            BaseManager.postRequest(message, new BaseManager.ResultReceiver<CreateAskMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, final CreateAskMessage result) {
                    if(success) {
                        endDialog(new AfterAlertDialogListener() {
                            @Override
                            public void execute() {
                                // The checkbox is read again when this runs, and that value
                                // travels to QuestionChat as can_see_profile.
                                intentToQuestionChat(result.getAskId(), viewHolder.getAttachResume().isChecked());
                            }
                        });
                    } else {
                        errDialog(message);
                    }
                }
            });
        }
    }

    /**
     * On failure nothing changes, and with an empty list the model keeps its previous EduExp.
     */
    private void initData() {

        final MyResumeMessage resumeMessage = new MyResumeMessage();
        BaseManager.postRequest(resumeMessage, new BaseManager.ResultReceiver<MyResumeMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, MyResumeMessage result) {
                if (success) {
                    List<EduExp> edu_experiences = result.getResume().getEdu_experiences();
                    if (edu_experiences.size() > 0)
                        model.setEduExp(getHighestEdu(edu_experiences));
                }
            }
        });
    }

    // Picks the entry with the highest degree in the listed order, else the first entry.
    private EduExp getHighestEdu(List<EduExp> edu_experiences) {
        String[] eduBackground = {"硕士", "本科", "大专"};
        // For entries typed 本科 then 硕士, the 硕士 pass runs first and returns the second entry even
        // though it is listed later.
        for (String edu : eduBackground) {
            for (EduExp eduExp : edu_experiences) {
                if (edu.equals(eduExp.getSchool_type())) return eduExp;
            }
        }
        return edu_experiences.get(0);
    }

    private void intentToQuestionChat(Long askId, boolean canSeeProfile) {

        // If isNetworkConnected reports false, only a toast is shown and no chat is opened.
        if(!ac.isNetworkConnected()) {
            toast("网络已断开,请重新尝试连接网络...");
        } else {
            QuestionInfo.Question questionInfo = new QuestionInfo.Question();
            // The Long id is narrowed with intValue, so an id above Integer.MAX_VALUE wraps, for
            // example 2147483648 becomes -2147483648.
            questionInfo.setId(askId.intValue());

            Bundle bd = new Bundle();
            bd.putSerializable("Question", questionInfo);
            bd.putSerializable("can_see_profile", canSeeProfile);

            Intent intent = new Intent(getActivity(), QuestionChat.class);
            intent.putExtras(bd);

            getActivity().startActivityForResult(intent, REQUEST_CODE_QUESTION_CHAT);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any result code finishes the host activity, so leaving the chat also closes this ask
        // screen.
        if(requestCode == REQUEST_CODE_QUESTION_CHAT) {

            getActivity().finish();
        }
    }
}
