/*
 * Carries the display state of one circle post summary as BehaviorSubjects, each fed by a setter
 * and handed out by a getter for subscribers. Data enters from a CircleTopic API model through one
 * of two paths. fromModel builds a fresh instance, while applyFrom pushes into an existing one so
 * bound views see the change. Both copy the same seven fields, and the rest are set only through
 * their own setters. The nested image list model is a plain field.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.ralvilia.generatedAPI.API.model.CircleTopic;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class CirclePostDetailSummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<String> avatar = BehaviorSubject.create();
    protected BehaviorSubject<String> name = BehaviorSubject.create();
    protected BehaviorSubject<String> postTitle = BehaviorSubject.create();
    protected BehaviorSubject<String> content = BehaviorSubject.create();
    protected BehaviorSubject<String> tvCircleName = BehaviorSubject.create();
    /**
     * The circle id travels alongside the circle name; the matching holder has no view that shows
     * it.
     */
    protected BehaviorSubject<Long> circleId = BehaviorSubject.create();
    protected BehaviorSubject<String> longTextTitle = BehaviorSubject.create();
    protected BehaviorSubject<String> longTextImg = BehaviorSubject.create();
    /**
     * praises, images and article use the raw List type, so element types are not checked when
     * values are set.
     */
    protected BehaviorSubject<List> praises = BehaviorSubject.create();
    /**
     * Counts are boxed Integers, and a null from the source is emitted as is rather than turned
     * into zero.
     */
    protected BehaviorSubject<Integer> browseCount = BehaviorSubject.create();
    protected BehaviorSubject<Integer> commentCount = BehaviorSubject.create();
    protected BehaviorSubject<Integer> praiseCount = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isPraised = BehaviorSubject.create();
    protected BehaviorSubject<String> shareUrl = BehaviorSubject.create();
    protected BehaviorSubject<String> praiseIcon = BehaviorSubject.create();
    protected BehaviorSubject<String> organizationName = BehaviorSubject.create();
    protected BehaviorSubject<String> level = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isHr = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> certified = BehaviorSubject.create();
    protected BehaviorSubject<List> images = BehaviorSubject.create();
    protected BehaviorSubject<List> article = BehaviorSubject.create();
    /**
     * Plain field, not a subject; the summary holder reads it on each bind for its image list.
     */
    protected ListViewModel imageList = new ListViewModel();
    public BehaviorSubject<String> getAvatar(){
        return avatar;
    }
    public void setAvatar( String avatar) {
        // Setters emit through onNext. A BehaviorSubject holds only the latest value, so each call
        // replaces what new subscribers will receive.
        this.avatar.onNext(avatar);
    }
    public BehaviorSubject<String> getName(){
        return name;
    }
    public void setName( String name) {
        this.name.onNext(name);
    }
    public BehaviorSubject<String> getPostTitle(){
        return postTitle;
    }
    public void setPostTitle( String postTitle) {
        this.postTitle.onNext(postTitle);
    }
    public BehaviorSubject<String> getContent(){
        return content;
    }
    public void setContent( String content) {
        this.content.onNext(content);
    }
    public BehaviorSubject<String> getTvCircleName(){
        return tvCircleName;
    }
    public void setTvCircleName( String tvCircleName) {
        this.tvCircleName.onNext(tvCircleName);
    }
    public BehaviorSubject<Long> getCircleId(){
        return circleId;
    }
    public void setCircleId( Long circleId) {
        this.circleId.onNext(circleId);
    }
    public BehaviorSubject<String> getLongTextTitle(){
        return longTextTitle;
    }
    public void setLongTextTitle( String longTextTitle) {
        this.longTextTitle.onNext(longTextTitle);
    }
    public BehaviorSubject<String> getLongTextImg(){
        return longTextImg;
    }
    public void setLongTextImg( String longTextImg) {
        this.longTextImg.onNext(longTextImg);
    }
    public BehaviorSubject<List> getPraises(){
        return praises;
    }
    public void setPraises( List praises) {
        this.praises.onNext(praises);
    }
    public BehaviorSubject<Integer> getBrowseCount(){
        return browseCount;
    }
    public void setBrowseCount( Integer browseCount) {
        this.browseCount.onNext(browseCount);
    }
    public BehaviorSubject<Integer> getCommentCount(){
        return commentCount;
    }
    public void setCommentCount( Integer commentCount) {
        this.commentCount.onNext(commentCount);
    }
    public BehaviorSubject<Integer> getPraiseCount(){
        return praiseCount;
    }
    public void setPraiseCount( Integer praiseCount) {
        this.praiseCount.onNext(praiseCount);
    }
    public BehaviorSubject<Boolean> getIsPraised(){
        return isPraised;
    }
    public void setIsPraised( Boolean isPraised) {
        this.isPraised.onNext(isPraised);
    }
    public BehaviorSubject<String> getShareUrl(){
        return shareUrl;
    }
    public void setShareUrl( String shareUrl) {
        this.shareUrl.onNext(shareUrl);
    }
    public BehaviorSubject<String> getPraiseIcon(){
        return praiseIcon;
    }
    public void setPraiseIcon( String praiseIcon) {
        this.praiseIcon.onNext(praiseIcon);
    }
    public BehaviorSubject<String> getOrganizationName(){
        return organizationName;
    }
    public void setOrganizationName( String organizationName) {
        this.organizationName.onNext(organizationName);
    }
    public BehaviorSubject<String> getLevel(){
        return level;
    }
    public void setLevel( String level) {
        this.level.onNext(level);
    }
    public BehaviorSubject<Boolean> getIsHr(){
        return isHr;
    }
    public void setIsHr( Boolean isHr) {
        this.isHr.onNext(isHr);
    }
    public BehaviorSubject<Boolean> getCertified(){
        return certified;
    }
    public void setCertified( Boolean certified) {
        this.certified.onNext(certified);
    }
    public BehaviorSubject<List> getImages(){
        return images;
    }
    public void setImages( List images) {
        this.images.onNext(images);
    }
    public BehaviorSubject<List> getArticle(){
        return article;
    }
    public void setArticle( List article) {
        this.article.onNext(article);
    }
    public ListViewModel getImageList() {
        return imageList;
    }
    /**
     * Swapping the model here does not rebind a holder already bound to the old one.
     */
    public void setImageList( ListViewModel imageList) {
        this.imageList = imageList;
    }

    /**
     * Copies title, content, circle name, circle id and the three counts, with the API's pv count
     * becoming browseCount. Example: a topic with pvCount 120, commentCount 4 and praiseCount 9
     * yields subjects holding 120, 4 and 9. Avatar, name, images and the other uncopied subjects
     * stay empty, so their subscribers get nothing. A null topic throws NullPointerException at
     * the first getter.
     */
    public static CirclePostDetailSummaryViewModel fromModel(CircleTopic o){
        CirclePostDetailSummaryViewModel m = new CirclePostDetailSummaryViewModel();
        m.setPostTitle(o.getTitle());
        m.setContent(o.getContent());
        m.setTvCircleName(o.getCircleName());
        m.setCircleId(o.getCircleId());
        m.setBrowseCount(o.getPvCount());
        m.setCommentCount(o.getCommentCount());
        m.setPraiseCount(o.getPraiseCount());
        return m;
    }
    /**
     * Same mapping as fromModel, but on this instance. Each setter emits to current subscribers
     * right away, in the order listed, and fields the topic does not cover keep their previous
     * values. Calling it twice with the same topic emits every value again.
     */
    public void applyFrom(CircleTopic o){
        setPostTitle(o.getTitle());
        setContent(o.getContent());
        setTvCircleName(o.getCircleName());
        setCircleId(o.getCircleId());
        setBrowseCount(o.getPvCount());
        setCommentCount(o.getCommentCount());
        setPraiseCount(o.getPraiseCount());
    }
}
