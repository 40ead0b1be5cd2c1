/*
 * Shows one online exam question in one of four modes, chosen by the page_type extra: a read-only
 * detail view, a class report with per-status answer groups, an answering mode with a countdown,
 * and a result view of a learner's choices. The static start methods pack ids, an optional exam,
 * the mode and the chosen option ids into the intent. onCreate reads them back, registers the list
 * binders, then either uses the passed exam, fetches the current valid exam, or fetches the exam
 * detail by class and exam id. setDataToModel turns the exam into view models that the registered
 * binders render, and the binders share chosenOptions, the countdown timer and the report totals
 * with the activity. Answers go through submitUserExam, whose success flips a flag that the
 * question binder watches in order to move on.
 */
package com.ralvilia.app.ui.ulab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.ulab.OnlineExamImageSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.OnlineExamImageSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.OnlineExamOptionSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.OnlineExamOptionSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.OnlineExamQuestionDetailViewHolder;
import com.obnotro.generatedUI.view.ulab.OnlineExamQuestionDetailViewModel;
import com.obnotro.generatedUI.view.ulab.OnlineExamQuestionSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.OnlineExamQuestionSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.OnlineExamResultDetailSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.OnlineExamResultDetailSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.OnlineExamResultTitleSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.OnlineExamResultTitleSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.OnlineExamResultGridAdapter;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.generatedAPI.API.enums.OnlineExamStatus;
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.ralvilia.generatedAPI.API.model.Image;
import com.ralvilia.generatedAPI.API.model.OnlineExam;
import com.ralvilia.generatedAPI.API.model.OnlineExamQuestion;
import com.ralvilia.generatedAPI.API.model.OnlineExamResult;
import com.ralvilia.generatedAPI.API.model.OnlineQuestionOption;
import com.ralvilia.generatedAPI.API.onlineExam.GetExamDetailMessage;
import com.ralvilia.generatedAPI.API.onlineExam.GetValidExamMessage;
import com.ralvilia.generatedAPI.API.onlineExam.SubmitUserExamMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import rx.functions.Action1;

public class OnlineExamQuestionDetail extends BaseActivity {
    /**
     * Mode values carried in the page_type extra. onCreate falls back to PAGE_TYPE_EXAM_DETAIL
     * when the extra is missing, and setDataToModel, the binders and the bottom button all branch
     * on these values.
     */
    private static final int PAGE_TYPE_EXAM_DETAIL = 1;//仅查看试题详情
    private static final int PAGE_TYPE_EXAM_REPORT = 2;//显示班级报告
    /**
     * Answering mode is the only one with a live countdown, clickable options, hidden correctness
     * icons and a random pick among several questions.
     */
    private static final int PAGE_TYPE_DO_EXAM = 3;
    /**
     * In result mode the options chosen earlier arrive in chosen_options, so wrong picks get the
     * error icon, and the bottom button opens the class report.
     */
    private static final int PAGE_TYPE_EXAM_RESULT = 4;

    private OnlineExamQuestionDetailViewHolder viewHolder;
    private OnlineExamQuestionDetailViewModel model = new OnlineExamQuestionDetailViewModel();

    private long classId;
    private long examId;
    private OnlineExam exam;
    /**
     * setDataToModel sums these over all result groups for the report title, which shows answered
     * over total as (totalCount - absentCount)/totalCount.
     */
    private long totalCount;
    private long absentCount;
    private int pageType;
    /**
     * Holds the option ids the user picked. In answering mode option clicks fill it and it is
     * handed to the wait page; in result mode it arrives through the intent. It is never null
     * after onCreate.
     */
    private HashSet<Long> chosenOptions;
    /**
     * Set once the timer runs out. After that the bottom button skips the request and only marks
     * the question as submitted.
     */
    private boolean isCountDownFinished = false;
    /**
     * The single live timer. The question binder cancels any earlier one before replacing it, and
     * onPause cancels and clears it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Sets the column count of the avatar grid. It is also the number of avatars the correct group
     * shows before it is expanded.
     */
    private final int AVATAR_GRID_COLUMN_COUNT = 5;

