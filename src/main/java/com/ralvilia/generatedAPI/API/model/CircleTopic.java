/*
 * Holds one circle topic record. The JSON constructor checks and parses an object with snake_case
 * keys into typed fields, nested models and lists, and getJsonMap turns the fields back into a map
 * under the same keys. Changes are announced through the shared BehaviorSubject: each public
 * setter writes through its protected Impl counterpart and then calls triggerSubscription, while
 * updateFrom runs the Impl setters on a clone of the source and emits once. Nested single models
 * (user, shareInfo, article, lecture, wishDetail) are merged in place when old and new values are
 * both non-null. The parser, getJsonMap, equals, cloneTo, updateFrom and the
 * writeObject/readObject pair all visit the fields in the same order, so a new field has to be
 * added to each of them.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.TopicType;
import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

// generated_APIModel
public class CircleTopic
        extends APIModelBase<CircleTopic>
        implements Serializable, Cloneable {
    /**
     * Replays its most recent emission to each new subscriber. Once the JSON constructor, a setter
     * or updateFrom has emitted, a newly registered binder is called at once with this instance.
     * writeObject does not write it, so readObject has to create it again.
     */
    BehaviorSubject<CircleTopic> _subject = BehaviorSubject.create();

    /**
     * Subscribes a binder that is called with the model on every emission; completion and error
     * signals are ignored. Because the subject replays its latest value, the binder may already
     * run during this call if the model has emitted before. The returned Subscription is the only
     * handle for detaching the binder later.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CircleTopic> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<CircleTopic>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CircleTopic value) {
                // Emissions from this class always carry this. A null reaches the binder only if
                // other code calls onNext(null) on _subject, the way setUserImpl does for nested
                // models.
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * Subscribes like the one-argument form. With triggerNow the binder is also called directly
     * and synchronously with this after subscribing, which gives an initial bind even when the
     * subject has no value yet, as after the no-argument constructor or readObject.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CircleTopic> modelUpdateBinder,
                                             boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Pushes this instance to every current subscriber and makes it the replay value. It is
     * package-private, so only code in this package can force an emission without changing a
     * field.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * Required in JSON, so its absence makes the constructor throw. It stays null after the
     * no-argument constructor.
     */
    protected Long topicId;

    /**
     * Leaves every field null and emits nothing, so the subject has no replay value yet. clone
     * uses this constructor and then fills the fields through cloneTo.
     */
    public CircleTopic() {

    }

    /**
     * Parses keys in a fixed order and stops at the first problem. A missing required key
     * (topic_id, user, created_at, updated_at, content, comment_count, praise_count, pv_count,
     * is_recommend, type) throws ParameterCheckFailException, while a missing optional key leaves
     * its field null. A key that is present but holds a value the org.json getter cannot convert
     * throws from that getter instead, and the half-built object never reaches the caller.
     */
    public CircleTopic(JSONObject obj) throws Exception {
        // parse field
        if (!obj.has("topic_id")) {
            throw new ParameterCheckFailException("topicId is missing in model CircleTopic");
        }
        // Ids and timestamps are read with getLong and kept as Long, so values beyond the int
        // range survive; the counters below use getInt.
        topicId = obj.getLong("topic_id");

        // parse field
        if (obj.has("circle_id")) {
            circleId = obj.getLong("circle_id");
        } else {
            // An absent optional key gives null rather than a default value, so getJsonMap later
            // leaves the key out unless it is writing to the database.
            circleId = null;
        }

        // parse field
        if (obj.has("circle_name")) {
            circleName = obj.getString("circle_name");
        } else {
            circleName = null;
        }

        // parse field
        if (!obj.has("user")) {
            throw new ParameterCheckFailException("user is missing in model CircleTopic");
        }
        // Read as a plain Object first because the value need not be a JSONObject. An empty
        // JSONArray is swapped for an empty JSONObject before the cast, so "user": [] yields a
        // CommonUserInfo built from {}; any other non-object value makes the cast throw
        // ClassCastException.
        Object tmpUserObj = obj.get("user");
        if (tmpUserObj instanceof JSONArray && ((JSONArray)tmpUserObj).length() == 0) {
            tmpUserObj = new JSONObject();
        }
        // Parsing of the nested object happens in CommonUserInfo's own constructor, and any
        // exception it throws propagates out of this constructor.
        user = new CommonUserInfo((JSONObject)tmpUserObj);

        // parse field
        if (!obj.has("created_at")) {
            throw new ParameterCheckFailException("createdAt is missing in model CircleTopic");
        }
        createdAt = obj.getLong("created_at");

        // parse field
        if (!obj.has("updated_at")) {
            throw new ParameterCheckFailException("updatedAt is missing in model CircleTopic");
        }
        updatedAt = obj.getLong("updated_at");

        // parse field
        if (obj.has("title")) {
            title = obj.getString("title");
        } else {
            title = null;
        }

        // parse field
        if (obj.has("subtitle")) {
            subtitle = obj.getString("subtitle");
        } else {
            subtitle = null;
        }

        // parse field
        if (obj.has("brief_content")) {
            briefContent = obj.getString("brief_content");
        } else {
            briefContent = null;
        }

        // parse field
        if (!obj.has("content")) {
            throw new ParameterCheckFailException("content is missing in model CircleTopic");
        }
        // Required, so content is non-null on every instance built from JSON, unlike title,
        // subtitle and briefContent.
        content = obj.getString("content");

        // parse field
        if (obj.has("label")) {
            label = obj.getString("label");
        } else {
            label = null;
        }

        // parse field
        if (obj.has("essence")) {
            // Parsed with the inherited parseBoolean helper rather than getBoolean, and stored as
            // a Boolean so that null still means the key was absent.
            essence = parseBoolean(obj, "essence");
        } else {
            essence = null;
        }

        // parse field
        if (obj.has("badge_icon")) {
            badgeIcon = obj.getString("badge_icon");
        } else {
            badgeIcon = null;
        }

        // parse field
        if (!obj.has("comment_count")) {
            // comment_count, praise_count and pv_count are all required, so these three counters
            // are never null after JSON parsing.
            throw new ParameterCheckFailException("commentCount is missing in model CircleTopic");
        }
        commentCount = obj.getInt("comment_count");

        // parse field
        if (!obj.has("praise_count")) {
            throw new ParameterCheckFailException("praiseCount is missing in model CircleTopic");
        }
        praiseCount = obj.getInt("praise_count");

        // parse field
        if (!obj.has("pv_count")) {
            throw new ParameterCheckFailException("pvCount is missing in model CircleTopic");
        }
        pvCount = obj.getInt("pv_count");

        // parse field
        if (obj.has("images")) {
            // getJSONArray throws if the key holds anything but an array. The list is rebuilt
            // element by element in source order. An empty-array element becomes an Image parsed
            // from {} by the same rule as user, and a non-object element fails the cast. "images":
            // [] gives an empty list, which stays distinct from the null that an absent key gives.
            JSONArray tmpImagesObj = obj.getJSONArray("images");
            images = new ArrayList<Image>();
            for (int i=0; i < tmpImagesObj.length(); i++) {
                Object arrayElement = tmpImagesObj.get(i);
                if (arrayElement instanceof JSONArray && ((JSONArray)arrayElement).length() == 0) {
                    arrayElement = new JSONObject();
                }
                Image tmpImages = new Image((JSONObject)arrayElement);
                images.add(tmpImages);
            }
        } else {
            images = null;
        }

        // parse field
        if (obj.has("unread_count")) {
            // unread_count, praised_at and squared_at are optional; when a key is absent its field
            // is null, and getJsonMap then omits it.
            unreadCount = obj.getInt("unread_count");
        } else {
            unreadCount = null;
        }

        // parse field
        if (obj.has("praised_at")) {
            praisedAt = obj.getLong("praised_at");
        } else {
            praisedAt = null;
        }

        // parse field
        if (obj.has("praise_avatar_u_r_ls")) {
            JSONArray tmpPraiseAvatarURLsObj = obj.getJSONArray("praise_avatar_u_r_ls");
            praiseAvatarURLs = new ArrayList<String>();
            for (int i=0; i < tmpPraiseAvatarURLsObj.length(); i++) {
                // Each element must be a value that getString accepts. The list keeps source order
                // and any duplicates.
                String arrayElement = tmpPraiseAvatarURLsObj.getString(i);
                String tmpPraiseAvatarURLs = arrayElement;
                praiseAvatarURLs.add(tmpPraiseAvatarURLs);
            }
        } else {
            praiseAvatarURLs = null;
        }

        // parse field
        if (obj.has("comments")) {
            // Same element handling as images, with each element parsed into a CircleTopicComment.
            JSONArray tmpCommentsObj = obj.getJSONArray("comments");
            comments = new ArrayList<CircleTopicComment>();
            for (int i=0; i < tmpCommentsObj.length(); i++) {
                Object arrayElement = tmpCommentsObj.get(i);
                if (arrayElement instanceof JSONArray && ((JSONArray)arrayElement).length() == 0) {
                    arrayElement = new JSONObject();
                }
                CircleTopicComment tmpComments = new CircleTopicComment((JSONObject)arrayElement);
                comments.add(tmpComments);
            }
        } else {
            comments = null;
        }

        // parse field
        if (obj.has("squared_at")) {
            squaredAt = obj.getLong("squared_at");
        } else {
            squaredAt = null;
        }

        // parse field
        if (!obj.has("is_recommend")) {
            throw new ParameterCheckFailException("isRecommend is missing in model CircleTopic");
        }
        // Required, and parsed by the same parseBoolean helper as essence.
        isRecommend = parseBoolean(obj, "is_recommend");

        // parse field
        if (!obj.has("type")) {
            throw new ParameterCheckFailException("type is missing in model CircleTopic");
        }
        // TopicType.fromValue maps the integer code to an enum constant. getJsonMap writes
        // type.value back, so a round trip depends on fromValue and value agreeing.
        type = obj.has("type") ? TopicType.fromValue(obj.getInt("type")) : null;

        // parse field
        if (obj.has("video_u_r_l")) {
            // The key is read exactly as "video_u_r_l", and getJsonMap writes the same key back.
            videoURL = obj.getString("video_u_r_l");
        } else {
            videoURL = null;
        }

        // parse field
        if (obj.has("video_thumb_url")) {
            videoThumbUrl = obj.getString("video_thumb_url");
        } else {
            videoThumbUrl = null;
        }

        // parse field
        if (obj.has("share_info")) {
            // share_info, article, lecture and wish_detail are optional nested objects. They use
            // the same empty-array-to-empty-object swap as user.
            Object tmpShareInfoObj = obj.get("share_info");
            if (tmpShareInfoObj instanceof JSONArray && ((JSONArray)tmpShareInfoObj).length() == 0) {
                tmpShareInfoObj = new JSONObject();
            }
            shareInfo = new ShareInfo((JSONObject)tmpShareInfoObj);
        } else {
            shareInfo = null;
        }

        // parse field
        if (obj.has("nim_chatroom_id")) {
            // Read as a long, like the other ids.
            nimChatroomId = obj.getLong("nim_chatroom_id");
        } else {
            nimChatroomId = null;
        }

        // parse field
        if (obj.has("article")) {
            Object tmpArticleObj = obj.get("article");
            if (tmpArticleObj instanceof JSONArray && ((JSONArray)tmpArticleObj).length() == 0) {
                tmpArticleObj = new JSONObject();
            }
            article = new Article((JSONObject)tmpArticleObj);
        } else {
            article = null;
        }

        // parse field
        if (obj.has("tag")) {
            // An optional plain integer, kept as an Integer with no enum mapping, unlike type.
            tag = obj.getInt("tag");
        } else {
            tag = null;
        }

        // parse field
        if (obj.has("lecture")) {
            Object tmpLectureObj = obj.get("lecture");
            if (tmpLectureObj instanceof JSONArray && ((JSONArray)tmpLectureObj).length() == 0) {
                tmpLectureObj = new JSONObject();
            }
            lecture = new Lecture((JSONObject)tmpLectureObj);
        } else {
            lecture = null;
        }

        // parse field
        if (obj.has("wish_detail")) {
            Object tmpWishDetailObj = obj.get("wish_detail");
            if (tmpWishDetailObj instanceof JSONArray && ((JSONArray)tmpWishDetailObj).length() == 0) {
                tmpWishDetailObj = new JSONObject();
            }
            wishDetail = new WishTopicDetail((JSONObject)tmpWishDetailObj);
        } else {
            wishDetail = null;
        }

        // Emitting last makes the fully parsed instance the subject's replay value, so binders
        // registered afterwards are called at once with complete data.
        triggerSubscription();
    }

    protected Long circleId;

    protected String circleName;

    /**
     * Non-null after JSON parsing because user is required. When both the old and new values are
     * non-null, setUserImpl merges into the instance held here instead of replacing it.
     */
    protected CommonUserInfo user;

    protected Long createdAt;

    protected Long updatedAt;

    protected String title;

    protected String subtitle;

    protected String briefContent;

    protected String content;

    protected String label;

    /**
     * Tri-state: null means the value was absent or cleared. getJsonMap writes true and false as 1
     * and 0.
     */
    protected Boolean essence;

    protected String badgeIcon;

    protected Integer commentCount;

    protected Integer praiseCount;

    protected Integer pvCount;

    /**
     * null when the key was absent and empty when the JSON array was empty. setImages stores the
     * caller's list itself.
     */
    protected List<Image> images;

    protected Integer unreadCount;

    protected Long praisedAt;

    protected List<String> praiseAvatarURLs;

    protected List<CircleTopicComment> comments;

    protected Long squaredAt;

    protected Boolean isRecommend;

    /**
     * Set from the integer code through TopicType.fromValue and written back as type.value.
     */
    protected TopicType type;

    protected String videoURL;

    protected String videoThumbUrl;

    /**
     * Like user, this field and article, lecture and wishDetail are merged in place by their Impl
     * setters when old and new values are both non-null.
     */
    protected ShareInfo shareInfo;

    protected Long nimChatroomId;

    protected Article article;

    protected Integer tag;

    protected Lecture lecture;

    protected WishTopicDetail wishDetail;

    public Long getTopicId() {
        return topicId;
    }

    public Long getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public CommonUserInfo getUser() {
        return user;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBriefContent() {
        return briefContent;
    }

    public String getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }

    public Boolean getEssence() {
        return essence;
    }

    /**
     * Returns the same Boolean as getEssence, null included, so unboxing the result into a boolean
     * throws NullPointerException when essence is null.
     */
    public Boolean isEssence() {
        return getEssence();
    }

    public String getBadgeIcon() {
        return badgeIcon;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public Integer getPvCount() {
        return pvCount;
    }

    public List<Image> getImages() {
        return images;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public Long getPraisedAt() {
        return praisedAt;
    }

    public List<String> getPraiseAvatarURLs() {
        return praiseAvatarURLs;
    }

    public List<CircleTopicComment> getComments() {
        return comments;
    }

    public Long getSquaredAt() {
        return squaredAt;
    }

    public Boolean getIsRecommend() {
        return isRecommend;
    }

    /**
     * Returns the Boolean wrapper. It is non-null after JSON parsing because is_recommend is
     * required, but the no-argument constructor and setIsRecommend(null) leave it null.
     */
    public Boolean isIsRecommend() {
        return getIsRecommend();
    }

    public TopicType getType() {
        return type;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getVideoThumbUrl() {
        return videoThumbUrl;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public Long getNimChatroomId() {
        return nimChatroomId;
    }

    public Article getArticle() {
        return article;
    }

    public Integer getTag() {
        return tag;
    }

    public Lecture getLecture() {
        return lecture;
    }

    public WishTopicDetail getWishDetail() {
        return wishDetail;
    }

    /**
     * Impl setters write the field without emitting. updateFrom calls them one after another and
     * emits once, while each public setter pairs one Impl call with one emission.
     */
    protected void setTopicIdImpl(Long topicId) {
        this.topicId = topicId;
    }

    /**
     * Emits even when the value is unchanged, because nothing is compared before
     * triggerSubscription.
     */
    public void setTopicId(Long topicId) {
        setTopicIdImpl(topicId);
        triggerSubscription();
    }

    protected void setCircleIdImpl(Long circleId) {
        this.circleId = circleId;
    }

    public void setCircleId(Long circleId) {
        setCircleIdImpl(circleId);
        triggerSubscription();
    }

    protected void setCircleNameImpl(String circleName) {
        this.circleName = circleName;
    }

    public void setCircleName(String circleName) {
        setCircleNameImpl(circleName);
        triggerSubscription();
    }

    /**
     * Has three cases. Clearing sends null on the old user's subject and then drops it. Replacing
     * an existing user copies the new values into the same instance through updateFrom, so the
     * instance and the binders registered on it are kept. Only when no user was held is the passed
     * object stored by reference.
     */
    protected void setUserImpl(CommonUserInfo user) {
        if (user == null) {
            if (this.user != null) {
                // This has to run before the field is set to null, because after that the old
                // instance can no longer be reached from here.
                this.user._subject.onNext(null);
            }
            this.user = null;
        } else {
            if (this.user != null) {
                // The argument itself is not stored in this branch; only its values are passed to
                // the existing instance.
                this.user.updateFrom(user);
            } else {
                this.user = user;
            }
        }
    }

    public void setUser(CommonUserInfo user) {
        setUserImpl(user);
        triggerSubscription();
    }

    protected void setCreatedAtImpl(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        setCreatedAtImpl(createdAt);
        triggerSubscription();
    }

    protected void setUpdatedAtImpl(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        setUpdatedAtImpl(updatedAt);
        triggerSubscription();
    }

    protected void setTitleImpl(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        setTitleImpl(title);
        triggerSubscription();
    }

    protected void setSubtitleImpl(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitle(String subtitle) {
        setSubtitleImpl(subtitle);
        triggerSubscription();
    }

    protected void setBriefContentImpl(String briefContent) {
        this.briefContent = briefContent;
    }

    public void setBriefContent(String briefContent) {
        setBriefContentImpl(briefContent);
        triggerSubscription();
    }

    protected void setContentImpl(String content) {
        this.content = content;
    }

    public void setContent(String content) {
        setContentImpl(content);
        triggerSubscription();
    }

    protected void setLabelImpl(String label) {
        this.label = label;
    }

    public void setLabel(String label) {
        setLabelImpl(label);
        triggerSubscription();
    }

    protected void setEssenceImpl(Boolean essence) {
        this.essence = essence;
    }

    public void setEssence(Boolean essence) {
        setEssenceImpl(essence);
        triggerSubscription();
    }

    protected void setBadgeIconImpl(String badgeIcon) {
        this.badgeIcon = badgeIcon;
    }

    public void setBadgeIcon(String badgeIcon) {
        setBadgeIconImpl(badgeIcon);
        triggerSubscription();
    }

    protected void setCommentCountImpl(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        setCommentCountImpl(commentCount);
        triggerSubscription();
    }

    protected void setPraiseCountImpl(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        setPraiseCountImpl(praiseCount);
        triggerSubscription();
    }

    protected void setPvCountImpl(Integer pvCount) {
        this.pvCount = pvCount;
    }

    public void setPvCount(Integer pvCount) {
        setPvCountImpl(pvCount);
        triggerSubscription();
    }

    /**
     * Stores the list by reference, unlike the nested single models. Later changes the caller
     * makes to that list show up here without any emission.
     */
    protected void setImagesImpl(List<Image> images) {
        this.images = images;
    }

    public void setImages(List<Image> images) {
        setImagesImpl(images);
        triggerSubscription();
    }

    protected void setUnreadCountImpl(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        setUnreadCountImpl(unreadCount);
        triggerSubscription();
    }

    protected void setPraisedAtImpl(Long praisedAt) {
        this.praisedAt = praisedAt;
    }

    public void setPraisedAt(Long praisedAt) {
        setPraisedAtImpl(praisedAt);
        triggerSubscription();
    }

    protected void setPraiseAvatarURLsImpl(List<String> praiseAvatarURLs) {
        this.praiseAvatarURLs = praiseAvatarURLs;
    }

    /**
     * Like setImages, this stores the caller's list as it is and emits once.
     */
    public void setPraiseAvatarURLs(List<String> praiseAvatarURLs) {
        setPraiseAvatarURLsImpl(praiseAvatarURLs);
        triggerSubscription();
    }

    protected void setCommentsImpl(List<CircleTopicComment> comments) {
        this.comments = comments;
    }

    /**
     * Like setImages, this stores the caller's list of comments as it is, without merging into
     * existing CircleTopicComment objects.
     */
    public void setComments(List<CircleTopicComment> comments) {
        setCommentsImpl(comments);
        triggerSubscription();
    }

    protected void setSquaredAtImpl(Long squaredAt) {
        this.squaredAt = squaredAt;
    }

    public void setSquaredAt(Long squaredAt) {
        setSquaredAtImpl(squaredAt);
        triggerSubscription();
    }

    protected void setIsRecommendImpl(Boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsRecommend(Boolean isRecommend) {
        setIsRecommendImpl(isRecommend);
        triggerSubscription();
    }

    protected void setTypeImpl(TopicType type) {
        this.type = type;
    }

    public void setType(TopicType type) {
        setTypeImpl(type);
        triggerSubscription();
    }

    protected void setVideoURLImpl(String videoURL) {
        this.videoURL = videoURL;
    }

    public void setVideoURL(String videoURL) {
        setVideoURLImpl(videoURL);
        triggerSubscription();
    }

    protected void setVideoThumbUrlImpl(String videoThumbUrl) {
        this.videoThumbUrl = videoThumbUrl;
    }

    public void setVideoThumbUrl(String videoThumbUrl) {
        setVideoThumbUrlImpl(videoThumbUrl);
        triggerSubscription();
    }

    /**
     * Applies the same null-notify, merge-in-place or adopt logic as setUserImpl to shareInfo.
     */
    protected void setShareInfoImpl(ShareInfo shareInfo) {
        if (shareInfo == null) {
            if (this.shareInfo != null) {
                this.shareInfo._subject.onNext(null);
            }
            this.shareInfo = null;
        } else {
            if (this.shareInfo != null) {
                this.shareInfo.updateFrom(shareInfo);
            } else {
                this.shareInfo = shareInfo;
            }
        }
    }

    public void setShareInfo(ShareInfo shareInfo) {
        setShareInfoImpl(shareInfo);
        triggerSubscription();
    }

    protected void setNimChatroomIdImpl(Long nimChatroomId) {
        this.nimChatroomId = nimChatroomId;
    }

    public void setNimChatroomId(Long nimChatroomId) {
        setNimChatroomIdImpl(nimChatroomId);
        triggerSubscription();
    }

    /**
     * Applies the same three-way logic as setUserImpl to article: notify and drop on null, merge
     * into the existing instance, or adopt the argument.
     */
    protected void setArticleImpl(Article article) {
        if (article == null) {
            if (this.article != null) {
                this.article._subject.onNext(null);
            }
            this.article = null;
        } else {
            if (this.article != null) {
                this.article.updateFrom(article);
            } else {
                this.article = article;
            }
        }
    }

    public void setArticle(Article article) {
        setArticleImpl(article);
        triggerSubscription();
    }

    protected void setTagImpl(Integer tag) {
        this.tag = tag;
    }

    public void setTag(Integer tag) {
        setTagImpl(tag);
        triggerSubscription();
    }

    /**
     * Applies the same three-way logic as setUserImpl to lecture.
     */
    protected void setLectureImpl(Lecture lecture) {
        if (lecture == null) {
            if (this.lecture != null) {
                this.lecture._subject.onNext(null);
            }
            this.lecture = null;
        } else {
            if (this.lecture != null) {
                this.lecture.updateFrom(lecture);
            } else {
                this.lecture = lecture;
            }
        }
    }

    public void setLecture(Lecture lecture) {
        setLectureImpl(lecture);
        triggerSubscription();
    }

    /**
     * Applies the same three-way logic as setUserImpl to wishDetail.
     */
    protected void setWishDetailImpl(WishTopicDetail wishDetail) {
        if (wishDetail == null) {
            if (this.wishDetail != null) {
                this.wishDetail._subject.onNext(null);
            }
            this.wishDetail = null;
        } else {
            if (this.wishDetail != null) {
                this.wishDetail.updateFrom(wishDetail);
            } else {
                this.wishDetail = wishDetail;
            }
        }
    }

    public void setWishDetail(WishTopicDetail wishDetail) {
        setWishDetailImpl(wishDetail);
        triggerSubscription();
    }

    /**
     * Builds a raw map with the same snake_case keys the JSON constructor reads. A null field is
     * left out unless isWritingToDB is true, in which case its key is present with a null value.
     * For example, essence true gives "essence" mapped to 1; essence null gives no key when the
     * flag is false and "essence" mapped to null when it is true.
     */
    public Map getJsonMap(boolean isWritingToDB) {
        Map map = new HashMap();

        if (topicId != null) {
            map.put("topic_id", topicId);
        } else if (isWritingToDB) {
            map.put("topic_id", null);
        }

        if (circleId != null) {
            map.put("circle_id", circleId);
        } else if (isWritingToDB) {
            map.put("circle_id", null);
        }

        if (circleName != null) {
            map.put("circle_name", circleName);
        } else if (isWritingToDB) {
            map.put("circle_name", null);
        }

        if (user != null) {
            // Nested models are converted with their no-argument getJsonMap, so the isWritingToDB
            // flag is not passed down to them.
            map.put("user", user.getJsonMap());
        } else if (isWritingToDB) {
            map.put("user", null);
        }

        if (createdAt != null) {
            map.put("created_at", createdAt);
        } else if (isWritingToDB) {
            map.put("created_at", null);
        }

        if (updatedAt != null) {
            map.put("updated_at", updatedAt);
        } else if (isWritingToDB) {
            map.put("updated_at", null);
        }

        if (title != null) {
            map.put("title", title);
        } else if (isWritingToDB) {
            map.put("title", null);
        }

        if (subtitle != null) {
            map.put("subtitle", subtitle);
        } else if (isWritingToDB) {
            map.put("subtitle", null);
        }

        if (briefContent != null) {
            map.put("brief_content", briefContent);
        } else if (isWritingToDB) {
            map.put("brief_content", null);
        }

        if (content != null) {
            map.put("content", content);
        } else if (isWritingToDB) {
            map.put("content", null);
        }

        if (label != null) {
            map.put("label", label);
        } else if (isWritingToDB) {
            map.put("label", null);
        }

        if (essence != null) {
            // Booleans are written as the integers 1 or 0, not as true or false; is_recommend
            // follows the same rule.
            map.put("essence", essence ? 1 : 0);
        } else if (isWritingToDB) {
            map.put("essence", null);
        }

        if (badgeIcon != null) {
            map.put("badge_icon", badgeIcon);
        } else if (isWritingToDB) {
            map.put("badge_icon", null);
        }

        if (commentCount != null) {
            map.put("comment_count", commentCount);
        } else if (isWritingToDB) {
            map.put("comment_count", null);
        }

        if (praiseCount != null) {
            map.put("praise_count", praiseCount);
        } else if (isWritingToDB) {
            map.put("praise_count", null);
        }

        if (pvCount != null) {
            map.put("pv_count", pvCount);
        } else if (isWritingToDB) {
            map.put("pv_count", null);
        }

        if (images != null) {
            // Lists of models go through the element class's static getJsonArrayMap, which gives a
            // list of maps in the same order.
            map.put("images", Image.getJsonArrayMap(images));
        } else if (isWritingToDB) {
            map.put("images", null);
        }

        if (unreadCount != null) {
            map.put("unread_count", unreadCount);
        } else if (isWritingToDB) {
            map.put("unread_count", null);
        }

        if (praisedAt != null) {
            map.put("praised_at", praisedAt);
        } else if (isWritingToDB) {
            map.put("praised_at", null);
        }

        if (praiseAvatarURLs != null) {
            // The string list goes into the map as the field's own list object, so changes to that
            // map entry also change this model.
            map.put("praise_avatar_u_r_ls", praiseAvatarURLs);
        } else if (isWritingToDB) {
            map.put("praise_avatar_u_r_ls", null);
        }

        if (comments != null) {
            map.put("comments", CircleTopicComment.getJsonArrayMap(comments));
        } else if (isWritingToDB) {
            map.put("comments", null);
        }

        if (squaredAt != null) {
            map.put("squared_at", squaredAt);
        } else if (isWritingToDB) {
            map.put("squared_at", null);
        }

        if (isRecommend != null) {
            map.put("is_recommend", isRecommend ? 1 : 0);
        } else if (isWritingToDB) {
            map.put("is_recommend", null);
        }

        if (type != null) {
            // The enum is written as its integer value field, the form the constructor reads back
            // through TopicType.fromValue.
            map.put("type", type.value);
        } else if (isWritingToDB) {
            map.put("type", null);
        }

        if (videoURL != null) {
            map.put("video_u_r_l", videoURL);
        } else if (isWritingToDB) {
            map.put("video_u_r_l", null);
        }

        if (videoThumbUrl != null) {
            map.put("video_thumb_url", videoThumbUrl);
        } else if (isWritingToDB) {
            map.put("video_thumb_url", null);
        }

        if (shareInfo != null) {
            map.put("share_info", shareInfo.getJsonMap());
        } else if (isWritingToDB) {
            map.put("share_info", null);
        }

        if (nimChatroomId != null) {
            map.put("nim_chatroom_id", nimChatroomId);
        } else if (isWritingToDB) {
            map.put("nim_chatroom_id", null);
        }

        if (article != null) {
            map.put("article", article.getJsonMap());
        } else if (isWritingToDB) {
            map.put("article", null);
        }

        if (tag != null) {
            map.put("tag", tag);
        } else if (isWritingToDB) {
            map.put("tag", null);
        }

        if (lecture != null) {
            map.put("lecture", lecture.getJsonMap());
        } else if (isWritingToDB) {
            map.put("lecture", null);
        }

        if (wishDetail != null) {
            map.put("wish_detail", wishDetail.getJsonMap());
        } else if (isWritingToDB) {
            map.put("wish_detail", null);
        }

        return map;
    }

    /**
     * Leaves null fields out, the form used when not writing to the database.
     */
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Converts each topic with getJsonMap(false) in list order. A null list or a null element
     * throws NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<CircleTopic> array) {
        List<Map> ret = new ArrayList<Map>();
        for (CircleTopic e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Maps the camelCase field names of the three list fields to their element classes, an element
     * type that a Java List does not keep at runtime. The keys are field names, not the snake_case
     * JSON keys used by getJsonMap.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        ret.put("images", Image.class);
        ret.put("praiseAvatarURLs", String.class);
        ret.put("comments", CircleTopicComment.class);
        return ret;
    }

    /**
     * Compares each model field with a pair of clauses. The first fails when this is null and
     * other is not; the second requires equals when this is non-null. Together they accept
     * both-null or equal values: title null against "x" fails the first clause, and "x" against
     * null fails equals. The inherited _created_at is not compared, nested models and lists rely
     * on their own equals, and instanceof lets a subclass instance match.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if ((o != null) && (o instanceof CircleTopic)) {
            CircleTopic other = (CircleTopic) o;
            if (((this.topicId != null) || (other.topicId == null)) &&
                    ((this.topicId == null) || (this.topicId.equals(other.topicId))) &&
                    ((this.circleId != null) || (other.circleId == null)) &&
                    ((this.circleId == null) || (this.circleId.equals(other.circleId))) &&
                    ((this.circleName != null) || (other.circleName == null)) &&
                    ((this.circleName == null) || (this.circleName.equals(other.circleName))) &&
                    ((this.user != null) || (other.user == null)) &&
                    ((this.user == null) || (this.user.equals(other.user))) &&
                    ((this.createdAt != null) || (other.createdAt == null)) &&
                    ((this.createdAt == null) || (this.createdAt.equals(other.createdAt))) &&
                    ((this.updatedAt != null) || (other.updatedAt == null)) &&
                    ((this.updatedAt == null) || (this.updatedAt.equals(other.updatedAt))) &&
                    ((this.title != null) || (other.title == null)) &&
                    ((this.title == null) || (this.title.equals(other.title))) &&
                    ((this.subtitle != null) || (other.subtitle == null)) &&
                    ((this.subtitle == null) || (this.subtitle.equals(other.subtitle))) &&
                    ((this.briefContent != null) || (other.briefContent == null)) &&
                    ((this.briefContent == null) || (this.briefContent.equals(other.briefContent))) &&
                    ((this.content != null) || (other.content == null)) &&
                    ((this.content == null) || (this.content.equals(other.content))) &&
                    ((this.label != null) || (other.label == null)) &&
                    ((this.label == null) || (this.label.equals(other.label))) &&
                    ((this.essence != null) || (other.essence == null)) &&
                    ((this.essence == null) || (this.essence.equals(other.essence))) &&
                    ((this.badgeIcon != null) || (other.badgeIcon == null)) &&
                    ((this.badgeIcon == null) || (this.badgeIcon.equals(other.badgeIcon))) &&
                    ((this.commentCount != null) || (other.commentCount == null)) &&
                    ((this.commentCount == null) || (this.commentCount.equals(other.commentCount))) &&
                    ((this.praiseCount != null) || (other.praiseCount == null)) &&
                    ((this.praiseCount == null) || (this.praiseCount.equals(other.praiseCount))) &&
                    ((this.pvCount != null) || (other.pvCount == null)) &&
                    ((this.pvCount == null) || (this.pvCount.equals(other.pvCount))) &&
                    ((this.images != null) || (other.images == null)) &&
                    ((this.images == null) || (this.images.equals(other.images))) &&
                    ((this.unreadCount != null) || (other.unreadCount == null)) &&
                    ((this.unreadCount == null) || (this.unreadCount.equals(other.unreadCount))) &&
                    ((this.praisedAt != null) || (other.praisedAt == null)) &&
                    ((this.praisedAt == null) || (this.praisedAt.equals(other.praisedAt))) &&
                    ((this.praiseAvatarURLs != null) || (other.praiseAvatarURLs == null)) &&
                    ((this.praiseAvatarURLs == null) || (this.praiseAvatarURLs.equals(other.praiseAvatarURLs))) &&
                    ((this.comments != null) || (other.comments == null)) &&
                    ((this.comments == null) || (this.comments.equals(other.comments))) &&
                    ((this.squaredAt != null) || (other.squaredAt == null)) &&
                    ((this.squaredAt == null) || (this.squaredAt.equals(other.squaredAt))) &&
                    ((this.isRecommend != null) || (other.isRecommend == null)) &&
                    ((this.isRecommend == null) || (this.isRecommend.equals(other.isRecommend))) &&
                    ((this.type != null) || (other.type == null)) &&
                    ((this.type == null) || (this.type.equals(other.type))) &&
                    ((this.videoURL != null) || (other.videoURL == null)) &&
                    ((this.videoURL == null) || (this.videoURL.equals(other.videoURL))) &&
                    ((this.videoThumbUrl != null) || (other.videoThumbUrl == null)) &&
                    ((this.videoThumbUrl == null) || (this.videoThumbUrl.equals(other.videoThumbUrl))) &&
                    ((this.shareInfo != null) || (other.shareInfo == null)) &&
                    ((this.shareInfo == null) || (this.shareInfo.equals(other.shareInfo))) &&
                    ((this.nimChatroomId != null) || (other.nimChatroomId == null)) &&
                    ((this.nimChatroomId == null) || (this.nimChatroomId.equals(other.nimChatroomId))) &&
                    ((this.article != null) || (other.article == null)) &&
                    ((this.article == null) || (this.article.equals(other.article))) &&
                    ((this.tag != null) || (other.tag == null)) &&
                    ((this.tag == null) || (this.tag.equals(other.tag))) &&
                    ((this.lecture != null) || (other.lecture == null)) &&
                    ((this.lecture == null) || (this.lecture.equals(other.lecture))) &&
                    ((this.wishDetail != null) || (other.wishDetail == null)) &&
                    ((this.wishDetail == null) || (this.wishDetail.equals(other.wishDetail)))) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Starts from the no-argument constructor, so the copy has its own subject with no subscribers
     * and no replay value; only data is carried over, through cloneTo.
     */
    @Override
    public CircleTopic clone() {
        CircleTopic o = new CircleTopic();
        cloneTo(o);
        return o;
    }

    /**
     * Final, so subclasses cannot override it. It runs the base class's cloneTo first and then
     * copies each field through the inherited cloneField helper, leaving a null field null.
     */
    protected final void cloneTo(Object o) {
        // Throws ClassCastException if o is not a CircleTopic.
        CircleTopic other = (CircleTopic) o;
        super.cloneTo(other);
        other.topicId = (topicId != null) ? cloneField(topicId) : null;
        other.circleId = (circleId != null) ? cloneField(circleId) : null;
        other.circleName = (circleName != null) ? cloneField(circleName) : null;
        other.user = (user != null) ? cloneField(user) : null;
        other.createdAt = (createdAt != null) ? cloneField(createdAt) : null;
        other.updatedAt = (updatedAt != null) ? cloneField(updatedAt) : null;
        other.title = (title != null) ? cloneField(title) : null;
        other.subtitle = (subtitle != null) ? cloneField(subtitle) : null;
        other.briefContent = (briefContent != null) ? cloneField(briefContent) : null;
        other.content = (content != null) ? cloneField(content) : null;
        other.label = (label != null) ? cloneField(label) : null;
        other.essence = (essence != null) ? cloneField(essence) : null;
        other.badgeIcon = (badgeIcon != null) ? cloneField(badgeIcon) : null;
        other.commentCount = (commentCount != null) ? cloneField(commentCount) : null;
        other.praiseCount = (praiseCount != null) ? cloneField(praiseCount) : null;
        other.pvCount = (pvCount != null) ? cloneField(pvCount) : null;
        // Each list field gets a new ArrayList whose elements pass through cloneField one at a
        // time, so the copy never shares a list container with the source, and null and empty
        // lists stay distinct.
        if (images == null) {
            other.images = null;
        } else {
            other.images = new ArrayList<Image>();
            for (Image item : images) {
                other.images.add(cloneField(item));
            }
        }
        other.unreadCount = (unreadCount != null) ? cloneField(unreadCount) : null;
        other.praisedAt = (praisedAt != null) ? cloneField(praisedAt) : null;
        if (praiseAvatarURLs == null) {
            other.praiseAvatarURLs = null;
        } else {
            other.praiseAvatarURLs = new ArrayList<String>();
            for (String item : praiseAvatarURLs) {
                other.praiseAvatarURLs.add( cloneField(item));
            }
        }
        if (comments == null) {
            other.comments = null;
        } else {
            other.comments = new ArrayList<CircleTopicComment>();
            for (CircleTopicComment item : comments) {
                other.comments.add(cloneField(item));
            }
        }
        other.squaredAt = (squaredAt != null) ? cloneField(squaredAt) : null;
        other.isRecommend = (isRecommend != null) ? cloneField(isRecommend) : null;
        other.type = (type != null) ? cloneField(type) : null;
        other.videoURL = (videoURL != null) ? cloneField(videoURL) : null;
        other.videoThumbUrl = (videoThumbUrl != null) ? cloneField(videoThumbUrl) : null;
        other.shareInfo = (shareInfo != null) ? cloneField(shareInfo) : null;
        other.nimChatroomId = (nimChatroomId != null) ? cloneField(nimChatroomId) : null;
        other.article = (article != null) ? cloneField(article) : null;
        other.tag = (tag != null) ? cloneField(tag) : null;
        other.lecture = (lecture != null) ? cloneField(lecture) : null;
        other.wishDetail = (wishDetail != null) ? cloneField(wishDetail) : null;
    }

    public void updateFrom(CircleTopic other) {
        // Works on a clone of the source, so no list container from other becomes shared with this
        // model, and later changes to other's lists do not reach it. A null argument throws
        // NullPointerException here, before any field changes.
        other = other.clone();
        // Every field is overwritten, null included. A field that is null in other becomes null
        // here, and a nested model held here is sent null on its subject and dropped.
        setTopicIdImpl(other.topicId);
        setCircleIdImpl(other.circleId);
        setCircleNameImpl(other.circleName);
        // Nested models go through their Impl setters, so an existing user, shareInfo, article,
        // lecture or wishDetail is updated in place rather than swapped for the clone's instance.
        setUserImpl(other.user);
        setCreatedAtImpl(other.createdAt);
        setUpdatedAtImpl(other.updatedAt);
        setTitleImpl(other.title);
        setSubtitleImpl(other.subtitle);
        setBriefContentImpl(other.briefContent);
        setContentImpl(other.content);
        setLabelImpl(other.label);
        setEssenceImpl(other.essence);
        setBadgeIconImpl(other.badgeIcon);
        setCommentCountImpl(other.commentCount);
        setPraiseCountImpl(other.praiseCount);
        setPvCountImpl(other.pvCount);
        setImagesImpl(other.images);
        setUnreadCountImpl(other.unreadCount);
        setPraisedAtImpl(other.praisedAt);
        setPraiseAvatarURLsImpl(other.praiseAvatarURLs);
        setCommentsImpl(other.comments);
        setSquaredAtImpl(other.squaredAt);
        setIsRecommendImpl(other.isRecommend);
        setTypeImpl(other.type);
        setVideoURLImpl(other.videoURL);
        setVideoThumbUrlImpl(other.videoThumbUrl);
        setShareInfoImpl(other.shareInfo);
        setNimChatroomIdImpl(other.nimChatroomId);
        setArticleImpl(other.article);
        setTagImpl(other.tag);
        setLectureImpl(other.lecture);
        setWishDetailImpl(other.wishDetail);
        // There is one emission for the whole update, after every field is written, so binders of
        // this model see only the finished state.
        triggerSubscription();
    }

    /**
     * Writes the inherited _created_at and then every model field, each as its own object, in a
     * fixed order. defaultWriteObject is not called and the subject is not written. readObject
     * reads the same sequence back, so a field added or moved here must be added or moved there at
     * the same position.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(_created_at);
        out.writeObject(topicId);
        out.writeObject(circleId);
        out.writeObject(circleName);
        out.writeObject(user);
        out.writeObject(createdAt);
        out.writeObject(updatedAt);
        out.writeObject(title);
        out.writeObject(subtitle);
        out.writeObject(briefContent);
        out.writeObject(content);
        out.writeObject(label);
        out.writeObject(essence);
        out.writeObject(badgeIcon);
        out.writeObject(commentCount);
        out.writeObject(praiseCount);
        out.writeObject(pvCount);
        out.writeObject(images);
        out.writeObject(unreadCount);
        out.writeObject(praisedAt);
        out.writeObject(praiseAvatarURLs);
        out.writeObject(comments);
        out.writeObject(squaredAt);
        out.writeObject(isRecommend);
        out.writeObject(type);
        out.writeObject(videoURL);
        out.writeObject(videoThumbUrl);
        out.writeObject(shareInfo);
        out.writeObject(nimChatroomId);
        out.writeObject(article);
        out.writeObject(tag);
        out.writeObject(lecture);
        out.writeObject(wishDetail);
    }

    /**
     * Reads in exactly the order writeObject wrote. The casts to List types are unchecked, so a
     * wrong element type shows up only when an element is used.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Created first because deserialization does not run this class's field initializer, which
        // would leave _subject null. Nothing is emitted, so binders registered after
        // deserialization get nothing until a setter, updateFrom or a triggerNow registration.
        _subject = BehaviorSubject.create();
        // The inherited timestamp comes first, matching the first value writeObject writes.
        _created_at = (Date) in.readObject();
        topicId = (Long) in.readObject();
        circleId = (Long) in.readObject();
        circleName = (String) in.readObject();
        user = (CommonUserInfo) in.readObject();
        createdAt = (Long) in.readObject();
        updatedAt = (Long) in.readObject();
        title = (String) in.readObject();
        subtitle = (String) in.readObject();
        briefContent = (String) in.readObject();
        content = (String) in.readObject();
        label = (String) in.readObject();
        essence = (Boolean) in.readObject();
        badgeIcon = (String) in.readObject();
        commentCount = (Integer) in.readObject();
        praiseCount = (Integer) in.readObject();
        pvCount = (Integer) in.readObject();
        images = (List<Image>) in.readObject();
        unreadCount = (Integer) in.readObject();
        praisedAt = (Long) in.readObject();
        praiseAvatarURLs = (List<String>) in.readObject();
        comments = (List<CircleTopicComment>) in.readObject();
        squaredAt = (Long) in.readObject();
        isRecommend = (Boolean) in.readObject();
        type = (TopicType) in.readObject();
        videoURL = (String) in.readObject();
        videoThumbUrl = (String) in.readObject();
        shareInfo = (ShareInfo) in.readObject();
        nimChatroomId = (Long) in.readObject();
        article = (Article) in.readObject();
        tag = (Integer) in.readObject();
        lecture = (Lecture) in.readObject();
        wishDetail = (WishTopicDetail) in.readObject();
    }
}
