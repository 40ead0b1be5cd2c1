/*
 * Turns server CircleTopic records into summary view models for a topic list: text, image or
 * lecture. addTopicModelToList walks a list and hands each topic to addSingleTopicModelToList.
 * That method picks a factory by topic type and image presence, sets the resource label and
 * squared flag on text and image models, and appends the result to the shared dataList. Each
 * factory stores the source topic in a one-element list on its model. setCardInfoToModel wraps a
 * square-page card the same way, and the view binder later reads it back.
 */
package com.ralvilia.app.ui.topic;

import com.obnotro.generatedUI.view.topic.TopicBaseSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicImageSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicTextSummaryViewModel;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.generatedAPI.API.enums.TopicType;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.ralvilia.generatedAPI.API.model.Lecture;
import com.ralvilia.generatedAPI.API.model.SquarePageCardDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据组装工具类
 */
 public class TopicSummaryDataBinder {
    /**
     * 转换数据类型，加入到列表中
     */
    public static void addTopicModelToList(List<CircleTopic> list, List<Object> dataList) {
        // Topics added through this entry point are never flagged as resource topics. They are
        // appended in input order after whatever dataList already holds.
        for (CircleTopic circleTopic : list) {
            addSingleTopicModelToList(circleTopic, dataList, false);
        }
    }

    /**
     * 将单个circleTopic转换成对应的VM加入到dataList
     */
    public static void addSingleTopicModelToList(CircleTopic circleTopic,
            List<Object> dataList, boolean isResourceTopic) {
        TopicBaseSummaryViewModel vm = null;
        // A Normal topic with no images and any Wish topic become text models. A Lecture topic
        // becomes a lecture model. Every other case, such as a Normal topic with images, a Video
        // or an Article, becomes an image model.
        if ((circleTopic.getType() == TopicType.TopicTypeNormal && DataUtil.isEmptyList(circleTopic.getImages()))
                || circleTopic.getType() == TopicType.TopicTypeWish) {
            // 无图文本
            vm = createTopicTextModel(circleTopic);
            vm.setIsShowResLabel(isResourceTopic);
            // A squaredAt of null, zero or below counts as not squared; for example squaredAt 0
            // gives false.
            vm.setIsSquared(circleTopic.getSquaredAt() != null
                && circleTopic.getSquaredAt() > 0);
        } else if (circleTopic.getType() == TopicType.TopicTypeLecture) {
            // Lecture models get neither the resource label nor the squared flag here.
            vm = createTopicLectureModel(circleTopic);
        } else {
            // 有图文本
            vm = createTopicImageModel(circleTopic);
            vm.setIsShowResLabel(isResourceTopic);
            vm.setIsSquared(circleTopic.getSquaredAt() != null
                && circleTopic.getSquaredAt() > 0);
        }
        // vm is typed as the base model, so dataList ends up holding a mix of model subclasses.
        dataList.add(vm);
    }

    /**
     * 转换数据
     */
    public static TopicTextSummaryViewModel createTopicTextModel(CircleTopic circleTopic) {
        TopicTextSummaryViewModel vm = new TopicTextSummaryViewModel();
        vm.applyFrom(circleTopic);
        List<Object> objs = new ArrayList<>();
        objs.add(circleTopic);
        // The source topic is kept on the model in a one-element list, alongside the values
        // applied from it.
        vm.setCircleTopicObject(objs);
        return vm;
    }

    /**
     * 转换数据
     */
    public static TopicImageSummaryViewModel createTopicImageModel(CircleTopic circleTopic) {
        TopicImageSummaryViewModel vm = new TopicImageSummaryViewModel();
        vm.applyFrom(circleTopic);
        // The raw enum value is stored so bindTopicImageSummary can turn it back into a TopicType
        // and choose the picture and overlay.
        vm.setTopicType(circleTopic.getType().value);
        // Only the first image's thumbnail is used, and it is an empty string when there are no
        // images.
        vm.setImageUrl(DataUtil.isEmptyList(circleTopic.getImages()) ? "" : circleTopic.getImages().get(0).getThumbnail_url());
        vm.setVideoThumbUrl(circleTopic.getVideoThumbUrl());
        // Title and logo are set only for Article topics; a missing article gives an empty title
        // and logo.
        if (circleTopic.getType() == TopicType.TopicTypeArticle) {
            vm.setTitle(circleTopic.getArticle() != null ? circleTopic.getArticle().getTitle() : "");
            vm.setArticleImgUrl(circleTopic.getArticle() != null ? circleTopic.getArticle().getLogoUrl() : "");
        }
        List<Object> objs = new ArrayList<>();
        objs.add(circleTopic);
        vm.setCircleTopicObject(objs);
        return vm;
    }

    /**
     * bindTopicBaseSummary reads element 0 of this list when placed on the square page, so models
     * shown there need this call first.
     */
    public static void setCardInfoToModel(TopicBaseSummaryViewModel vm, SquarePageCardDetail card) {
        List<Object> cardList = new ArrayList<>();
        cardList.add(card);
        vm.setCardModel(cardList);
    }

    /**
     * 设置讲座信息到列表中
     */
    public static TopicLectureSummaryViewModel createTopicLectureModel(CircleTopic circleTopic) {
        TopicLectureSummaryViewModel vm = new TopicLectureSummaryViewModel();
        // A Lecture-type topic is expected to carry its Lecture, because labels, start time and
        // join count are read from it directly.
        Lecture lecture = circleTopic.getLecture();
        vm.setTopicId(circleTopic.getTopicId());
        vm.setTitle(circleTopic.getTitle());
        vm.setBgUrl(DataUtil.isEmptyList(circleTopic.getImages()) ? "" : circleTopic.getImages().get(0).getThumbnail_url());
        vm.setLabels(lecture.getLabels());
        vm.setTvStartTime(TimeUtil.formatLecturePostDetailTs(lecture.getStartTime()));
        // The count gets a suffix; for example 12 becomes "12人".
        vm.setTvJoinCount((lecture.getJoinCount()) + "人");
        List<Object> objs = new ArrayList<>();
        objs.add(circleTopic);
        vm.setCircleTopicObject(objs);
        return vm;
    }
}