    /**
     * Answering without an exam in hand, so onCreate then asks the server for the current valid
     * exam.
     */
    public static void startDoExam(Activity activity, Integer requestCode) {
        actionStart(activity, 0, 0, null, PAGE_TYPE_DO_EXAM, null, requestCode);
    }

    /**
     * Answering with an exam already received, so no request is made and the bottom bar is shown
     * at once.
     */
    public static void startDoExamByIM(Activity activity, OnlineExam exam, Integer requestCode) {
        actionStart(activity, 0, 0, exam, PAGE_TYPE_DO_EXAM, null, requestCode);
    }

    public static void startExamReport(Activity activity, long classId, long examId, Integer requestCode) {
        actionStart(activity, classId, examId, null, PAGE_TYPE_EXAM_REPORT, null, requestCode);
    }

    public static void startExamDetail(Activity activity, long classId, long examId, Integer requestCode) {
        actionStart(activity, classId, examId, null, PAGE_TYPE_EXAM_DETAIL, null, requestCode);
    }

    public static void startExamResult(Activity activity, long classId, long examId, HashSet<Long> chosenOptions, Integer requestCode) {
        actionStart(activity, classId, examId, null, PAGE_TYPE_EXAM_RESULT, chosenOptions, requestCode);
    }

    /**
     * Shared launcher for all modes. chosen_options is put even when null, and onCreate replaces a
     * missing set with an empty one. With a requestCode the caller gets a result callback; without
     * one it is a plain start.
     */
    private static void actionStart(Activity activity, long classId, long examId, OnlineExam exam, int pageType, HashSet<Long> chosenOptions, Integer requestCode) {
        Intent intent = new Intent(activity, OnlineExamQuestionDetail.class);
        intent.putExtra("class_id", classId);
        intent.putExtra("exam_id", examId);
        // Put only when given. onCreate reads a missing extra as null and then loads the exam from
        // the server.
        if (exam != null) {
            intent.putExtra("online_exam_model", exam);
        }
        intent.putExtra("page_type", pageType);
        intent.putExtra("chosen_options", chosenOptions);
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ulab_online_exam_question_detail);
        // Ids default to 0 when absent, as in both answering launchers. The answering path takes
        // its ids from the question view model instead.
        classId = getIntent().getLongExtra("class_id", 0);
        examId = getIntent().getLongExtra("exam_id", 0);
        exam = (OnlineExam) getIntent().getSerializableExtra("online_exam_model");
        pageType = getIntent().getIntExtra("page_type", PAGE_TYPE_EXAM_DETAIL);
        chosenOptions = (HashSet<Long>) getIntent().getSerializableExtra("chosen_options");
        if (chosenOptions == null) {
            chosenOptions = new HashSet<>();
        }

        // The view holder must exist before initView registers binders on its list and before any
        // data is set.
        viewHolder = new OnlineExamQuestionDetailViewHolder(this, findViewById(R.id.root_view));

        initView();

        // Answering mode uses the passed exam directly or fetches the valid one. Every other mode
        // loads the detail for classId and examId.
        if (pageType == PAGE_TYPE_DO_EXAM) {
            if (exam != null) {
                setDataToModel(exam);
                viewHolder.getBottomContainer().setVisibility(View.VISIBLE);
            } else {
                loadValidExam();
            }
        } else {
            loadExamDetailData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Binding here and unbinding in onPause ties the view model's subscriptions to the time
        // the activity is visible.
        viewHolder.bindViewModel(model);
    }

    @Override
    protected void onPause() {
        super.onPause();

        viewHolder.unbindViewModel();
        // Stopping the timer keeps onTick and onFinish from touching views or toasting while the
        // activity is paused. A new timer is created only in the question binder.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initView() {
        initHeader();
        registerBinder();
    }

