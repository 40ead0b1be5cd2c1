/*
 * Shows one homework's detail screen. On create it reads the homework id from the launching
 * intent, registers a binder for each row type of a dynamic list, and requests the detail from the
 * server. The response becomes an ordered list of row models: a description row, up to three
 * vertical summary rows, a row for a random homework, and then either a three-column grid of the
 * remaining entries or an empty placeholder. Tapping any entry opens the post detail screen and
 * stores the tapped item in currentReadingModel. When that screen returns with the evaluation
 * request code, a dialog collects a score and a comment, posts them, and reloads the page on
 * success.
 */
package com.ralvilia.app.ui.ulab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.ulab.HomeworkCompleteTitleSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.HomeworkCompleteTitleSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.HomeworkDescSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.HomeworkDescSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.HomeworkGridItemContainerViewHolder;
import com.obnotro.generatedUI.view.ulab.HomeworkGridItemContainerViewModel;
import com.obnotro.generatedUI.view.ulab.HomeworkPageViewHolder;
import com.obnotro.generatedUI.view.ulab.HomeworkPageViewModel;
import com.obnotro.generatedUI.view.ulab.HomeworkVerticalItemContainerViewHolder;
import com.obnotro.generatedUI.view.ulab.HomeworkVerticalItemContainerViewModel;
import com.obnotro.generatedUI.view.ulab.HomeworkVerticalItemSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.HomeworkVerticalItemSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.ULabHomeworkGridAdapter;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.circle.CommonDataHelper;
import com.ralvilia.app.ui.dialog.EvaluateWorkDialog;
import com.ralvilia.app.ui.shared.ListEmptyPage;
import com.ralvilia.generatedAPI.API.homework.EvaluateWorkDetailMessage;
import com.ralvilia.generatedAPI.API.homework.GetDetailByIdMessage;
import com.ralvilia.generatedAPI.API.model.Homework;
import com.ralvilia.generatedAPI.API.model.HomeworkDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeworkPage extends BaseActivity {

    private HomeworkPageViewHolder viewHolder;
    private HomeworkPageViewModel model = new HomeworkPageViewModel();
    /**
     * totalScrollY is the running sum of the signed vertical scroll deltas of the root list, and
     * it drives the header fade. headerHeight is the header's height in whole pixels.
     */
    private long homeworkId, totalScrollY;
    private int headerHeight;
    private Homework homework;
    /**
     * Holds either a HomeworkDetail or a HomeworkVerticalItemSummaryViewModel, whichever entry was
     * tapped last. handleEvaluation reads it and clears it once an evaluation is confirmed.
     */
    private Object currentReadingModel = null;

    /**
     * A null requestCode starts the page without expecting a result; any other value starts it for
     * a result with that code.
     */
    public static void actionStart(Activity activity, long workId, Integer requestCode) {
        Intent intent = new Intent(activity, HomeworkPage.class);
        intent.putExtra("homework_id", workId);
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    public HomeworkPage() {
        super();
        totalScrollY = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ulab_homework_page);

        // Falls back to 0 when the extra is absent, and that value is sent unchanged in the detail
        // request.
        homeworkId = getIntent().getLongExtra("homework_id", 0);
        // getDimension returns pixels as a float, and the cast truncates it, so 150.7 becomes 150.
        headerHeight = (int)getResources().getDimension(R.dimen.shared_header_height);

        viewHolder = new HomeworkPageViewHolder(this, findViewById(R.id.root_view));

        // Row binders are registered before loadData, so every row type that the response adds to
        // the list already has a binder.
        initView();
        registerBinder();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the unbind in onPause, so the view is attached to the model only between
        // resume and pause.
        viewHolder.bindViewModel(model);
    }

    @Override
    protected void onPause() {
        super.onPause();

        viewHolder.unbindViewModel();
    }

    private void initView() {
        // header
        viewHolder.getHeader().getRightText().setTextColor(getResources().getColor(R.color.white));
        viewHolder.getHeader().getRightIcon().setImageResource(R.drawable.homework_header_right_text);
        // The right icon and area stay hidden until a load succeeds (see showHeaderRightArea),
        // because this click handler reads myHomework, which only a successful load sets.
        viewHolder.getHeader().getRightIcon().setVisibility(View.GONE);
        viewHolder.getHeader().getRightArea().setVisibility(View.GONE);
        viewHolder.getHeader().getRightArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myHomework is the single-element list that loadData builds from the response, so
                // get(0) is the user's own homework.
                HomeworkDetail homeworkDetail = ((List<HomeworkDetail>)model.getMyHomework().getValue()).get(0);
                CirclePostDetail.actionStart(HomeworkPage.this,
                        homeworkDetail.getTopicId(),
                        homeworkDetail.getIsEvaluate()? null : Integer.valueOf(CommonDataHelper.REQUEST_CODE_FOR_CIRCLE_POST_DETAIL));
                currentReadingModel = homeworkDetail;
            }
        });
        viewHolder.getHeader().getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // body
        RecyclerView recyclerView = (RecyclerView) viewHolder.getRootList().getRootView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so the total falls back and the header fades
                // again.
                totalScrollY += dy;
                // Alpha is the scrolled fraction of the header height: with headerHeight 150 and
                // totalScrollY 75, it is 0.5 × 255 = 127.5, cast to 127. Beyond the header height
                // no update happens, so the alpha keeps the last value set.
                if (totalScrollY <= headerHeight) {
                    float alpha = ((float)totalScrollY) / headerHeight;
                    alpha *= 255;
                    // mutate() gives this view its own drawable state, so the alpha change does
                    // not spread to other views that share the same background drawable.
                    viewHolder.getHeader().getRootView().getBackground().mutate().setAlpha((int)alpha);
                }
            }
        });
    }

    private void showHeaderRightArea() {
        // Called from the network result callback, so the visibility changes are posted to the UI
        // thread rather than assuming the caller's thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewHolder.getHeader().getRightIcon().setVisibility(View.VISIBLE);
                viewHolder.getHeader().getRightArea().setVisibility(View.VISIBLE);
            }
        });
    }

    private void goBack() {
        finish();
    }

    private void registerBinder() {
        // 作业详情 desc
        viewHolder.getRootList().registerBinder(HomeworkDescSummaryViewHolder.class, HomeworkDescSummaryViewModel.class, new DynamicContentViewHolder.Binder<HomeworkDescSummaryViewHolder, HomeworkDescSummaryViewModel>() {
            @Override
            public void bind(HomeworkDescSummaryViewHolder v, HomeworkDescSummaryViewModel m) {
                v.getShowMore().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the homework from the most recent successful load.
                        HomeworkDescPage.actionStart(HomeworkPage.this, homework, false, null);
                    }
                });
            }
        });

        // 作业完成情况 vertical item
        viewHolder.getRootList().registerBinder(HomeworkVerticalItemContainerViewHolder.class, HomeworkVerticalItemContainerViewModel.class, new DynamicContentViewHolder.Binder<HomeworkVerticalItemContainerViewHolder, HomeworkVerticalItemContainerViewModel>() {
            @Override
            public void bind(HomeworkVerticalItemContainerViewHolder v, HomeworkVerticalItemContainerViewModel m) {
                // The inner list's binder is registered each time the container row is bound.
                v.getVerticalItemList().registerBinder(HomeworkVerticalItemSummaryViewHolder.class, HomeworkVerticalItemSummaryViewModel.class, new DynamicContentViewHolder.Binder<HomeworkVerticalItemSummaryViewHolder, HomeworkVerticalItemSummaryViewModel>() {
                    @Override
                    public void bind(HomeworkVerticalItemSummaryViewHolder vv, final HomeworkVerticalItemSummaryViewModel mm) {
                        // Recommended entries get a yellow frame and the recommend marker, and
                        // their score container is hidden; other entries get a green frame and
                        // show the score.
                        vv.getRootView().setBackgroundResource(mm.getIsRecommand().getValue() ? R.drawable.shape_rect_yellow_stroke_1_r_4 : R.drawable.shape_rect_theme_green_stroke_1_r_4);
                        vv.getRecommendWork().setVisibility(mm.getIsRecommand().getValue() ? View.VISIBLE : View.GONE);
                        vv.getLlScoreContainer().setVisibility(mm.getIsRecommand().getValue() ? View.GONE : View.VISIBLE);
                        // A positive score is formatted with "#.00", so 4.5 shows as "4.50" and
                        // 0.75 as ".75". Zero or a negative score shows a placeholder text at size
                        // 13 and hides the unit.
                        vv.getScore().setText(mm.getScore().getValue() > 0 ? String.valueOf(new DecimalFormat("#.00").format(mm.getScore().getValue())) : "暂无评分");
                        vv.getScore().setTextSize(mm.getScore().getValue() > 0 ? 18 : 13);
                        vv.getUnit().setVisibility((mm.getScore().getValue() > 0) ? View.VISIBLE : View.GONE);
                        GlideUtil.getInstance().loadCircleImage(HomeworkPage.this, vv.getAvatar(), mm.getAvatar().getValue());
                        vv.getName().setText(mm.getName().getValue());
                        vv.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CirclePostDetail.actionStart(HomeworkPage.this,
                                        mm.getTopicId().getValue(),
                                        // eliminate the case coming from recommended homework queue.
                                        (!mm.getIsEvaluate().getValue() && !mm.getIsRecommand().getValue()) ? Integer.valueOf(CommonDataHelper.REQUEST_CODE_FOR_CIRCLE_POST_DETAIL) : null);
                                currentReadingModel = mm;
                            }
                        });
                    }
                });
            }
        });

        // 看看大家同类作业
        viewHolder.getRootList().registerBinder(HomeworkCompleteTitleSummaryViewHolder.class, HomeworkCompleteTitleSummaryViewModel.class, new DynamicContentViewHolder.Binder<HomeworkCompleteTitleSummaryViewHolder, HomeworkCompleteTitleSummaryViewModel>() {
            @Override
            public void bind(HomeworkCompleteTitleSummaryViewHolder v, HomeworkCompleteTitleSummaryViewModel m) {
                // The random homework is the single-element list that loadData sets on this row
                // model. It is captured once per bind for the click handler.
                final HomeworkDetail randomHomework = ((List<HomeworkDetail>)m.getRandomHomework().getValue()).get(0);
                v.getIvRandomBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CirclePostDetail.actionStart(HomeworkPage.this,
                                randomHomework.getTopicId(),
                                randomHomework.getIsEvaluate()? null : Integer.valueOf(CommonDataHelper.REQUEST_CODE_FOR_CIRCLE_POST_DETAIL));
                        currentReadingModel = randomHomework;
                    }
                });
            }
        });

        // 其他同学 item
        viewHolder.getRootList().registerBinder(HomeworkGridItemContainerViewHolder.class, HomeworkGridItemContainerViewModel.class, new DynamicContentViewHolder.Binder<HomeworkGridItemContainerViewHolder, HomeworkGridItemContainerViewModel>() {
            @Override
            public void bind(HomeworkGridItemContainerViewHolder v, HomeworkGridItemContainerViewModel m) {
                RecyclerView recyclerView = (RecyclerView)v.getGridList();
                final List<HomeworkDetail> dataList = (List<HomeworkDetail>) m.getGridDataList().getValue();
                // The adapter receives its own copy of the list. The click handler reads the topic
                // id from the captured dataList by position and the evaluated flag from the item
                // that the adapter passes.
                ULabHomeworkGridAdapter adapter = new ULabHomeworkGridAdapter(HomeworkPage.this, new ArrayList<>(dataList));
                adapter.setOnItemClickListener(new ULabHomeworkGridAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(HomeworkDetail itemData, int position) {
                        CirclePostDetail.actionStart(HomeworkPage.this,
                                dataList.get(position).getTopicId(),
                                itemData.getIsEvaluate()? null : Integer.valueOf(CommonDataHelper.REQUEST_CODE_FOR_CIRCLE_POST_DETAIL));
                        currentReadingModel = itemData;
                    }
                });
                // Three columns per grid row.
                recyclerView.setLayoutManager(new GridLayoutManager(HomeworkPage.this, 3));
                recyclerView.setAdapter(adapter);
            }
        });

        // empty page binder
        viewHolder.getRootList().registerBinder(ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class, new DynamicContentViewHolder.Binder<ListEmptyPageViewHolder, ListEmptyPageViewModel>() {
            @Override
            public void bind(ListEmptyPageViewHolder v, ListEmptyPageViewModel m) {
                // 处理item margin
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getRootView().getLayoutParams();
                lp.topMargin = PixelUtil.dp2px(5f);
                lp.bottomMargin = PixelUtil.dp2px(25f);
                v.getRootView().setLayoutParams(lp);

                new ListEmptyPage(v, m).bind();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the dialog follows whenever the post detail screen returns
        // with this request code, however it closed.
        if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_CIRCLE_POST_DETAIL) {
            handleEvaluation();
        }
    }

    private void handleEvaluation() {
        // When this is null (for example, after an earlier confirmation cleared it), no dialog is
        // shown.
        if (currentReadingModel != null) {
            EvaluateWorkDialog dialog = EvaluateWorkDialog.newWorkDialog();
            dialog.setClickListener(new EvaluateWorkDialog.ConfirmClickListener() {
                @Override
                public void onClick(int score, String content) {
                    long workDetailId = 0;
                    // These two branches cover the two types that the click handlers store in
                    // currentReadingModel, and each one marks the entry evaluated locally before
                    // the request is posted.
                    if (currentReadingModel instanceof HomeworkVerticalItemSummaryViewModel) {
                        HomeworkVerticalItemSummaryViewModel m = (HomeworkVerticalItemSummaryViewModel)currentReadingModel;
                        m.setIsEvaluate(true);
                        workDetailId = m.getDetailId().getValue();
                    } else if (currentReadingModel instanceof  HomeworkDetail) {
                        HomeworkDetail m = (HomeworkDetail)currentReadingModel;
                        m.setIsEvaluate(true);
                        workDetailId = m.getDetailId();
                    }
                    // The request is posted whatever its outcome will be, and the local evaluated
                    // flag is already set either way.
                    postEvaluateWorkRequest(workDetailId, score, content);
                    // Clearing it means that a later return with the same request code shows no
                    // dialog until another entry is tapped.
                    currentReadingModel = null;
                }
            });
            dialog.show(getSupportFragmentManager(), "evaluate_work_dialog");
        }
    }

    private void postEvaluateWorkRequest(long workDetailId, int score, String content) {
        // The dialog's integer score is widened to double for the request.
        BaseManager.postRequest(new EvaluateWorkDetailMessage(workDetailId, (double)score, content), new BaseManager.ResultReceiver<EvaluateWorkDetailMessage>() {
            @Override
            public void receiveResult(Boolean isSuccess, ErrorCode errorCode, String errorMessage, EvaluateWorkDetailMessage result) {
                if (isSuccess) {
                    // A successful evaluation reloads the whole page, so updated scores and
                    // evaluated flags come from the server.
                    loadData();
                } else {
                    toast(errorMessage);
                }
            }
        });
    }

    private void loadData() {
        GetDetailByIdMessage msg = new GetDetailByIdMessage(homeworkId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetDetailByIdMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage, GetDetailByIdMessage result) {
                if (!success) {
                    HomeworkPage.this.toast(errorMessage);
                } else {
                    homework = result.getHomework();
                    // The current rows are cleared before the new list is set, so a reload
                    // replaces the rows rather than appending to them.
                    model.getRootList().getCurrentList().clear();

                    List<Object> myHomework = new ArrayList<>();
                    // Wrapped in a list to match the setter; the header click handler reads it
                    // back with get(0).
                    myHomework.add(result.getMyHomework());
                    model.setMyHomework(myHomework);

                    List<Object> dataList = new ArrayList<>();
                    HomeworkDescSummaryViewModel m1 = new HomeworkDescSummaryViewModel();
                    dataList.add(m1);

                    HomeworkVerticalItemContainerViewModel m2 = new HomeworkVerticalItemContainerViewModel();
                    List<Object> verticalDataList = new ArrayList<>();
                    List<HomeworkDetail> homeworkDetails = result.getDetailList();
                    // The first three details become vertical rows, or fewer if the list is
                    // shorter. With 5 details, indices 0–2 go here and 3–4 go to the grid. With 2
                    // details, there are two vertical rows and the empty placeholder.
                    for (int i = 0; i < 3; i++) {
                        if (i < homeworkDetails.size()) {
                            HomeworkVerticalItemSummaryViewModel listSummaryModel = createVerticalSummaryModel(homeworkDetails.get(i));
                            verticalDataList.add(listSummaryModel);
                        }
                    }
                    m2.getVerticalItemList().setList(verticalDataList);
                    dataList.add(m2);

                    HomeworkCompleteTitleSummaryViewModel m3 = new HomeworkCompleteTitleSummaryViewModel();
                    List<Object> randomHomework = new ArrayList<>();
                    randomHomework.add(result.getRandHomework());
                    m3.setRandomHomework(randomHomework);
                    dataList.add(m3);

                    if (homeworkDetails.size() > 3) {
                        // subList is a view backed by the response list; the grid binder copies it
                        // when it creates the adapter.
                        List<HomeworkDetail> gridDataList = homeworkDetails.subList(3, homeworkDetails.size());
                        HomeworkGridItemContainerViewModel m4 = new HomeworkGridItemContainerViewModel();
                        m4.setGridDataList(gridDataList);
                        dataList.add(m4);
                    } else {
                        // Shown in place of the grid when there are three or fewer details.
                        dataList.add(ListEmptyPage.createEmptyPage(R.drawable.empty_page_bear, "其他同学正在奋力完成中...", 0));
                    }

                    model.getRootList().setList(dataList);

                    // Reached only after myHomework is set above, which the header click handler
                    // depends on.
                    showHeaderRightArea();
                }
            }
        });
    }

    /**
     * Copies the fields of one detail into a row model, including the user's avatar and name from
     * the nested user object.
     */
    private HomeworkVerticalItemSummaryViewModel createVerticalSummaryModel(HomeworkDetail homeworkDetail) {
        HomeworkVerticalItemSummaryViewModel m = new HomeworkVerticalItemSummaryViewModel();
        m.setDetailId(homeworkDetail.getDetailId());
        m.setTopicId(homeworkDetail.getTopicId());
        m.setScore(homeworkDetail.getAvgScore());
        m.setIsRecommand(homeworkDetail.getIsRecommend());
        m.setIsEvaluate(homeworkDetail.getIsEvaluate());
        m.setAvatar(homeworkDetail.getUser().getAvatarFile());
        m.setName(homeworkDetail.getUser().getUserName());
        return m;
    }
}
