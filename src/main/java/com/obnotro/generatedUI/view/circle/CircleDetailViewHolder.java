/*
 * Wraps the circle detail screen: a bottom button, four creation icons and their container, a
 * navigation bar child holder and a refreshable topic list. The list accepts five item types,
 * mapped to layouts and holder/model pairs from the task, topic and circle packages. bindViewModel
 * casts to CircleDetailViewModel and binds only the header and the topic list; the button and
 * icons are exposed through getters. setHeader and setCircleTopicList unbind, then swap a child
 * holder by reflection.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.obnotro.generatedUI.view.task.TaskInstructionSummaryViewHolder;
import com.obnotro.generatedUI.view.task.TaskInstructionSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewModel;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class CircleDetailViewHolder extends BaseViewHolder {

    Button bottomButton;

    ImageView createCircle;

    ImageView createCircleTopic;

    ImageView createCircleVideo;

    ImageView createUploadVideo;

    View createCircleContainer;

    NavigationBarViewHolder header;

    RefreshListViewHolder circleTopicList;

    public CircleDetailViewHolder(Context context, View itemView) {
        super(context, itemView);
        bottomButton = (Button) itemView.findViewById(R.id.bottom_button);
        createCircle = (ImageView) itemView.findViewById(R.id.create_circle);
        createCircleTopic = (ImageView) itemView.findViewById(R.id.create_circle_topic);
        createCircleVideo = (ImageView) itemView.findViewById(R.id.create_circle_video);
        createUploadVideo = (ImageView) itemView.findViewById(R.id.create_upload_video);
        createCircleContainer = itemView.findViewById(R.id.create_circle_container);
        // Each child holder is built on the sub-view with its own id.
        header = new NavigationBarViewHolder(context, itemView.findViewById(R.id.header));
        circleTopicList = new RefreshListViewHolder(context, itemView.findViewById(R.id.circle_topic_list));
        // Type ids 1 to 5 select the item kind: 1 is a task instruction summary, 2 a topic lecture
        // summary, 3 the stick-top container, 4 an empty page and 5 an empty lecture page.
        circleTopicList.registerViewAndModel(1, R.layout.layout_task_task_instruction_summary, TaskInstructionSummaryViewHolder.class, TaskInstructionSummaryViewModel.class);
        circleTopicList.registerViewAndModel(2, R.layout.layout_topic_topic_lecture_summary, TopicLectureSummaryViewHolder.class, TopicLectureSummaryViewModel.class);
        circleTopicList.registerViewAndModel(3, R.layout.layout_circle_topic_stick_top_container, TopicStickTopContainerViewHolder.class, TopicStickTopContainerViewModel.class);
        circleTopicList.registerViewAndModel(4, R.layout.layout_circle_empty_page, EmptyPageViewHolder.class, EmptyPageViewModel.class);
        circleTopicList.registerViewAndModel(5, R.layout.layout_circle_lecture_empty_page, LectureEmptyPageViewHolder.class, LectureEmptyPageViewModel.class);
    }

    public Button getBottomButton() {
        return bottomButton;
    }

    public ImageView getCreateCircle() {
        return createCircle;
    }

    public ImageView getCreateCircleTopic() {
        return createCircleTopic;
    }

    public ImageView getCreateCircleVideo() {
        return createCircleVideo;
    }

    public ImageView getCreateUploadVideo() {
        return createUploadVideo;
    }

    public View getCreateCircleContainer() {
        return createCircleContainer;
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    public <T extends NavigationBarViewHolder> void setHeader(Class<T> clazz) {
        try{
            // unbindViewModel runs before the reflective lookup. If the lookup or the constructor
            // call then throws, the exception is ignored and the old header stays in place, having
            // already been through unbindViewModel, until bindViewModel is called again.
            unbindViewModel();
            Constructor<T> c = clazz.getConstructor(Context.class, View.class);
            header = c.newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    public RefreshListViewHolder getCircleTopicList() {
        return circleTopicList;
    }

    public <T extends RefreshListViewHolder> void setCircleTopicList(Class<T> clazz) {
        try{
            unbindViewModel();
            Constructor<T> c = clazz.getConstructor(Context.class, View.class);
            // None of the five registrations made in the constructor carry over to this new
            // instance.
            circleTopicList = c.newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    @Override
    public void bindViewModel(Object viewModel) {
        CircleDetailViewModel m = (CircleDetailViewModel) viewModel;
        // The header is bound before the list. A model of any other type makes the cast above
        // throw ClassCastException.
        header.bindViewModel(m.getHeader());
        circleTopicList.bindViewModel(m.getCircleTopicList());
    }

}