    private void initHeader() {
        viewHolder.getHeader().getTitle().setText("题目详情");
    }

    /**
     * Sends the user's verdict for the shown question, taking class, exam and question ids from
     * the view model. On failure it only toasts and leaves hasSubmit false, so the user can tap
     * again. On success, setting hasSubmit fires the question binder's subscription, which opens
     * the wait page and finishes this activity.
     */
    private void submitUserExam(final OnlineExamQuestionSummaryViewModel m, final OnlineExamStatus status) {
        SubmitUserExamMessage msg = new SubmitUserExamMessage(m.getClassId().getValue(), m.getExamId().getValue(), m.getQuestionId().getValue(), status);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SubmitUserExamMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, SubmitUserExamMessage result) {
                if (!success) {
                    toast(message);
                    return;
                }

                m.setHasSumbit(true);
            }
        });
    }

    /**
     * Registers one binder per view model type on the main list: the question card, the report
     * title and the per-status report groups. This must run before setDataToModel fills the list,
     * which onCreate ensures by calling initView first.
     */
    private void registerBinder() {
        /**
         * 题目详情
         */
        viewHolder.getListView().registerBinder(OnlineExamQuestionSummaryViewHolder.class, OnlineExamQuestionSummaryViewModel.class, new DynamicContentViewHolder.Binder<OnlineExamQuestionSummaryViewHolder, OnlineExamQuestionSummaryViewModel>() {
            @Override
            public void bind(final OnlineExamQuestionSummaryViewHolder v, final OnlineExamQuestionSummaryViewModel m) {
                /** 设置倒计时 **/
                if (pageType == PAGE_TYPE_DO_EXAM) {
                    v.getTvLimittime().setVisibility(View.GONE);
                    v.getLlCountdownContainer().setVisibility(View.VISIBLE);

                    // Elapsed seconds since publishing, with the publish time read as epoch
                    // seconds to match currentTimeMillis divided by 1000.
                    long deltaTime = (System.currentTimeMillis() / 1000) - m.getPublishTime().getValue();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Remaining time is the limit in minutes times 60, minus elapsed seconds,
                    // converted to milliseconds. Example: a 5 minute limit published 120 s ago
                    // gives (300 - 120) * 1000 = 180000 ms, ticking each second. If the limit has
                    // already passed, the value is zero or negative and onFinish fires right after
                    // start.
                    CountDownTimer timer = new CountDownTimer((m.getTvLimittime().getValue() * 60 - deltaTime) * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining seconds into minutes and seconds. Example:
                            // 179990 ms gives 179 s, shown as 2 and 59. The values are not zero
                            // padded.
                            long min = (millisUntilFinished / 1000) / 60;
                            long sec = (millisUntilFinished / 1000) % 60;

                            v.getMinute().setText(String.valueOf(min));
                            v.getSecond().setText(String.valueOf(sec));
                        }

                        @Override
                        public void onFinish() {
                            toast("答题时间已结束！");
                            // Marks the time as up. The submit button then only sets hasSubmit,
                            // which still leads to the wait page without sending an answer.
                            isCountDownFinished = true;
                            v.getSecond().setText(String.valueOf(0));
                        }
                    };
                    timer.start();
                    countDownTimer = timer;

                    // Any true hasSubmit, whether from a successful submit or a tap after time ran
                    // out, hands the ids, publish time, limit and chosen options to the wait page
                    // and closes this one.
                    v.addSubscription(m.getHasSumbit().subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean hasSubmit) {
                            if (hasSubmit != null && hasSubmit) {
                                OnlineExamWaitResultPage.actionStart(OnlineExamQuestionDetail.this, m.getClassId().getValue(), m.getExamId().getValue(), m.getPublishTime().getValue(), m.getTvLimittime().getValue(),chosenOptions,null);
                                finish();
                            }
                        }
                    }));
                } else {
                    // Outside answering mode the limit is shown as static text and the countdown
                    // row is hidden.
                    v.getTvLimittime().setVisibility(View.VISIBLE);
                    v.getTvLimittime().setText(String.valueOf(m.getTvLimittime().getValue()) + "min作答");
                    v.getLlCountdownContainer().setVisibility(View.GONE);
                }

                // The bottom button is rebound on every bind with the current question model, so
                // it always acts on the question on screen. In detail and report modes a tap does
                // nothing.
                viewHolder.getBottomBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pageType == PAGE_TYPE_DO_EXAM) {
                            if (isCountDownFinished) {
                                m.setHasSumbit(true);
                                return;
                            }

                            OnlineExamStatus status;
                            // The option clicks below keep isRightAnswer up to date. With no
                            // option chosen it stays at the false set in setDataToModel, so an
                            // empty answer is sent as wrong.
                            if (m.getIsRightAnswer().getValue()) {
                                status = OnlineExamStatus.StatusRight;
                            } else {
                                status = OnlineExamStatus.StatusWrong;
                            }

                            submitUserExam(m, status);
                        } else if (pageType == PAGE_TYPE_EXAM_RESULT) {
                            OnlineExamQuestionDetail.startExamReport(OnlineExamQuestionDetail.this, classId, examId, null);
                        }
                    }
                });

                // setDataToModel decided single or multiple choice from the count of right
                // options.
                v.getTvOptionType().setText(m.getIsSingleChoise().getValue() ? "单选题" : "多选题");
                v.getTvQuestionDesc().setText(m.getTvQuestionDesc().getValue());

                v.getImageList().registerBinder(OnlineExamImageSummaryViewHolder.class, OnlineExamImageSummaryViewModel.class, new DynamicContentViewHolder.Binder<OnlineExamImageSummaryViewHolder, OnlineExamImageSummaryViewModel>() {
                    @Override
                    public void bind(final OnlineExamImageSummaryViewHolder vv, final OnlineExamImageSummaryViewModel mm) {
                        // Each image view model wraps exactly one Image in a one-element list, as
                        // built in setDataToModel.
                        Image imageModel = (Image) mm.getImageModel().getValue().get(0);
                        ViewGroup.LayoutParams lp = vv.getIv().getLayoutParams();
                        lp.width = UIHelper.getWidthWithoutPadding(OnlineExamQuestionDetail.this, 60);
                        // Height keeps the thumbnail aspect ratio using integer math. Example:
                        // width 600 with a 400 by 300 thumbnail gives 600 * 300 / 400 = 450.
                        lp.height = (lp.width * imageModel.getThumbnail_height().intValue() / imageModel.getThumbnail_width().intValue());
                        vv.getIv().setLayoutParams(lp);

                        GlideUtil.getInstance().loadImage(OnlineExamQuestionDetail.this, vv.getIv(), imageModel.getThumbnail_url(), false);

                        vv.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Collects the full image URLs of all the question's images and
                                // finds the tapped one by identity, so the picture viewer opens on
                                // it and can page through the rest.
                                List<Object> imageModelList = m.getImageList().getCurrentList();
                                ArrayList<String> urls = new ArrayList<>();
                                int index = 0;
                                for (int i = 0; i < imageModelList.size(); i++) {
                                    OnlineExamImageSummaryViewModel summaryViewModel = (OnlineExamImageSummaryViewModel) imageModelList.get(i);
                                    Image image = (Image) summaryViewModel.getImageModel().getValue().get(0);
                                    urls.add(image.getUrl());

                                    if (summaryViewModel == mm) {
                                        index = urls.size() - 1;
                                    }
                                }
                                Intent intent = new Intent(OnlineExamQuestionDetail.this, PictureActivity.class);
                                intent.putStringArrayListExtra("images", urls);
                                intent.putExtra("index", index);
                                startActivity(intent);
                            }
                        });
                    }
                });

                v.getOptionList().registerBinder(OnlineExamOptionSummaryViewHolder.class, OnlineExamOptionSummaryViewModel.class, new DynamicContentViewHolder.Binder<OnlineExamOptionSummaryViewHolder, OnlineExamOptionSummaryViewModel>() {
                    @Override
                    public void bind(final OnlineExamOptionSummaryViewHolder vv, final OnlineExamOptionSummaryViewModel mm) {
                        vv.getContent().setText(mm.getContent().getValue());

                        vv.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> optionList = m.getOptionList().getCurrentList();
                                // Single choice: uncheck every option, check the tapped one, make
                                // it the only chosen id and take its right flag as the correctness
                                // of the answer.
                                if (m.getIsSingleChoise().getValue()) {
                                    //单选
                                    for (Object obj : optionList) {
                                        OnlineExamOptionSummaryViewModel optionModel = (OnlineExamOptionSummaryViewModel) obj;
                                        optionModel.setIsCheck(false);
                                    }
                                    mm.setIsCheck(true);

                                    chosenOptions.clear();
                                    chosenOptions.add(mm.getOptionId().getValue());
                                    m.setIsRightAnswer(mm.getIvIsRight().getValue()); //单选题
                                } else {
                                    // Multiple choice: toggle the tapped option and keep
                                    // chosenOptions in step with its new state. The contains
                                    // checks keep adding and removing from repeating.
                                    mm.setIsCheck(!mm.getIsCheck().getValue());

                                    if (mm.getIsCheck().getValue() && !chosenOptions.contains(mm.getOptionId().getValue())) {
                                        chosenOptions.add(mm.getOptionId().getValue());
                                    } else if (!mm.getIsCheck().getValue() && chosenOptions.contains(mm.getOptionId().getValue())) {
                                        chosenOptions.remove(mm.getOptionId().getValue());
                                    }

                                    // The answer is right only when every option's checked state
                                    // equals its right flag. Example: with A and C right and B
                                    // wrong, checking A and C gives true. Checking A alone, or A,
                                    // B and C, gives false at the first mismatch and returns
                                    // early.
                                    for (Object obj : optionList) {
                                        OnlineExamOptionSummaryViewModel optionModel = (OnlineExamOptionSummaryViewModel) obj;
                                        if (optionModel.getIsCheck().getValue() != optionModel.getIvIsRight().getValue()) {
                                            m.setIsRightAnswer(false); //多选题
                                            return;
                                        }
                                        m.setIsRightAnswer(true);
                                    }
                                }
                            }
                        });
                        // Checked options are drawn filled green with white text and unchecked
                        // ones outlined with grey text. The subscription is dropped along with the
                        // view holder.
                        vv.addSubscription(mm.getIsCheck().subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean isCheck) {
                                vv.getContent().setTextColor(getResources().getColor(isCheck ? R.color.white : R.color.color_666));
                                vv.getContent().setBackgroundResource(isCheck ? R.drawable.shape_rect_theme_color_green_r_4 : R.drawable.shape_rect_theme_green_stroke_1_r_4);
                            }
                        }));

                        // Options react to taps only while answering; in the other modes they are
                        // read-only.
                        vv.getRootView().setClickable(pageType == PAGE_TYPE_DO_EXAM);

                        vv.getIvIsRight().setVisibility(pageType == PAGE_TYPE_DO_EXAM ? View.GONE : View.VISIBLE);

                        // In the non-answering modes, right options get the correct icon and
                        // chosen wrong options get the error icon. An unchosen wrong option gets
                        // no image set here.
                        if (mm.getIvIsRight().getValue()) {
                            vv.getIvIsRight().setImageResource(R.drawable.icon_homework_ture);
                        } else if (!DataUtil.isEmptySet(chosenOptions) && chosenOptions.contains(mm.getOptionId().getValue())) {
                            vv.getIvIsRight().setImageResource(R.drawable.icon_homework_error);
                        }
                    }
                });
                v.getIvShowMoreBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles between expanded and collapsed. The starting value comes from
                        // setDataToModel.
                        m.setIvShowMoreBtn(!m.getIvShowMoreBtn().getValue());
                    }
                });
                v.addSubscription(m.getIvShowMoreBtn().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isShowMore) {
                        // Collapsed hides the images and options and limits the description to
                        // three lines; expanded shows everything.
                        v.getIvShowMoreBtn().setImageResource(isShowMore ? R.drawable.icon_homework_arrow_up : R.drawable.icon_homework_arrow_down);
                        v.getImageList().getRootView().setVisibility(isShowMore ? View.VISIBLE : View.GONE);
                        v.getOptionList().getRootView().setVisibility(isShowMore ? View.VISIBLE : View.GONE);
                        v.getTvQuestionDesc().setMaxLines(isShowMore ? Integer.MAX_VALUE : 3);
                    }
                }));
            }
        });

        /**  考试结果 **/
        viewHolder.getListView().registerBinder(OnlineExamResultTitleSummaryViewHolder.class, OnlineExamResultTitleSummaryViewModel.class, new DynamicContentViewHolder.Binder<OnlineExamResultTitleSummaryViewHolder, OnlineExamResultTitleSummaryViewModel>() {
            @Override
            public void bind(OnlineExamResultTitleSummaryViewHolder v, OnlineExamResultTitleSummaryViewModel m) {
                // Shows answered over total. Example: 30 students with 4 absent shows 26/30.
                v.getTvRate().setText((totalCount - absentCount) + "/" + totalCount);
            }
        });
        viewHolder.getListView().registerBinder(OnlineExamResultDetailSummaryViewHolder.class, OnlineExamResultDetailSummaryViewModel.class, new DynamicContentViewHolder.Binder<OnlineExamResultDetailSummaryViewHolder, OnlineExamResultDetailSummaryViewModel>() {
            @Override
            public void bind(final OnlineExamResultDetailSummaryViewHolder v, final OnlineExamResultDetailSummaryViewModel m) {
                // There is one group per exam status. The status value picks the label and the
                // colour, and anything other than right or wrong is treated as absent.
                final List<CommonUserInfo> users = m.getUsers().getValue();
                final int examStatus = m.getExamStatus().getValue();

                String title = examStatus == OnlineExamStatus.StatusRight.value ? "正确" : examStatus == OnlineExamStatus.StatusWrong.value ? "错误" : "缺答";
                title += String.valueOf(m.getRate().getValue()) + "%";
                v.getExamStatus().setText(title);
                v.getExamStatus().setTextColor(getResources().getColor(examStatus == OnlineExamStatus.StatusRight.value ? R.color.new_theme_color_green : examStatus == OnlineExamStatus.StatusWrong.value ? R.color.online_exam_status_wrong : R.color.online_exam_status_absent));

                final int userCount = users.size();

                // When the correct group has more than AVATAR_GRID_COLUMN_COUNT users, it starts
                // with only that many avatars, one row. Other groups always show all their users.
                // The sublist is copied into a new list.
                final OnlineExamResultGridAdapter adapter = new OnlineExamResultGridAdapter(OnlineExamQuestionDetail.this, examStatus == OnlineExamStatus.StatusRight.value && userCount > AVATAR_GRID_COLUMN_COUNT ? new ArrayList<CommonUserInfo>(users.subList(0, AVATAR_GRID_COLUMN_COUNT)) : users);
                RecyclerView recyclerView = (RecyclerView) v.getUsersList();
                recyclerView.setLayoutManager(new GridLayoutManager(OnlineExamQuestionDetail.this, AVATAR_GRID_COLUMN_COUNT));
                recyclerView.setAdapter(adapter);

                // The toggle is visible only when the correct group was cut to one row, which is
                // exactly when the collapsed sublist in the click handler has enough users.
                v.getIvSwitchBtn().setVisibility(examStatus == OnlineExamStatus.StatusRight.value && userCount > AVATAR_GRID_COLUMN_COUNT ? View.VISIBLE : View.GONE);
                v.getIvSwitchBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the group's show-more flag, then swaps the arrow and gives the
                        // adapter either all users or only the first row again.
                        m.setIsShowMore(!m.getIsShowMore().getValue());
                        v.getIvSwitchBtn().setImageResource(m.getIsShowMore().getValue() ? R.drawable.icon_online_exam_result_arrow_up : R.drawable.icon_online_exam_result_arrow_down);
                        adapter.setDataList(m.getIsShowMore().getValue() ? users : new ArrayList<CommonUserInfo>(users.subList(0, AVATAR_GRID_COLUMN_COUNT)));
                    }
                });
            }
        });
    }

    /**
     * 获取有效考试
     */
    private void loadValidExam() {
        // Fetches the current valid exam for answering mode. On failure only a toast is shown and
        // the list is not filled.
        BaseManager.postRequest(new GetValidExamMessage(), new BaseManager.ResultReceiver<GetValidExamMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, GetValidExamMessage result) {
                if (!success) {
                    toast(message);
                    return;
                }

                // Builds the list, then shows the bottom bar on the UI thread so the submit button
                // can be reached.
                setDataToModel(result.getExam());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.getBottomContainer().setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * 班级考试详情
     */
    private void loadExamDetailData() {
        // Loads the exam for detail, report and result modes using the class and exam ids from the
        // intent.
        GetExamDetailMessage msg = new GetExamDetailMessage(classId, examId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetExamDetailMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, GetExamDetailMessage result) {
                if (!success) {
                    toast(message);
                    return;
                }

                setDataToModel(result.getExam());

                // Only result mode gets a bottom bar, relabelled to open the class report; detail
                // and report modes have none.
                if (pageType == PAGE_TYPE_EXAM_RESULT) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.getBottomBtn().setText("查看班级报告");
                            viewHolder.getBottomContainer().setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置数据至model
     *
     * @param exam - 数据源
     */
    private void setDataToModel(OnlineExam exam) {
        // Builds the rows shown on the page: the question card first, then in report mode a title
        // row and three status groups. An exam without questions toasts and leaves the list
        // unchanged.
        List<Object> dataList = new ArrayList<>();
        /** 设置题目model **/
        OnlineExamQuestionSummaryViewModel m = OnlineExamQuestionSummaryViewModel.fromModel(exam);
        List<OnlineExamQuestion> questions = exam.getQuestions();

        if (DataUtil.isEmptyList(questions)) {
            toast("未配置问题");
            return;
        }

        // Answering mode picks one question at random when there are several. Every other mode
        // shows the first question, so result and report views show index 0.
        int index = pageType == PAGE_TYPE_DO_EXAM && questions.size() > 1 ? new Random().nextInt(questions.size()) : 0;
        OnlineExamQuestion question = questions.get(index);
        m.setQuestionId(question.getQuestionId());
        m.setTvQuestionDesc(question.getTitle());
        // Starts as wrong, so a submit with no selection reports StatusWrong.
        m.setIsRightAnswer(false);

        /** 设置题目图片list **/
        if (!DataUtil.isEmptyList(question.getImages())) {
            // Each Image is wrapped in its own one-element list, which the image binder reads with
            // get(0).
            List<Object> imageList = new ArrayList<>();
            for (Image image : question.getImages()) {
                OnlineExamImageSummaryViewModel imageSummaryModel = new OnlineExamImageSummaryViewModel();
                List<Object> imageModel = new ArrayList<>();
                imageModel.add(image);
                imageSummaryModel.setImageModel(imageModel);
                imageList.add(imageSummaryModel);
            }
            m.getImageList().setList(imageList);
        }

        /** 设置选项model **/
        List<Object> optionList = new ArrayList<>();
        // Counts the right options to decide the question type.
        int rightOptions = 0;
        for (int i = 0; i < question.getOptions().size(); i++) {
            OnlineQuestionOption option = question.getOptions().get(i);
            OnlineExamOptionSummaryViewModel optionModel = OnlineExamOptionSummaryViewModel.fromModel(option);
            // Prefixes each option with a letter derived from its index. 65 is 'A' in ASCII, so
            // indexes 0, 1 and 2 become "A.", "B." and "C.".
            optionModel.setContent(Character.toString((char) (i + 65)) + ". " + option.getContent());
            optionModel.setIsCheck(false);
            optionList.add(optionModel);
            if (option.getIsRight()) {
                rightOptions++;
            }
        }
        // Zero or one right option makes the question single choice; two or more make it multiple
        // choice.
        m.setIsSingleChoise(rightOptions <= 1);
        m.getOptionList().setList(optionList);
        // The question card starts expanded except in report mode, where it starts collapsed so
        // the result groups are visible.
        m.setIvShowMoreBtn(pageType != PAGE_TYPE_EXAM_REPORT);
        dataList.add(m);

        /** 设置考试结果 **/
        if (pageType == PAGE_TYPE_EXAM_REPORT) {
            List<OnlineExamResult> examResults = exam.getResults();
            if (!DataUtil.isEmptyList(examResults)) {
                OnlineExamResultTitleSummaryViewModel resultTitleModel = new OnlineExamResultTitleSummaryViewModel();
                List<Object> resultList = new ArrayList<>();
                // Creates three empty groups for status values 2, 1 and 0 in that order, so status
                // value v maps to list position 2 - v. A status with no results still gets a
                // group, with an empty user list.
                for (int i = 2; i >= 0; i--) {
                    OnlineExamResultDetailSummaryViewModel mmm = new OnlineExamResultDetailSummaryViewModel();
                    List<CommonUserInfo> usersList = new ArrayList<>();
                    mmm.setUsers(usersList);
                    mmm.setExamStatus(i);
                    mmm.setIsShowMore(false);
                    resultList.add(mmm);
                }

                //按状态值倒序放入对应分组
                for (OnlineExamResult examResult : examResults) {
                    if (examResult.getStatus() == OnlineExamStatus.StatusAbsent) {
                        // The absent count is taken from the absent entry, while totalCount sums
                        // the users of every entry. Each entry's users then replace the empty list
                        // of its group at position size - 1 - status value.
                        absentCount = examResult.getUsers().size();
                    }

                    totalCount += examResult.getUsers().size();

                    ((OnlineExamResultDetailSummaryViewModel) resultList.get(resultList.size() - 1 - examResult.getStatus().value)).setUsers(examResult.getUsers());
                }

                // Computes a percentage for each group in status order 0, 1, 2, so position 2 - i
                // of tempRateList holds the group at list index i. Each rate is truncated. The
                // last group processed (list index 0, status 2) instead gets 100 minus the first
                // two rates, so the three always sum to 100. Example: 3, 3 and 1 users out of 7
                // give 42, 42 and 100 - 84 = 16.
                List<Double> tempRateList = new ArrayList<>();
                for (int i = resultList.size() - 1; i >= 0; i--) {
                    OnlineExamResultDetailSummaryViewModel mmm = (OnlineExamResultDetailSummaryViewModel) resultList.get(i);
                    tempRateList.add((double) mmm.getUsers().getValue().size() / totalCount * 100);
                    mmm.setRate(tempRateList.get(resultList.size() - 1 - i).intValue());
                    //最后一项取差值
                    if (i == 0) {
                        mmm.setRate(100 - tempRateList.get(0).intValue() - tempRateList.get(1).intValue());
                    }
                }

                dataList.add(resultTitleModel);
                dataList.addAll(resultList);
            }
        }

        // The list is set last, once every row model is complete, so the registered binders get
        // the full set of rows at once.
        model.getListView().setList(dataList);
    }
}
