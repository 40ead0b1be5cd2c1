/*
 * Runs a step-by-step onboarding dialog built from a guide-items message passed in the fragment
 * arguments. It offers a grid of circles to join, then lectures to collect, then tasks to accept.
 * onCreateView reads the message, wires the circle grid and the binders for the two list-row
 * types, and setDataToModel stores the three lists in the shared view model and picks the first
 * step that has content. Each step's button handler gathers the selected ids, posts the matching
 * request through BaseManager, and on success moves to the next non-empty step. When no step is
 * left, the OnGuideCompletedListener is told the guide is finished.
 */
package com.ralvilia.app.ui.guide;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.guide.GuideLectureSummaryViewHolder;
import com.obnotro.generatedUI.view.guide.GuideLectureSummaryViewModel;
import com.obnotro.generatedUI.view.guide.GuidePageViewHolder;
import com.obnotro.generatedUI.view.guide.GuidePageViewModel;
import com.obnotro.generatedUI.view.guide.GuideTaskSummaryViewHolder;
import com.obnotro.generatedUI.view.guide.GuideTaskSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.GuideCircleGridAdapter;
import com.ralvilia.app.bean.GuideGridCircleItem;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.generatedAPI.API.circle.CollectTopicsMessage;
import com.ralvilia.generatedAPI.API.circle.GetGuideItemsMessage;
import com.ralvilia.generatedAPI.API.circle.JoinCirclesMessage;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.ralvilia.generatedAPI.API.model.Task;
import com.ralvilia.generatedAPI.API.task.AcceptTasksMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GuidePageDialog extends DialogFragment {

    /**
     * Deserialized from the arguments under "guide_page_item_data", so the caller must put a
     * GetGuideItemsMessage there before the dialog is shown.
     */
    private GetGuideItemsMessage data;
    private GuidePageViewHolder viewHolder;
    /**
     * Shared by every step: it keeps the circles, lectures and tasks lists, and one item list that
     * the lecture step and the task step both fill in turn.
     */
    private GuidePageViewModel model = new GuidePageViewModel();
    /**
     * Rebuilt from scratch on each circles emission; the grid adapter is created over this exact
     * list.
     */
    private List<GuideGridCircleItem> circlesData;
    private GridView gvCircleList;
    private GuideCircleGridAdapter adapter;
    /**
     * Called without a null check from setDataToModel and from all three button handlers, so it
     * must be set before the view is created.
     */
    private OnGuideCompletedListener listener;

    public void setGuideCompletedListener(OnGuideCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a frameless dialog whose look comes entirely from the guide theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.guide_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_guide_guide_page, container, false);
        data = (GetGuideItemsMessage) getArguments().getSerializable("guide_page_item_data");

        viewHolder = new GuidePageViewHolder(getActivity(), v);
        gvCircleList = (GridView) viewHolder.getGvCircleList();
        // A colour of 0 is fully transparent, so tapping a grid cell draws no system highlight.
        gvCircleList.setSelector(new ColorDrawable(0));
        // The button starts on the join-circles step; showRecommendLectures and showRecommendTasks
        // later swap in their own handlers.
        viewHolder.getTvButton().setOnClickListener(joinCirclesListener);

        // binder注册
        viewHolder.getSubscription().add(model.getCircles().subscribe(new Action1<List>() {
            @Override
            public void call(List circles) {
                setCirclesData(circles);
                adapter = new GuideCircleGridAdapter(getActivity(), circlesData);
                gvCircleList.setAdapter(adapter);
                gvCircleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        // Only asks the adapter to redraw; this listener does not change any
                        // item's selected flag.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }));
        // Lets the shared item list render any GuideLectureSummaryViewModel entry with a lecture
        // row holder.
        viewHolder.getItemList().registerBinder(GuideLectureSummaryViewHolder.class, GuideLectureSummaryViewModel.class, new DynamicContentViewHolder.Binder<GuideLectureSummaryViewHolder, GuideLectureSummaryViewModel>() {
            @Override
            public void bind(final GuideLectureSummaryViewHolder v, final GuideLectureSummaryViewModel m) {
                // A null or empty image URL skips the loader call entirely.
                if(!TextUtils.isEmpty(m.getIvLectureImg().getValue())) {
                    ImgLoader.displayRadius(v.getIvLectureImg(), m.getIvLectureImg().getValue(),
                            PixelUtil.dp2px(3), R.drawable.guide_page_default_lecture_icon);
                }
                v.getTvLectureTitle().setText(m.getTvLectureTitle().getValue());
                // Keeps the check mask in step with the selected flag, so toggling the model is
                // enough to update the row.
                v.getSubscription().add(m.getSelected().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSelected) {
                        v.getRlCheckedMask().setVisibility(isSelected ? View.VISIBLE : View.GONE);
                    }
                }));
                v.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag; the subscription above then shows or hides the mask.
                        m.setSelected(!m.getSelected().getValue());
                    }
                });
            }
        });
        // The same pattern for task rows, plus an underlined day count.
        viewHolder.getItemList().registerBinder(GuideTaskSummaryViewHolder.class, GuideTaskSummaryViewModel.class, new DynamicContentViewHolder.Binder<GuideTaskSummaryViewHolder, GuideTaskSummaryViewModel>() {
            @Override
            public void bind(final GuideTaskSummaryViewHolder v, final GuideTaskSummaryViewModel m) {
                if(!TextUtils.isEmpty(m.getIvTaskImg().getValue())) {
                    ImgLoader.displayRadius(v.getIvTaskImg(), m.getIvTaskImg().getValue(),
                            PixelUtil.dp2px(3), R.drawable.guide_page_default_task_icon);
                }
                v.getTvTaskTitle().setText(m.getTvTaskTitle().getValue());
                // String.valueOf turns the day value into text before it is set.
                v.getTvDays().setText(String.valueOf(m.getTvDays().getValue()));
                // setPaintFlags replaces all existing paint flags with the underline flag alone.
                v.getTvDays().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                v.getSubscription().add(m.getSelected().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSelected) {
                        v.getRlCheckedMask().setVisibility(isSelected ? View.VISIBLE : View.GONE);
                    }
                }));
                v.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m.setSelected(!m.getSelected().getValue());
                    }
                });
            }
        });

        // May call the listener or switch steps before the view is even returned.
        setDataToModel(data);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding here and unbinding in onPause ties model updates to the time the dialog is in
        // the foreground.
        viewHolder.bindViewModel(model);
        MobclickAgent.onPageStart("guide_page_dialog");
    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        MobclickAgent.onPageEnd("guide_page_dialog");
    }

    /**
     * Stores only non-empty lists, then picks the opening step. With circles present, the
     * already-wired grid stays. Otherwise, with no circles and 3 topics, lectures show first. With
     * no circles, no topics and 2 tasks, tasks show. With all three empty, the guide completes at
     * once.
     */
    private void setDataToModel(GetGuideItemsMessage result) {
        if (isNotEmptyList(result.getCircles())){
            model.setCircles(result.getCircles());
        }
        if (isNotEmptyList(result.getCircleTopics())){
            model.setLectures(result.getCircleTopics());
        }
        if (isNotEmptyList(result.getTasks())){
            model.setTasks(result.getTasks());
        }
        // The circles-present branch is empty on purpose: the circle grid and its join handler
        // were set up in onCreateView.
        if(isNotEmptyList(result.getCircles())){
        }else if(!isNotEmptyList(result.getCircles()) && isNotEmptyList(result.getCircleTopics())){
            showRecommendLectures();
        }else if(!isNotEmptyList(result.getCircleTopics()) && isNotEmptyList(result.getTasks())){
            showRecommendTasks();
        }else {
            listener.onGuideComplete();
        }
    }

    private boolean isNotEmptyList(List list){
        // True only for a non-null list with at least one element.
        return list != null && list.size() > 0 ? true : false;
    }

    /**
     * The raw List from the subscription is taken as Circle objects; each becomes a grid item
     * carrying id, icon and name.
     */
    private void setCirclesData(List<Circle> circles) {
        circlesData = new ArrayList<>();
        for(Circle circle : circles) {
            GuideGridCircleItem item = new GuideGridCircleItem(circle.getCircleId(), circle.getIcon(), circle.getName());
            circlesData.add(item);
        }
    }

    /**
     * Switches the dialog to the lecture step: the button now collects topics, the grid is hidden,
     * and the index image shows step 2 of 3.
     */
    private void showRecommendLectures(){
        viewHolder.getTvButton().setOnClickListener(collectTopicsListener);
        viewHolder.getTvTitle().setText("优秀讲座，引导人生");
        viewHolder.getTvDesc().setText(" 微讲座：十五分钟带你了解新知识，掌握新技能");
        viewHolder.getTvButton().setText("确认收藏");
        viewHolder.getGvCircleList().setVisibility(View.GONE);
        viewHolder.getIvIndex().setBackgroundResource(R.drawable.icon_guide_page_index_2_3);
        // Callers reach here only after checking that the lectures list is non-empty.
        setLecturesData(model.getLectures().getValue());
    }

    /**
     * Switches to the final task step, whose button accepts tasks, and marks the index as step 3
     * of 3.
     */
    private void showRecommendTasks(){
        viewHolder.getTvButton().setOnClickListener(acceptTasksListener);
        viewHolder.getTvTitle().setText("知行合一，立即体验");
        viewHolder.getTvDesc().setText(" 体验：身体力行，把你的青春过到满分");
        viewHolder.getTvButton().setText("立即领取");
        viewHolder.getIvIndex().setBackgroundResource(R.drawable.icon_guide_page_index_3_3);
        setTasksData(model.getTasks().getValue());
    }

    private View.OnClickListener joinCirclesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(getActivity(), "guide_page_dialog_join_circle_btn");
            final List<Long> selectedCircleIds = new ArrayList<>();
            // Relies on the adapter created by the circles subscription.
            List<GuideGridCircleItem> circles = adapter.getDataList();
            for(GuideGridCircleItem item : circles) {
                if(item.isSelected()) {
                    selectedCircleIds.add(item.getId());
                }
            }
            // With nothing selected no request is sent, and the dialog moves straight to the next
            // non-empty step.
            if(selectedCircleIds.size() == 0) {
                if(isNotEmptyList(model.getLectures().getValue())){
                    showRecommendLectures();
                }else if(isNotEmptyList(model.getTasks().getValue())){
                    showRecommendTasks();
                }else{
                    listener.onGuideComplete();
                }
            } else {
                JoinCirclesMessage msg = new JoinCirclesMessage(selectedCircleIds);
                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<JoinCirclesMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode code, String message, JoinCirclesMessage result) {
                        // On failure the dialog stays on this step and shows the server's message,
                        // so the user can retry.
                        if(success) {
                            if(isNotEmptyList(model.getLectures().getValue())){
                                showRecommendLectures();
                            }else if(isNotEmptyList(model.getTasks().getValue())){
                                showRecommendTasks();
                            }else{
                                listener.onGuideComplete();
                            }
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    };

    private View.OnClickListener collectTopicsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(getActivity(), "guide_page_dialog_collect_lectures_btn");
            final List<Long> selectLectureIds = new ArrayList<>();
            // The cast holds because this handler is installed only while the item list holds
            // lecture models.
            for (Object obj : model.getItemList().getCurrentList()) {
                GuideLectureSummaryViewModel m = (GuideLectureSummaryViewModel) obj;
                if (m.getSelected().getValue()) {
                    selectLectureIds.add(m.getLectureId().getValue());
                }
            }
            // Skipping the request when nothing is selected still advances to tasks, or finishes
            // the guide if there are none.
            if (selectLectureIds.size() == 0) {
                if(isNotEmptyList(model.getTasks().getValue())){
                    showRecommendTasks();
                }else{
                    listener.onGuideComplete();
                }
            } else {
                CollectTopicsMessage msg = new CollectTopicsMessage(selectLectureIds);
                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CollectTopicsMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode code, String message, CollectTopicsMessage result) {
                        if (success) {
                            if(isNotEmptyList(model.getTasks().getValue())){
                                showRecommendTasks();
                            }else{
                                listener.onGuideComplete();
                            }
                        }else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    };


    private View.OnClickListener acceptTasksListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(getActivity(), "guide_page_dialog_accept_tasks_btn");
            List<Long> selectedTaskIds = new ArrayList<>();
            for (Object obj : model.getItemList().getCurrentList()) {
                // The cast holds because this handler is installed only while the item list holds
                // task models.
                GuideTaskSummaryViewModel m = (GuideTaskSummaryViewModel) obj;
                if (m.getSelected().getValue()) {
                    selectedTaskIds.add(m.getTaskId().getValue());
                }
            }
            // Accepting no tasks ends the guide without any request.
            if (selectedTaskIds.size() == 0) {
                listener.onGuideComplete();
            } else {
                AcceptTasksMessage msg = new AcceptTasksMessage(selectedTaskIds);
                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<AcceptTasksMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode code, String message, AcceptTasksMessage result) {
                        if (success) {
                            listener.onGuideComplete();
                        }else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    };


    /**
     * Builds one lecture model per topic. Each model uses the first image's thumbnail when one
     * exists, and the list replaces the shared item list.
     */
    private void setLecturesData(List<CircleTopic> lectures) {
        List<Object> list = new ArrayList<>();
        for(int i = 0; i < lectures.size(); i++) {
            GuideLectureSummaryViewModel m = new GuideLectureSummaryViewModel();
            m.setLectureId(lectures.get(i).getTopicId());
            if (lectures.get(i).getImages() != null && lectures.get(i).getImages().size() > 0) {
                m.setIvLectureImg(lectures.get(i).getImages().get(0).getThumbnail_url());
            }
            m.setTvLectureTitle(lectures.get(i).getTitle());
            // Preselects the first two entries; with 5 lectures, indices 0 and 1 start selected
            // and indices 2 to 4 do not.
            m.setSelected(i < 2 ? true : false);
            list.add(m);
        }
        model.getItemList().setList(list);
    }

    private void setTasksData(List<Task> tasks) {
        // Empties the current lecture entries before the task models replace them.
        model.getItemList().getCurrentList().clear();
        List<Object> list = new ArrayList<>();
        for(int i = 0; i < tasks.size(); i++) {
            GuideTaskSummaryViewModel m = new GuideTaskSummaryViewModel();
            m.setTaskId(tasks.get(i).getTaskId());
            m.setIvTaskImg(tasks.get(i).getIconUrl());
            m.setTvTaskTitle(tasks.get(i).getTitle());
            m.setTvDays(tasks.get(i).getDefaultCompletedTime());
            // Preselects the first two tasks, in the same way as the lectures.
            m.setSelected(i < 2 ? true : false);
            list.add(m);
        }
        model.getItemList().setList(list);
    }

    /**
     * Called once the user has passed the last step that has content, or when no step has any.
     */
    public static interface OnGuideCompletedListener {
        void onGuideComplete();
    }

}
