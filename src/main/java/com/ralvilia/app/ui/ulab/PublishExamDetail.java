/*
 * Lists a class's exams in two tabs, published and unpublished, and lets the user publish one
 * unpublished exam. Each tab has its own page counter and its own row list. loadData fetches the
 * next page for whichever tab is current, prepends a top summary row on page 0, and shows the list
 * only if that tab is still current when the reply arrives. Subscriptions made in onResume watch
 * list refresh and append events and the checked exam id, and onPause clears them. Checking an
 * item sets the model's checked id. That id enables the header publish button, and confirming the
 * dialog posts the publish request.
 */
package com.ralvilia.app.ui.ulab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.ulab.PublishExamDetailViewHolder;
import com.obnotro.generatedUI.view.ulab.PublishExamDetailViewModel;
import com.obnotro.generatedUI.view.ulab.PublishExamItemSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.PublishExamItemSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.PublishExamTopSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.PublishExamTopSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.dialog.PublishExamDialog;
import com.ralvilia.generatedAPI.API.model.OnlineExam;
import com.ralvilia.generatedAPI.API.model.OnlineExamQuestion;
import com.ralvilia.generatedAPI.API.model.OnlineQuestionOption;
import com.ralvilia.generatedAPI.API.onlineExam.GetMyExamsMessage;
import com.ralvilia.generatedAPI.API.onlineExam.PublishExamMessage;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 习题发布
 */
public class PublishExamDetail extends BaseActivity {

    /**
     * classId is read back in onCreate with a default of 0. A null requestCode uses a plain
     * startActivity.
     */
    public static void actionStart(Activity activity, long classId, Integer requestCode) {
        Intent intent = new Intent(activity, PublishExamDetail.class);
        intent.putExtra("class_id", classId);

        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    private long classId;

    private PublishExamDetailViewHolder viewHolder;
    /**
     * Holds the exam list and the checked exam id. It is bound to viewHolder only between onResume
     * and onPause.
     */
    private PublishExamDetailViewModel model = new PublishExamDetailViewModel();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Each counter is the next page index to request for its tab. A reload resets it to 0, and
     * each successful reply raises it by one.
     */
    private int publishedCurrentPage = 0;
    private int notPublishedCurrentPage = 0;

    /**
     * Row caches per tab. Index 0 is the top summary model once page 0 has loaded, and the later
     * entries are item summary models, one per exam.
     */
    private List<Object> publishedDataList = new ArrayList<>();
    private List<Object> notPublishedDataList = new ArrayList<>();

    private boolean isPublishedPage = true;     // 当前是否是已发布页面
    /**
     * Guards loadData so only one page request is in flight. It is cleared in the reply callback
     * whether the request succeeds or fails.
     */
    private boolean isLoadingData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_ulab_publish_exam_detail);

        classId = getIntent().getLongExtra("class_id", 0);

        viewHolder = new PublishExamDetailViewHolder(this, findViewById(R.id.root_view));

        initView();
        // This first load uses the published tab, because isPublishedPage starts true.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Binding happens on each resume, pairing with the unbind and subscriptions.clear in
        // onPause so subscriptions do not pile up across resumes.
        viewHolder.bindViewModel(model);

