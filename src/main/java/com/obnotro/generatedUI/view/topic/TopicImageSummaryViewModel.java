/*
 * Keeps the image-summary row's state as RxJava BehaviorSubjects: three view-facing strings for
 * the cover, video mask and play button, an Integer topic type, and three URLs for an image, a
 * video thumbnail and an article image. Each setter pushes its argument with onNext and each
 * getter returns the subject itself. A view that subscribes through a getter gets the latest value
 * pushed and every later one. The subjects start empty, so a subscriber gets nothing until the
 * matching setter has run once.
 */
package com.obnotro.generatedUI.view.topic;

import rx.subjects.BehaviorSubject;

/**
 * TopicImageSummary 界面部件的 ViewModel
 */
public class TopicImageSummaryViewModel extends TopicBaseSummaryViewModel {
    //封面
    protected BehaviorSubject<String> img;
    //视频遮罩
    protected BehaviorSubject<String> videoMask;
    //视频播放按钮
    protected BehaviorSubject<String> videoButton;
    //Topic类型
    protected BehaviorSubject<Integer> topicType;
    //图片url
    protected BehaviorSubject<String> imageUrl;
    //视频封面url
    protected BehaviorSubject<String> videoThumbUrl;
    //文章图片url
    protected BehaviorSubject<String> articleImgUrl;

    /**
     * Every subject is created without an initial value, and on subscribe it replays only the most
     * recent onNext. For example, if imageUrl is set to "a" and then "b" before anyone subscribes,
     * a new subscriber sees only "b".
     */
    public TopicImageSummaryViewModel() {
        super();
        img = BehaviorSubject.create();
        videoMask = BehaviorSubject.create();
        videoButton = BehaviorSubject.create();
        topicType = BehaviorSubject.create();
        imageUrl = BehaviorSubject.create();
        videoThumbUrl = BehaviorSubject.create();
        articleImgUrl = BehaviorSubject.create();
    }

    public BehaviorSubject<String> getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img.onNext(img);
    }

    public BehaviorSubject<String> getVideoMask() {
        return videoMask;
    }

    public void setVideoMask(String videoMask) {
        this.videoMask.onNext(videoMask);
    }

    public BehaviorSubject<String> getVideoButton() {
        return videoButton;
    }

    public void setVideoButton(String videoButton) {
        this.videoButton.onNext(videoButton);
    }

    public BehaviorSubject<Integer> getTopicType() {
        return topicType;
    }

    /**
     * Values go out unchanged, and pushing the same Integer twice emits it twice because the
     * subject does not drop repeats.
     */
    public void setTopicType(Integer topicType) {
        this.topicType.onNext(topicType);
    }

    public BehaviorSubject<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl.onNext(imageUrl);
    }

    public BehaviorSubject<String> getVideoThumbUrl() {
        return videoThumbUrl;
    }

    public void setVideoThumbUrl(String videoThumbUrl) {
        this.videoThumbUrl.onNext(videoThumbUrl);
    }

    public BehaviorSubject<String> getArticleImgUrl() {
        return articleImgUrl;
    }

    public void setArticleImgUrl(String articleImgUrl) {
        this.articleImgUrl.onNext(articleImgUrl);
    }
}