        subscriptions.add(viewHolder.getExamList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                    reloadData();
                } else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                    // An append loads the next page only when the shown list already holds at
                    // least 15 rows. Shorter lists do not trigger a further request.
                    if (model.getExamList().getCount() >= 15) {
                        loadData();
                    }
                }
            }
        }));

        subscriptions.add(model.getCheckedExamId().subscribe(new Action1<Long>() {
            @Override
            public void call(Long checkedExamId) {
                // A checked id of -1, set when an item is unchecked, or any id of 0 or less leaves
                // the publish button unclickable and greyed out.
                viewHolder.getHeader().getRightArea().setClickable(checkedExamId > 0);
                viewHolder.getHeader().getRightText().setBackgroundResource(checkedExamId > 0 ?
                        R.drawable.shape_rect_theme_color_green_r_4 : R.drawable.shape_rect_solid_ddd_r_4);
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();

        viewHolder.unbindViewModel();

        // clear() unsubscribes everything but keeps the CompositeSubscription reusable, which the
        // next onResume relies on.
        subscriptions.clear();
    }

    private void initView() {
        initHeader();

        registerBinder();
    }

    private void initHeader() {
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        viewHolder.getHeader().getTitle().setText("题目发布");

        TextView rightText = viewHolder.getHeader().getRightText();
        rightText.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)rightText.getLayoutParams();
        lp.width = PixelUtil.dp2px(56);
        lp.height = PixelUtil.dp2px(24);
        rightText.setLayoutParams(lp);
        rightText.setGravity(Gravity.CENTER);
        rightText.setBackgroundResource(R.drawable.shape_rect_solid_ddd_r_4);
        rightText.setTextColor(getResources().getColor(R.color.white));
        rightText.setText("发布");
        viewHolder.getHeader().getRightArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PublishExamDialog()
                        .setOnConfirmClickListener(new PublishExamDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClicked() {
                                postPublishExamRequest();
                            }
                        }).show(getSupportFragmentManager(), "publish_exam_dialog");
            }
        });
        // The publish button starts disabled until the checked-id subscription sees a positive id.
        viewHolder.getHeader().getRightArea().setClickable(false);
    }

    private void goBack() {
        finish();
    }

    private void postPublishExamRequest() {
        // Reads the checked id at send time. After a successful publish it opens that exam's
        // report page, and on failure it toasts the server message.
        BaseManager.postRequest(new PublishExamMessage(classId, model.getCheckedExamId().getValue()), new BaseManager.ResultReceiver<PublishExamMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, PublishExamMessage result) {
                if (success) {
                    toast("发布成功");
                    OnlineExamQuestionDetail.startExamReport(PublishExamDetail.this,
                            classId, model.getCheckedExamId().getValue(), null);
                } else {
                    toast(message);
                }
            }
        });
    }

    private void registerBinder() {
        viewHolder.getExamList().registerBinder(PublishExamTopSummaryViewHolder.class, PublishExamTopSummaryViewModel.class, new DynamicContentViewHolder.Binder<PublishExamTopSummaryViewHolder, PublishExamTopSummaryViewModel>() {
            @Override
            public void bind(final PublishExamTopSummaryViewHolder v, PublishExamTopSummaryViewModel m) {
                v.getHasPublishBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isPublishedPage) {
                            return;
                        } else {
                            isPublishedPage = true;
                            switchTopSummaryModelBtn(v.getHasPublishBtn(), v.getNotPublishBtn(), isPublishedPage);

                            // An empty cache with page 0 means this tab was never loaded, so a
                            // fresh load is started. Otherwise the cached rows are shown without a
                            // request. If a load is already running, loadData does nothing here.
                            if (publishedDataList.size() == 0 && publishedCurrentPage == 0) {
                                loadData();
                            } else {
                                model.getExamList().setList(publishedDataList);
                            }
                        }
                    }
                });

                v.getNotPublishBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isPublishedPage) {
                            return;
                        } else {
                            isPublishedPage = false;
                            switchTopSummaryModelBtn(v.getHasPublishBtn(), v.getNotPublishBtn(), isPublishedPage);

                            if (notPublishedDataList.size() == 0 && notPublishedCurrentPage == 0) {
                                loadData();
                            } else {
                                model.getExamList().setList(notPublishedDataList);
                            }
                        }
                    }
                });
            }
        });

        viewHolder.getExamList().registerBinder(PublishExamItemSummaryViewHolder.class, PublishExamItemSummaryViewModel.class, new DynamicContentViewHolder.Binder<PublishExamItemSummaryViewHolder, PublishExamItemSummaryViewModel>() {
            @Override
            public void bind(final PublishExamItemSummaryViewHolder v, final PublishExamItemSummaryViewModel m) {
                if (m.getIsPublished().getValue()) {
                    v.getCheck().setVisibility(View.GONE);
                    v.getChoiceType().setVisibility(View.VISIBLE);
                    v.getChoiceType().setText(m.getIsSingleChoise().getValue() ? "单选题" : "多选题");
                } else {
                    v.getCheck().setVisibility(View.VISIBLE);
                    v.getChoiceType().setVisibility(View.GONE);

                    v.getCheck().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 单选
                            for (int i = 1; i < notPublishedDataList.size(); i++) {
                                // Enforces single selection: every other checked item in the
                                // unpublished cache is unchecked. The loop starts at 1 to skip the
                                // top summary row at index 0, so the cast holds for the remaining
                                // entries.
                                PublishExamItemSummaryViewModel mm = (PublishExamItemSummaryViewModel)notPublishedDataList.get(i);
                                if (mm.getCheck().getValue() && mm != m) {
                                    mm.setCheck(false);
                                }
                            }

                            m.setCheck(!m.getCheck().getValue());

                            // Publishes the toggled state to the model. Unchecking sends -1, which
                            // disables the header button.
                            model.setCheckedExamId(m.getCheck().getValue() ? m.getExamId().getValue() : -1L);
                        }
                    });
                }

                // Kept on the view holder so the label and icon follow the check state even when
                // it is changed from another row.
                v.addSubscription(m.getCheck().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isCheck) {
                        v.getCheck().setText(isCheck ? "已选择" : "未选择");
                        v.getCheck().setTextColor(getResources().getColor(isCheck ? R.color.new_theme_color_green : R.color.color_999));
                        v.getCheck().setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(isCheck ? R.drawable.icon_homework_check_sel : R.drawable.icon_homework_check_nor), null, null, null);
                    }
                }));
                v.getTvLimittime().setText(String.valueOf(m.getTvLimittime().getValue()) + "min作答");
                v.getTitle().setText(String.valueOf(m.getDisplayOrder().getValue()) + ". " + m.getTitle().getValue());
                v.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click target depends on the tab being shown now, not on the item's
                        // own published flag.
                        if (isPublishedPage) {
                            OnlineExamQuestionDetail.startExamReport(PublishExamDetail.this,
                                    classId, m.getExamId().getValue(), null);
                        } else {
                            OnlineExamQuestionDetail.startExamDetail(PublishExamDetail.this,
                                    classId, m.getExamId().getValue(), null);
                        }
                    }
                });
            }
        });
    }

    private void switchTopSummaryModelBtn(TextView hasPublishBtn, TextView notPublishBtn, boolean isPublished) {
        hasPublishBtn.setBackgroundResource(isPublished ? R.drawable.shape_rect_theme_color_green_r_4 : R.drawable.shape_rect_white_stroke_ddd_r_4);
        hasPublishBtn.setTextColor(getResources().getColor(isPublished ? R.color.white : R.color.color_999));
        notPublishBtn.setBackgroundResource(isPublished ? R.drawable.shape_rect_white_stroke_ddd_r_4 : R.drawable.shape_rect_theme_color_green_r_4);
        notPublishBtn.setTextColor(getResources().getColor(isPublished ? R.color.color_999 : R.color.white));
    }

    private void reloadData() {
        // A reload during an active load is ignored, and the page counter is left untouched.
        if (!isLoadingData) {
            if (isPublishedPage) {
                publishedCurrentPage = 0;
            } else {
                notPublishedCurrentPage = 0;
            }

            loadData();
        }
    }

    private void loadData() {
        if (!isLoadingData) {
            isLoadingData = true;

            // Tab and page are captured before the request, so a tab switch during the request
            // still files the reply into the tab it was made for.
            final int currentPage = isPublishedPage ? publishedCurrentPage : notPublishedCurrentPage;
            final boolean published = isPublishedPage;

            GetMyExamsMessage msg = new GetMyExamsMessage(classId, published, currentPage);

            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetMyExamsMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, GetMyExamsMessage result) {
                    if (success) {
                        // 在第一页前面添加一行整体情况
                        if (currentPage == 0) {
                            // Page 0 replaces the cache with a fresh top row, so a reload drops
                            // previously appended pages.
                            PublishExamTopSummaryViewModel topModel = new PublishExamTopSummaryViewModel();
                            if (published) {
                                publishedDataList.clear();
                                publishedDataList.add(topModel);
                            } else {
                                notPublishedDataList.clear();
                                notPublishedDataList.add(topModel);
                            }
                        }

                        for (OnlineExam exam : result.getExams()) {
                            PublishExamItemSummaryViewModel m = createSummaryModel(exam, published);
                            if (published) {
                                publishedDataList.add(m);
                            } else {
                                notPublishedDataList.add(m);
                            }
                        }

                        // If the user switched tabs meanwhile, the rows are cached but not
                        // displayed until that tab is selected again.
                        if (published == isPublishedPage) {
                            model.getExamList().setList(published ? publishedDataList : notPublishedDataList);
                        }

                        // The counter advances only on success, so a failed page is requested
                        // again on the next load.
                        if (published) {
                            publishedCurrentPage++;
                        } else {
                            notPublishedCurrentPage++;
                        }
                    } else {
                        toast(message);
                    }
                    // Reset after both outcomes so later loads are not blocked.
                    isLoadingData = false;
                }
            });
        }
    }

    private PublishExamItemSummaryViewModel createSummaryModel(OnlineExam exam, boolean isPublish) {
        PublishExamItemSummaryViewModel m = new PublishExamItemSummaryViewModel();

        m.setExamId(exam.getExamId());
        m.setClassId(exam.getClassId());
        m.setDisplayOrder(exam.getDisplayOrder());
        m.setTvLimittime(exam.getLimitTime());
        m.setIsPublished(isPublish);
        m.setCheck(false);

        // Precondition: each exam carries at least one question. The title and choice type come
        // from the first question.
        OnlineExamQuestion question = exam.getQuestions().get(0);

        m.setTitle(question.getTitle());

        int rightCount = 0;
        for (OnlineQuestionOption option : question.getOptions()) {
            if (option.getIsRight()) {
                rightCount++;
            }
        }
        // One or zero correct options counts as single choice. For example, two options with
        // getIsRight true make it multiple choice.
        m.setIsSingleChoise(rightCount > 1 ? false : true);

        return m;
    }
}
